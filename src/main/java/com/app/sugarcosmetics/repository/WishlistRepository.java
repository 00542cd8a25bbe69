package com.app.sugarcosmetics.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.removeOOS.RemoveOOS;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * Requests go under the "wishlist" path.
 */
public final class WishlistRepository extends BaseRequestRepository<RemoveOOS, CartDetailResponse> {

    @Override
    public String getPath() {
        return "wishlist";
    }

    public LiveData<CartDetailResponse> removeOutOfStock(RemoveOOS request) {
        // Each call creates new live data, and that instance is handed to CartDetailCallback2.
        // Observers must subscribe to the returned instance.
        SugarNetworkLiveData liveData = new SugarNetworkLiveData();

        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).addMultipleItemsToWishlist(getUserId(), request).enqueue(
                new CartDetailCallback2(liveData, CartDetailResponse.class)
        );

        return liveData;
    }
}
