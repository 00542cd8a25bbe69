/*
 * Adds a product together with its chosen swatches to the current user's cart and exposes the
 * reply as LiveData. SwatchesAddToCartCallback receives the result and stores it, success or
 * failure, in the holder that fetch has already returned.
 */
package com.app.sugarcosmetics.product.api;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.ProductAddToCartResponse;
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class AddSwatchesToCartRepository extends BaseRequestRepository<ProductWithSwatches, ProductAddToCartResponse> {

    /**
     * The repository itself goes to createService along with the API interface; the user id and
     * request then go to addCartItemWithSwatches.
     */
    public LiveData<ProductAddToCartResponse> fetch(ProductWithSwatches request) {
        final SugarNetworkLiveData<ProductAddToCartResponse> liveData = new SugarNetworkLiveData<>();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class)
                .addCartItemWithSwatches(this.getUserId(), request)
                .enqueue(new SwatchesAddToCartCallback(liveData, ProductAddToCartResponse.class));
        return liveData;
    }

    @Override
    public String getPath() {
        return "cart";
    }
}
