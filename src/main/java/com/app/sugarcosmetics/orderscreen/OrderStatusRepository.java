package com.app.sugarcosmetics.orderscreen;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.orders.OrderStatusRequest;
import com.app.sugarcosmetics.entity.orders.OrderStatusResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * Checks an order's status for the current user with an asynchronous request.
 */
public final class OrderStatusRepository extends BaseRequestRepository<OrderStatusRequest, OrderStatusResponse> {
    // MARK: - Implemented Methods
    @Override
    public String getPath() {
        return "orders";
    }

    /**
     * Returns empty LiveData immediately. The response, or the failure body, fills it later.
     */
    public LiveData<OrderStatusResponse> fetchOrderStatus(OrderStatusRequest orderStatusRequest) {
        SugarNetworkLiveData<OrderStatusResponse> liveData = new SugarNetworkLiveData<>();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class)
                .checkOrderStatus(getUserId(), orderStatusRequest)
                .enqueue(new OrderStatusCallback(liveData, OrderStatusResponse.class));
        return liveData;
    }
}
