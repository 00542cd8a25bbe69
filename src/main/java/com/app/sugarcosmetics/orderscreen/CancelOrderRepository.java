/*
 * Sends an order-cancel request for the current user and exposes the reply as LiveData.
 * cancelOrder returns its LiveData right away. The enqueued Retrofit call fills it later through
 * SugarResponseCallback, which sets the same LiveData on success and on failure.
 */
package com.app.sugarcosmetics.orderscreen;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.orders.OrderCancelRequest;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

public final class CancelOrderRepository extends BaseRequestRepository<OrderCancelRequest, SugarResponse> {
    // MARK: - Implemented Methods
    @Override
    public String getPath() {
        return "orders";
    }

    public LiveData<SugarResponse> cancelOrder(OrderCancelRequest orderCancelRequest) {
        SugarNetworkLiveData<SugarResponse> liveData = new SugarNetworkLiveData<>();
        // The user id comes from the base repository, and the request body is the caller's
        // OrderCancelRequest unchanged.
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class)
                .cancelOrder(getUserId(), orderCancelRequest)
                .enqueue(new SugarResponseCallback(liveData, SugarResponse.class));
        // This is returned before the call finishes, so observers see no value until the callback
        // sets one.
        return liveData;
    }
}
