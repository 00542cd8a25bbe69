/*
 * Receives the fetch-saved-cards API result and writes it into the live data it was given.
 */
package com.app.sugarcosmetics.razorpay;

import com.app.sugarcosmetics.entity.razorpay.FetchCardMainResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class FetchCardCallback extends SugarCallback<FetchCardMainResponse> {

    final SugarNetworkLiveData<FetchCardMainResponse> liveData;

    FetchCardCallback(SugarNetworkLiveData<FetchCardMainResponse> liveData, Class<FetchCardMainResponse> mClazz) {
        super(mClazz);

        this.liveData = liveData;
    }

    /**
     * fail and response both set the value, so observers receive a FetchCardMainResponse on
     * failure too and must check its contents.
     */
    @Override
    public void fail(FetchCardMainResponse orderResponse) {
        liveData.setValue(orderResponse);
    }

    @Override
    public void response(FetchCardMainResponse orderResponse) {
        liveData.setValue(orderResponse);
    }
}
