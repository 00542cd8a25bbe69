/*
 * Sends a RemoveGWPProduct to removeGwpProductFromCart for the current session user and returns
 * the cart response as live data. RemoveGwpViewModel creates this repository lazily.
 */
package com.app.sugarcosmetics.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.RemoveGWPProduct;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class RemoveGwpRepository
        extends BaseRequestRepository<RemoveGWPProduct, CartDetailResponse> {

    /**
     * Each call makes its own request and its own live data. CartDetailCallback2 writes the
     * resulting cart or the failure into it.
     */
    public LiveData<CartDetailResponse> removeGwpProduct(RemoveGWPProduct removeGWPProduct) {
        var liveData = new SugarNetworkLiveData<CartDetailResponse>();
        var apiClient = ApiClient.INSTANCE;
        var apiService = apiClient.createService(this, SugarCosmeticsApi.class);
        // getUserId returns null when SessionController has no user, and the request is still
        // enqueued.
        apiService.removeGwpProductFromCart(getUserId(), removeGWPProduct)
                .enqueue(new CartDetailCallback2(liveData, CartDetailResponse.class));
        return liveData;
    }

    @Override
    public String getPath() {
        // Same "cart" path as the other cart repositories.
        return "cart";
    }
}
