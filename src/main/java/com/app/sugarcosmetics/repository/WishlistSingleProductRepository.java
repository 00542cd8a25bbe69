package com.app.sugarcosmetics.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.wishlist_v2.WishListSingleProduct;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

public final class WishlistSingleProductRepository extends BaseRequestRepository<WishListSingleProduct, SugarResponse> {
    @Override
    public String getPath() {
        return "wishlist";
    }

    /**
     * Sends the request through addWishListSingleProduct under the "wishlist" path. Each call
     * creates new live data, and that instance is handed to SugarResponseCallback2.
     */
    public LiveData<SugarResponse> updateSingleProduct(WishListSingleProduct request) {
        SugarNetworkLiveData liveData = new SugarNetworkLiveData();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).addWishListSingleProduct(this.getUserId(), request).enqueue(new SugarResponseCallback2(liveData, SugarResponse.class));
        return liveData;
    }
}
