/*
 * Fetches one order's details by id asynchronously and returns a live data that
 * OrderDetailCallback fills once the call finishes.
 */
package com.app.sugarcosmetics.orderscreen;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.orders.OrderDetailResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class OrderDetailRepository extends BaseRepository<Long, OrderDetailResponse> {

    @Override
    public String getPath() {
        return "orders";
    }

    /**
     * An exception thrown while building or enqueueing the call is only printed. In that case the
     * returned live data never gets a value from this method, so observers keep waiting.
     */
    public LiveData<OrderDetailResponse> fetchOrderDetail(long orderId) {
        final SugarNetworkLiveData<OrderDetailResponse> response = new SugarNetworkLiveData<>();
        final SugarCosmeticsApi api = ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class);
        try {
            api.getOrderById(orderId).enqueue(new OrderDetailCallback(response, OrderDetailResponse.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
