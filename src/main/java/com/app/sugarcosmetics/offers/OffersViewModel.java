/*
 * Passes app config requests to one OffersRepository, which OffersRepositoryFactory creates on
 * first use and this ViewModel keeps for its lifetime.
 */
package com.app.sugarcosmetics.offers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.offers.Offers;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class OffersViewModel extends ViewModel {

    private final Lazy repository$delegate = LazyKt.lazy(OffersRepositoryFactory.INSTANCE);

    /**
     * Each call starts a new request and returns a new LiveData.
     */
    public final LiveData<Offers> fetchAppConfig(String userId){
        return getRepository().fetchAppConfig(userId);
    }

    private final OffersRepository getRepository() {
        return (OffersRepository)repository$delegate.getValue();
    }
}
