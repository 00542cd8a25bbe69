/*
 * Posts the reply to a Razorpay signature check into the live data it was built with; failure and
 * success both set the response unchanged, while outOfRange is left to SugarCallback, as in
 * PaytmOrderDetailCallback.
 */
package com.app.sugarcosmetics.paymentscreen;

import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class RazorpayVerifyCallback extends SugarCallback<PlacedOrderDetailResponse> {
    final SugarNetworkLiveData<PlacedOrderDetailResponse> liveData;

    @Override
    public void fail(PlacedOrderDetailResponse response) {
        this.liveData.setValue(response);
    }

    @Override
    public void response(PlacedOrderDetailResponse response) {
        this.liveData.setValue(response);
    }

    RazorpayVerifyCallback(SugarNetworkLiveData<PlacedOrderDetailResponse> liveData, Class<PlacedOrderDetailResponse> clazz) {
        super(clazz);
        this.liveData = liveData;
    }
}
