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
     * Sends the request through getCartV2 under the "cart" path. Each call creates new
     * live data, and that instance is handed to CartDetailCallback2.
     */
    public LiveData<CartDetailResponse> updateCartQuantity(CartQuantity request) {
        SugarNetworkLiveData liveData = new SugarNetworkLiveData();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).getCartV2(this.getUserId(), request).enqueue(new CartDetailCallback2(liveData, CartDetailResponse.class));
        return liveData;
    }
}
