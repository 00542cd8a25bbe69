package com.app.sugarcosmetics.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.Discount;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class CartRepository extends BaseRequestRepository<Discount, CartDetailResponse> {
    @Override
    public String getPath() {
        return "cart";
    }

    /**
     * Sends the discount through applyPromotionCode under the "cart" path. Each call creates new
     * live data, and that instance is handed to CartDetailCallback2.
     */
    public LiveData<CartDetailResponse> applyDiscount(Discount discount) {
        SugarNetworkLiveData liveData = new SugarNetworkLiveData();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).applyPromotionCode(this.getUserId(), discount).enqueue(new CartDetailCallback2(liveData, CartDetailResponse.class));
        return liveData;
    }
}
