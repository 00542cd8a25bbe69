/*
 * Delivers the outcome of the restore-id request into a SugarNetworkLiveData held in a
 * Ref.ObjectRef that FreshChatRestoreIdRepository creates before enqueueing the call. The fail
 * path and the response path both write their decoded body into that same holder.
 */
package com.app.sugarcosmetics.freshchat;

import com.app.sugarcosmetics.entity.freshchat.FreshChatGetRestoreIdResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import kotlin.jvm.internal.Ref;

public final class FreshChatRestoreIdCallback extends SugarCallback<FreshChatGetRestoreIdResponse> {

    final Ref.ObjectRef<SugarNetworkLiveData<FreshChatGetRestoreIdResponse>> liveDataRef;

    FreshChatRestoreIdCallback(Ref.ObjectRef<SugarNetworkLiveData<FreshChatGetRestoreIdResponse>> liveData, Class<FreshChatGetRestoreIdResponse> type) {
        super(type);
        this.liveDataRef = liveData;
    }

    @Override
    public void fail(FreshChatGetRestoreIdResponse error) {
        // Failures go out through the same live data as successes, so observers must tell an error
        // body from a result by its content.
        liveDataRef.element.setValue(error);
    }

    @Override
    public void response(FreshChatGetRestoreIdResponse result) {
        liveDataRef.element.setValue(result);
    }
}
