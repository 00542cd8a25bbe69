/*
 * Bridges a SugarCallback reply to the bulk-buy request's observer: the repository passes in its
 * live data, and whichever callback fires stores the SugarResponse there as is.
 */
package com.app.sugarcosmetics.collections;


import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

/**
 * Writes the answer, success or failure, to the live data the repository returned.
 */
final class BulkBuyAddToCartCallback extends SugarCallback<SugarResponse> {

    final SugarNetworkLiveData<SugarResponse> liveData;

    BulkBuyAddToCartCallback(SugarNetworkLiveData<SugarResponse> liveData, Class<SugarResponse> responseClass) {
        super(responseClass);
        this.liveData = liveData;
    }

    @Override
    public void response(SugarResponse response) {
        liveData.setValue(response);
    }

    @Override
    public void fail(SugarResponse failResponse) {
        // Observers get failures as ordinary values and must inspect the response to tell them
        // apart from success.
        liveData.setValue(failResponse);
    }
}
