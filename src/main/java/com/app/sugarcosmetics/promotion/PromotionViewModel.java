/*
 * Gives screens promotion offers by passing each request to a PromotionRepository.
 */
package com.app.sugarcosmetics.promotion;

import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.promotion.PromotionRequestBody;
import com.app.sugarcosmetics.entity.promotion.PromotionResponse;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PromotionViewModel extends ViewModel {
    /**
     * Kotlin's lazy creates the repository on the first getPromotion call, and that one instance
     * is reused for the rest of the view model's lifetime.
     */
    private final Lazy repository = LazyKt.lazy(PromotionRepository::new);

    private final PromotionRepository getRepository() {
        return (PromotionRepository) this.repository.getValue();
    }

    public final SugarNetworkLiveData<PromotionResponse> getPromotion(PromotionRequestBody promotionRequestBody) {
        return this.getRepository().fetchPromotion(promotionRequestBody);
    }
}
