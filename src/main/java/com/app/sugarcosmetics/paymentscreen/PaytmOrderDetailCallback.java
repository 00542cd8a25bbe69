/*
 * Posts the reply to a Paytm checksum verification into the live data it was built with; failure
 * and success both set the response object unchanged, and outOfRange is not overridden here, so
 * that case keeps the SugarCallback behaviour.
 */
package com.app.sugarcosmetics.paymentscreen;

import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class PaytmOrderDetailCallback extends SugarCallback<PlacedOrderDetailResponse> {
    final SugarNetworkLiveData<PlacedOrderDetailResponse> liveData;

    @Override
    public void fail(PlacedOrderDetailResponse response) {
        this.liveData.setValue(response);
    }

    @Override
    public void response(PlacedOrderDetailResponse response) {
        this.liveData.setValue(response);
    }

    PaytmOrderDetailCallback(SugarNetworkLiveData<PlacedOrderDetailResponse> liveData, Class<PlacedOrderDetailResponse> clazz) {
        super(clazz);
        this.liveData = liveData;
    }
}
