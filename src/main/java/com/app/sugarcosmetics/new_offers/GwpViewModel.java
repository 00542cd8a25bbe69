/*
 * Exposes two offer calls, each through its own lazily created repository: a fetch tied to the
 * user and a post without a user id. Each repository is built on first use and reused by later
 * calls on this ViewModel.
 */
package com.app.sugarcosmetics.new_offers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.new_offer.OfferRequest;
import com.app.sugarcosmetics.entity.new_offer.ResponseDTO;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class GwpViewModel extends ViewModel {

    private final Lazy gwpRepository$delegate = LazyKt.lazy(GwpRepositoryFactory.INSTANCE);

    private final Lazy postRepository$delegate = LazyKt.lazy(GwpPostRepositoryFactory.INSTANCE);

    public final LiveData<ResponseDTO> loadGwpOffers(){
        // A fresh default OfferRequest is sent on every call, so callers cannot set any of its
        // fields.
        OfferRequest request = new OfferRequest();
        return getGwpRepository().fetchOffers(request);
    }

    public final LiveData<ResponseDTO> postGwpOffers(){
        OfferRequest request = new OfferRequest();
        return getPostRepository().postOffers(request);
    }

    private final GwpPostRepository getPostRepository() {
        return (GwpPostRepository)postRepository$delegate.getValue();
    }

    private final GwpRepository getGwpRepository() {
        return (GwpRepository)gwpRepository$delegate.getValue();
    }
}
