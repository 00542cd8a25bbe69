/*
 * Relays the outcome of an order detail request into a SugarNetworkLiveData. Both the success and
 * the failure hooks publish the object they receive, so observers must tell the two apart from the
 * response content.
 */
package com.app.sugarcosmetics.orderscreen;

import com.app.sugarcosmetics.entity.orders.OrderDetailResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class OrderDetailCallback extends SugarCallback<OrderDetailResponse> {
    final SugarNetworkLiveData<OrderDetailResponse> liveData;

    OrderDetailCallback(SugarNetworkLiveData<OrderDetailResponse> sugarNetworkLiveData, Class<OrderDetailResponse> aClass) {
        super(aClass);
        liveData = sugarNetworkLiveData;
    }

    @Override
    public void response(OrderDetailResponse t) {
        liveData.setValue(t);
    }

    @Override
    public void fail(OrderDetailResponse t) {
        liveData.setValue(t);
    }
}
