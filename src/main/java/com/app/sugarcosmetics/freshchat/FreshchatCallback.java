package com.app.sugarcosmetics.freshchat;

import androidx.lifecycle.r0;

import com.app.sugarcosmetics.entity.freshchat.FreshchatRespone;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;

import kotlin.y.d.f0;

/**
 * Posts the register reply into the live data held in liveDataRef, whether the call failed or
 * succeeded.
 */
public final class FreshchatCallback extends SugarCallback<FreshchatRespone> {

    final f0<r0<FreshchatRespone>> liveDataRef;

    FreshchatCallback(f0<r0<FreshchatRespone>> liveData, Class<FreshchatRespone> type) {
        super(type);
        this.liveDataRef = liveData;
    }

    @Override
    public void fail(FreshchatRespone error) {
        liveDataRef.a.setValue(error);
    }

    @Override
    public void response(FreshchatRespone result) {
        liveDataRef.a.setValue(result);
    }
}
