/*
 * Gives the UI fetch and delete of saved cards. Each call goes to its own repository and returns
 * that repository's live data, which the network callback fills later. Each view model builds its
 * two repositories lazily through the two factory singletons and reuses them for later calls.
 */
package com.app.sugarcosmetics.razorpay;

import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.razorpay.DeleteCardResponse;
import com.app.sugarcosmetics.entity.razorpay.FetchCardMainResponse;
import com.app.sugarcosmetics.entity.razorpay.FetchCardRequest;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class SavedCardsViewModel extends ViewModel {

    /**
     * LazyKt.lazy runs the factory on the first getValue and caches the result for later calls.
     */
    private final Lazy fetchRepository = LazyKt.lazy(FetchRepositoryFactory.INSTANCE);
    private final Lazy deleteRepository = LazyKt.lazy(DeleteRepositoryFactory.INSTANCE);

    private FetchCardRepository getFetchRepository() {
        return (FetchCardRepository) this.fetchRepository.getValue();
    }

    private DeleteCardRepository getDeleteRepository() {
        return (DeleteCardRepository) this.deleteRepository.getValue();
    }

    /**
     * Each call starts a new request and returns a new live data, so observers must switch to the
     * one returned.
     */
    public final SugarNetworkLiveData<FetchCardMainResponse> fetchCards( FetchCardRequest promotionRequestBody) {
        Intrinsics.checkNotNullParameter(promotionRequestBody, "promotionRequestBody");
        return getFetchRepository().fetchCards(promotionRequestBody);
    }

    public final SugarNetworkLiveData<DeleteCardResponse> deleteCard( FetchCardRequest promotionRequestBody) {
        Intrinsics.checkNotNullParameter(promotionRequestBody, "promotionRequestBody");
        return getDeleteRepository().deleteCard(promotionRequestBody);
    }
}
