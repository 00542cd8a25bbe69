package com.app.sugarcosmetics.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.wishlist_v2.WishListGiftCard;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

public final class WishlistGiftCardRepository extends BaseRequestRepository<WishListGiftCard, SugarResponse> {
    @Override
    public String getPath() {
        return "wishlist";
    }

    /**
     * Sends the request through addWishListWithGiftCard under the "wishlist" path. Each call
     * creates new live data, and that instance is handed to SugarResponseCallback2.
     */
    public LiveData<SugarResponse> updateGiftCard(WishListGiftCard request) {
        SugarNetworkLiveData liveData = new SugarNetworkLiveData();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).addWishListWithGiftCard(this.getUserId(), request).enqueue(new SugarResponseCallback2(liveData, SugarResponse.class));
        return liveData;
    }
}
