package com.app.sugarcosmetics.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class AddSwatchesRepository
        extends BaseRequestRepository<ProductWithSwatches, CartDetailResponse> {

    @Override
    public String getPath() {
        return "cart";
    }

    /**
     * Each call sends a fresh cart update. The live data is returned empty and is filled once by
     * CartDetailCallback2 with either the cart or the failure response.
     */
    public LiveData<CartDetailResponse> addProductWithSwatches(ProductWithSwatches productWithSwatches) {
        var liveData = new SugarNetworkLiveData<CartDetailResponse>();
        var apiClient = ApiClient.INSTANCE;
        var apiService = apiClient.createService(this, SugarCosmeticsApi.class);
        apiService.updateCartItemWithSwatches(getUserId(), productWithSwatches)
                .enqueue(new CartDetailCallback2(liveData, CartDetailResponse.class));
        return liveData;
    }
}
