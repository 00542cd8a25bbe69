/*
 * Asks removeMultipleProductsFromCart to drop the lines described by a RemoveOOS for the current
 * user. It returns live data that CartDetailCallback2 fills with the cart or the failure response.
 * CartViewModel reaches it only through removeOOSProduct.
 */
package com.app.sugarcosmetics.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.removeOOS.RemoveOOS;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class RemoveOutOfStockRepository
        extends BaseRequestRepository<RemoveOOS, CartDetailResponse> {

    public LiveData<CartDetailResponse> removeOutOfStock(RemoveOOS removeOOS) {
        // Fresh live data on each call, returned before the enqueued request completes.
        var liveData = new SugarNetworkLiveData<CartDetailResponse>();
        var apiClient = ApiClient.INSTANCE;
        var apiService = apiClient.createService(this, SugarCosmeticsApi.class);
        apiService.removeMultipleProductsFromCart(getUserId(), removeOOS)
                .enqueue(new CartDetailCallback2(liveData, CartDetailResponse.class));
        return liveData;
    }

    @Override
    public String getPath() {
        return "cart";
    }
}
