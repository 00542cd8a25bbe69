/*
 * Asks the server for the current user's cart count and exposes the answer as LiveData. fetch
 * passes the user id and the CartQuantity request to getCartCount, enqueues the call, and returns
 * the holder that CartQuantityCallback fills later.
 */
package com.app.sugarcosmetics.product.api;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.CartQuantityResponse;
import com.app.sugarcosmetics.entity.addtocart.CartQuantity;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class CartQuantityRepository extends BaseRequestRepository<CartQuantity, CartQuantityResponse> {

    public LiveData<CartQuantityResponse> fetch(CartQuantity request) {
        final SugarNetworkLiveData<CartQuantityResponse> liveData = new SugarNetworkLiveData<>();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class)
                .getCartCount(this.getUserId(), request)
                .enqueue(new CartQuantityCallback(liveData, CartQuantityResponse.class));
        return liveData;
    }

    /**
     * Returns "cart", the same path as the add-to-cart repositories in this package.
     */
    @Override
    public String getPath() {
        return "cart";
    }
}
