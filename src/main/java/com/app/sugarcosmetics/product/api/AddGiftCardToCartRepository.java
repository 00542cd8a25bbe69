/*
 * Sends a gift-card add-to-cart request for the current user and exposes the reply as LiveData.
 * fetch returns at once with an empty holder, and GiftCardAddToCartCallback later fills it with
 * either the success or the failure body.
 */
package com.app.sugarcosmetics.product.api;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.ProductAddToCartResponse;
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class AddGiftCardToCartRepository extends BaseRequestRepository<ProductWithGiftCard, ProductAddToCartResponse> {

    /**
     * Each call makes its own LiveData, so an observer of an earlier fetch never receives this
     * request's result.
     */
    public LiveData<ProductAddToCartResponse> fetch(ProductWithGiftCard request) {
        final SugarNetworkLiveData<ProductAddToCartResponse> liveData = new SugarNetworkLiveData<>();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class)
                .addCartItemWithGiftCard(this.getUserId(), request)
                .enqueue(new GiftCardAddToCartCallback(liveData, ProductAddToCartResponse.class));
        return liveData;
    }

    @Override
    public String getPath() {
        return "cart";
    }
}
