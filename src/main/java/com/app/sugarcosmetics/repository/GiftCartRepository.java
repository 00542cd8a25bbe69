/*
 * Sends a gift together with its products to the cart endpoint for the current user, returning
 * live data that CartDetailCallback2 fills with the updated cart details.
 */
package com.app.sugarcosmetics.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.GiftWithProducts;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class GiftCartRepository extends BaseRequestRepository<GiftWithProducts, CartDetailResponse> {
    @Override
    public String getPath() {
        return "cart";
    }

    /**
     * Sends the gift-with-purchase request through applyGwpOffer. Each call creates new live data,
     * and that instance is handed to CartDetailCallback2.
     */
    public LiveData<CartDetailResponse> addGiftWithProducts(GiftWithProducts request) {
        SugarNetworkLiveData liveData = new SugarNetworkLiveData();
        // The request is enqueued, so this method returns before the cart response arrives.
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).applyGwpOffer(this.getUserId(), request).enqueue(new CartDetailCallback2(liveData, CartDetailResponse.class));
        return liveData;
    }
}
