/*
 * Starts an asynchronous request for order cancellation reasons and returns a live data that the
 * request's callback fills later. The repository passes itself to the API client when it builds
 * the service.
 */
package com.app.sugarcosmetics.orderscreen;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.orders.CancelReasonsResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class CancelReasonsRepository extends BaseRepository<Void, CancelReasonsResponse> {

    @Override
    public String getPath() {
        return "orders";
    }

    /**
     * Returns at once with an empty live data, so observers see a value only after the enqueued
     * call completes through CancelReasonsCallback.
     */
    public final LiveData<CancelReasonsResponse> fetchCancelReasons() {
        final SugarNetworkLiveData<CancelReasonsResponse> response = new SugarNetworkLiveData<>();
        final SugarCosmeticsApi api = ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class);
        api.getOrderCancelReasons().enqueue(new CancelReasonsCallback(response, CancelReasonsResponse.class));
        return response;
    }
}
