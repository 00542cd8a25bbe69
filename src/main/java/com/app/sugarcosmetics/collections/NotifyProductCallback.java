/*
 * Bridges a SugarCallback reply to the notify-me request's observer: the repository passes in its
 * live data, and whichever callback fires stores the NotifyProductResponse there as is.
 */
package com.app.sugarcosmetics.collections;

import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

/**
 * Writes the answer, success or failure, to the live data the repository returned.
 */
final class NotifyProductCallback extends SugarCallback<NotifyProductResponse> {

    final SugarNetworkLiveData<NotifyProductResponse> liveData;

    NotifyProductCallback(SugarNetworkLiveData<NotifyProductResponse> liveData, Class<NotifyProductResponse> responseClass) {
        super(responseClass);
        this.liveData = liveData;
    }

    @Override
    public void response(NotifyProductResponse response) {
        liveData.setValue(response);
    }

    @Override
    public void fail(NotifyProductResponse failResponse) {
        // Failures arrive as ordinary values in the same live data, so observers must inspect the
        // response to tell them from success.
        liveData.setValue(failResponse);
    }
}
