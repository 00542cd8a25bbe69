package com.app.sugarcosmetics.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class AddKitRepository
        extends BaseRequestRepository<ProductWithKit, CartDetailResponse> {

    @Override
    public String getPath() {
        return "cart";
    }

    /**
     * Sends the product and its kit as one cart update. The returned live data is empty until
     * CartDetailCallback2 sets the success or failure response.
     */
    public LiveData<CartDetailResponse> addKitProduct(ProductWithKit productWithKit) {
        var liveData = new SugarNetworkLiveData<CartDetailResponse>();
        var apiClient = ApiClient.INSTANCE;
        var apiService = apiClient.createService(this, SugarCosmeticsApi.class);
        apiService.updateCartItemWithKit(getUserId(), productWithKit)
                .enqueue(new CartDetailCallback2(liveData, CartDetailResponse.class));
        return liveData;
    }
}
