/*
 * Feeds the result of the restore-id registration into a MutableLiveData shared with
 * FreshchatRepository through a Ref.ObjectRef. The fail path and the response path both set that
 * holder, so a failure body replaces any earlier value.
 */
package com.app.sugarcosmetics.freshchat;

import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.entity.freshchat.FreshchatRespone;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;

import kotlin.jvm.internal.Ref;

public final class FreshchatCallback extends SugarCallback<FreshchatRespone> {

    final Ref.ObjectRef<MutableLiveData<FreshchatRespone>> liveDataRef;

    FreshchatCallback(Ref.ObjectRef<MutableLiveData<FreshchatRespone>> liveData, Class<FreshchatRespone> type) {
        super(type);
        this.liveDataRef = liveData;
    }

    @Override
    public void fail(FreshchatRespone error) {
        liveDataRef.element.setValue(error);
    }

    @Override
    public void response(FreshchatRespone result) {
        liveDataRef.element.setValue(result);
    }
}
