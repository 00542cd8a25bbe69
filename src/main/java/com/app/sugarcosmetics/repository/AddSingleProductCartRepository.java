package com.app.sugarcosmetics.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.SingleProduct;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class AddSingleProductCartRepository
        extends BaseRequestRepository<SingleProduct, CartDetailResponse> {

    /**
     * Sends a single product as a cart update for the current user. The returned live data is
     * filled later by CartDetailCallback2 with either outcome.
     */
    public LiveData<CartDetailResponse> addSingleProductToCart(
            final SingleProduct singleProduct) {
        var liveData = new SugarNetworkLiveData<CartDetailResponse>();
        var apiClient = ApiClient.INSTANCE;
        var apiService = apiClient.createService(this, SugarCosmeticsApi.class);
        apiService.updateCartItem(getUserId(), singleProduct)
                .enqueue(new CartDetailCallback2(liveData, CartDetailResponse.class));
        return liveData;
    }

    @Override
    public String getPath() {
        return "cart";
    }
}
