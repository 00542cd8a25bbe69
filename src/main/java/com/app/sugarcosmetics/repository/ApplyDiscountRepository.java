package com.app.sugarcosmetics.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.Discount;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class ApplyDiscountRepository
        extends BaseRequestRepository<Discount, CartDetailResponse> {

    /**
     * Sends the discount for the current user, which may be null when signed out.
     * CartDetailCallback2 fills the returned live data with either outcome.
     */
    public LiveData<CartDetailResponse> applyDiscount(Discount discount) {
        var liveData = new SugarNetworkLiveData<CartDetailResponse>();
        var apiClient = ApiClient.INSTANCE;
        var apiService = apiClient.createService(this, SugarCosmeticsApi.class);
        apiService.removePromotionCode(getUserId(), discount).enqueue(new CartDetailCallback2(liveData, CartDetailResponse.class));
        return liveData;
    }

    @Override
    public String getPath() {
        return "cart";
    }
}
