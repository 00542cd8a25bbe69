package com.app.sugarcosmetics.orderscreen;

import com.app.sugarcosmetics.entity.orders.OrderStatusResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * Network callback that writes an order-status response into the LiveData given at construction.
 * The success and failure paths both set that LiveData, so observers see failures on the same
 * stream and must read the response to tell them apart.
 */
public final class OrderStatusCallback extends SugarCallback<OrderStatusResponse> {
    // MARK: - Properties
    final SugarNetworkLiveData<OrderStatusResponse> liveData;

    // MARK: - Init
    OrderStatusCallback(final SugarNetworkLiveData<OrderStatusResponse> liveData,
                        final Class<OrderStatusResponse> responseClass) {
        // The response class is passed to SugarCallback so it can type the parsed body.
        super(responseClass);
        this.liveData = liveData;
    }
    // MARK: - Interface Methods
    @Override
    public void response(final OrderStatusResponse t){
        liveData.setValue(t);
    }
    @Override
    public void fail(final OrderStatusResponse t) {
        liveData.setValue(t);
    }
}
