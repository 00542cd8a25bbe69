package com.app.sugarcosmetics.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithKit;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

public final class WishlistKitRepository extends BaseRequestRepository<WishListProductWithKit, SugarResponse> {
    @Override
    public String getPath() {
        return "wishlist";
    }

    /**
     * Sends the request through addWishListWithKit under the "wishlist" path. Each call creates
     * new live data, and that instance is handed to SugarResponseCallback2.
     */
    public LiveData<SugarResponse> updateWishlistKit(WishListProductWithKit request) {
        SugarNetworkLiveData liveData = new SugarNetworkLiveData();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).addWishListWithKit(this.getUserId(), request).enqueue(new SugarResponseCallback2(liveData, SugarResponse.class));
        return liveData;
    }
}
