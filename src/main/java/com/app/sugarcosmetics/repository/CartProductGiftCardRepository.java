package com.app.sugarcosmetics.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class CartProductGiftCardRepository extends BaseRequestRepository<ProductWithGiftCard, CartDetailResponse> {
    @Override
    public String getPath() {
        return "cart";
    }

    /**
     * Sends the request through removeCartItemWithGiftCard under the "cart" path. Each call
     * creates new live data, and that instance is handed to CartDetailCallback2.
     */
    public LiveData<CartDetailResponse> addProductWithGiftCard(ProductWithGiftCard request) {
        SugarNetworkLiveData liveData = new SugarNetworkLiveData();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).removeCartItemWithGiftCard(this.getUserId(), request).enqueue(new CartDetailCallback2(liveData, CartDetailResponse.class));
        return liveData;
    }
}
