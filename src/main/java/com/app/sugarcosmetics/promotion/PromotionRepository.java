/*
 * Fetches promotion offers for the current user under the "gwp" path and delivers the result
 * asynchronously through live data filled by PromotionCallback.
 */
package com.app.sugarcosmetics.promotion;

import com.app.sugarcosmetics.entity.promotion.PromotionRequestBody;
import com.app.sugarcosmetics.entity.promotion.PromotionResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class PromotionRepository extends BaseRequestRepository<PromotionRequestBody, PromotionResponse> {
    @Override
    public String getPath() {
        return "gwp";
    }

    public SugarNetworkLiveData<PromotionResponse> fetchPromotion(PromotionRequestBody promotionRequestBody) {
        // New live data per call; the callback fills it when the enqueued request completes, so
        // observers must subscribe to this returned instance.
        SugarNetworkLiveData networkLiveData = new SugarNetworkLiveData();
        // The user id is sent with every request alongside the request body.
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).getPromotionOffers(this.getUserId(), promotionRequestBody).enqueue(new PromotionCallback(networkLiveData, PromotionResponse.class));
        return networkLiveData;
    }
}
