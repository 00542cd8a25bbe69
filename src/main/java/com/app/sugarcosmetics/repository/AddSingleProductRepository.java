/*
 * Sends a SingleProduct to the service's removeCartItem call for the current user and exposes the
 * outcome as live data; CartViewModel.removeSingleProduct is the caller shown.
 */
package com.app.sugarcosmetics.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.SingleProduct;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class AddSingleProductRepository
        extends BaseRequestRepository<SingleProduct, CartDetailResponse> {

    /**
     * Replaces BaseRepository's null path with "cart", like the other cart repositories.
     */
    @Override
    public String getPath() {
        return "cart";
    }

    /**
     * Returns straight away with an empty live data; the cart response or the failure response
     * arrives later through CartDetailCallback2.
     */
    public LiveData<CartDetailResponse> addSingleProduct(SingleProduct singleProduct) {
        var liveData = new SugarNetworkLiveData<CartDetailResponse>();
        var apiClient = ApiClient.INSTANCE;
        // A service is created on every call rather than kept in a field.
        var apiService = apiClient.createService(this, SugarCosmeticsApi.class);
        // getUserId is null when no session user exists, and it is sent without a check.
        apiService.removeCartItem(getUserId(), singleProduct)
                .enqueue(new CartDetailCallback2(liveData, CartDetailResponse.class));
        return liveData;
    }
}
