package com.app.sugarcosmetics.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class AddGiftCardRepository
        extends BaseRequestRepository<ProductWithGiftCard, CartDetailResponse> {

    @Override
    public String getPath() {
        return "cart";
    }

    /**
     * Sends the product and its gift card as one cart update. The returned live data stays empty
     * until CartDetailCallback2 delivers a success or a failure.
     */
    public LiveData<CartDetailResponse> addGiftCardProduct(
            final ProductWithGiftCard productWithGiftCard) {
        var liveData = new SugarNetworkLiveData<CartDetailResponse>();
        var apiClient = ApiClient.INSTANCE;
        var apiService = apiClient.createService(this, SugarCosmeticsApi.class);
        // The user id is null for a signed-out session and goes into the call as is.
        apiService.updateCartItemWithGiftCard(getUserId(), productWithGiftCard)
                .enqueue(new CartDetailCallback2(liveData, CartDetailResponse.class));
        return liveData;
    }
}
