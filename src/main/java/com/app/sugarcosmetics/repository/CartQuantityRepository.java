package com.app.sugarcosmetics.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.CartQuantity;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class CartQuantityRepository extends BaseRequestRepository<CartQuantity, CartDetailResponse> {
    @Override
    public String getPath() {
        return "cart";
    }

    /**
     * Sends the request through updateCartQuantity under the "cart" path. Each call creates new
     * live data, and that instance is handed to CartQuantityCallback.
     */
    public LiveData<CartDetailResponse> updateCartQuantity(CartQuantity request) {
        SugarNetworkLiveData liveData = new SugarNetworkLiveData();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).updateCartQuantity(this.getUserId(), request).enqueue(new CartQuantityCallback(liveData, CartDetailResponse.class));
        return liveData;
    }
}
