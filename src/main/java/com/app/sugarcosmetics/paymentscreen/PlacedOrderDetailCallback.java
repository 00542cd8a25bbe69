/*
 * Writes the placed-order-detail reply into the SugarNetworkLiveData passed in by the repository.
 * fail, outOfRange and response all call setValue with the payload, so observers receive one
 * stream and must read the response itself to tell success from failure.
 */
package com.app.sugarcosmetics.paymentscreen;

import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class PlacedOrderDetailCallback extends SugarCallback<PlacedOrderDetailResponse> {

    final com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData<PlacedOrderDetailResponse> liveData;

    /**
     * Package-private; DraftOrderRepository creates one per request with
     * PlacedOrderDetailResponse.class.
     */
    PlacedOrderDetailCallback(SugarNetworkLiveData<PlacedOrderDetailResponse> data, Class<PlacedOrderDetailResponse> classOfT) {
        super(classOfT);
        this.liveData = data;
    }

    @Override
    public void fail(PlacedOrderDetailResponse response) {
        this.liveData.setValue(response);
    }

    @Override
    public void outOfRange(PlacedOrderDetailResponse response) {
        this.liveData.setValue(response);
    }

    @Override
    public void response(PlacedOrderDetailResponse response) {
        this.liveData.setValue(response);
    }
}
