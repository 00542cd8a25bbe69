/*
 * Sends a kit add-to-cart request for the current user and exposes the reply as LiveData. fetch
 * returns the empty holder at once, and KitAddToCartCallback later sets it to the success or
 * failure body, so observers must read the response itself to tell which one arrived.
 */
package com.app.sugarcosmetics.product.api;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.ProductAddToCartResponse;
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class AddKitToCartRepository extends BaseRequestRepository<ProductWithKit, ProductAddToCartResponse> {

    public LiveData<ProductAddToCartResponse> fetch(ProductWithKit request) {
        final SugarNetworkLiveData<ProductAddToCartResponse> liveData = new SugarNetworkLiveData<>();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class)
                .addCartItemWithKit(this.getUserId(), request)
                .enqueue(new KitAddToCartCallback(liveData, ProductAddToCartResponse.class));
        return liveData;
    }

    /**
     * Returns the fixed path value "cart", the same one the other cart repositories in this
     * package return.
     */
    @Override
    public String getPath() {
        return "cart";
    }
}
