/*
 * Delivers the result of a checksum request into the live data it was built with; the failure,
 * out-of-range and success callbacks all post the response object unchanged, so an observer must
 * tell the outcomes apart from that object alone.
 */
package com.app.sugarcosmetics.paymentscreen;

import com.app.sugarcosmetics.entity.placedorder.CheckSumResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class CheckSumCallback extends SugarCallback<CheckSumResponse> {
    final SugarNetworkLiveData<CheckSumResponse> liveData;

    @Override
    public void fail(CheckSumResponse response) {
        this.liveData.setValue(response);
    }

    @Override
    public void outOfRange(CheckSumResponse response) {
        this.liveData.setValue(response);
    }

    @Override
    public void response(CheckSumResponse response) {
        this.liveData.setValue(response);
    }

    CheckSumCallback(SugarNetworkLiveData<CheckSumResponse> liveData, Class<CheckSumResponse> clazz) {
        super(clazz);
        this.liveData = liveData;
    }
}
