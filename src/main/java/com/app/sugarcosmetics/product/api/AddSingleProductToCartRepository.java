/*
 * Adds one plain product to the current user's cart and exposes the reply as LiveData. The user id
 * comes from the base repository, and the request body goes to addCartItem unchanged;
 * SingleProductAddToCartCallback writes the later result into the returned holder.
 */
package com.app.sugarcosmetics.product.api;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.ProductAddToCartResponse;
import com.app.sugarcosmetics.entity.addtocart.SingleProduct;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class AddSingleProductToCartRepository extends BaseRequestRepository<SingleProduct, ProductAddToCartResponse> {

    /**
     * Returns before the reply arrives, so callers must observe the holder rather than read its
     * value right away.
     */
    public LiveData<ProductAddToCartResponse> fetch(SingleProduct request) {
        final SugarNetworkLiveData<ProductAddToCartResponse> liveData = new SugarNetworkLiveData<>();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class)
                .addCartItem(this.getUserId(), request)
                .enqueue(new SingleProductAddToCartCallback(liveData, ProductAddToCartResponse.class));
        return liveData;
    }

    @Override
    public String getPath() {
        return "cart";
    }
}
