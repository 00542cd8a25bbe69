/*
 * Posts a WishListProductWithSwatches to addWishListWithSwatches for the current user. It returns
 * live data that SugarResponseCallback2 fills when the call ends, whether it succeeds or fails.
 * Its path is "wishlist", unlike the cart repositories.
 */
package com.app.sugarcosmetics.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithSwatches;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

public final class AddToWishlistRepository
        extends BaseRequestRepository<WishListProductWithSwatches, SugarResponse> {

    public LiveData<SugarResponse> addToWishlist(
            WishListProductWithSwatches wishListProductWithSwatches) {
        // A new live data on each call, so separate observers never see each other's results.
        var liveData = new SugarNetworkLiveData<SugarResponse>();
        var apiClient = ApiClient.INSTANCE;
        var apiService = apiClient.createService(this, SugarCosmeticsApi.class);
        apiService.addWishListWithSwatches(getUserId(), wishListProductWithSwatches)
                .enqueue(new SugarResponseCallback2(liveData, SugarResponse.class));
        return liveData;
    }

    @Override
    public String getPath() {
        return "wishlist";
    }
}
