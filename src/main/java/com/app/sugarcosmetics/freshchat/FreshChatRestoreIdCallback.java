package com.app.sugarcosmetics.freshchat;

import com.app.sugarcosmetics.entity.freshchat.FreshChatGetRestoreIdResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import kotlin.y.d.f0;

/**
 * Posts the restore-id reply into the live data held in liveDataRef, whether the call failed or
 * succeeded.
 */
public final class FreshChatRestoreIdCallback extends SugarCallback<FreshChatGetRestoreIdResponse> {

    final f0<SugarNetworkLiveData<FreshChatGetRestoreIdResponse>> liveDataRef;

    FreshChatRestoreIdCallback(f0<SugarNetworkLiveData<FreshChatGetRestoreIdResponse>> liveData, Class<FreshChatGetRestoreIdResponse> type) {
        super(type);
        this.liveDataRef = liveData;
    }

    /**
     * Failure and success post the same response type to one live data, so observers tell them
     * apart only by its contents.
     */
    @Override
    public void fail(FreshChatGetRestoreIdResponse error) {
        liveDataRef.a.setValue(error);
    }

    @Override
    public void response(FreshChatGetRestoreIdResponse result) {
        liveDataRef.a.setValue(result);
    }
}
