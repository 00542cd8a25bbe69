/*
 * Loads customer care details through CustomerCareRepository.fetchCustomerCare, creating the
 * repository on the first request and reusing it after that.
 */
package com.app.sugarcosmetics.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.CustomerCare;
import com.app.sugarcosmetics.repository.CustomerCareRepository;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CustomerCareViewModel extends ViewModel {

    /**
     * Cached for this view model instance only, not shared with other view models.
     */
    private final Lazy customerCareRepo =
            LazyKt.lazy(CustomerCareRepositoryInitializer.INSTANCE);

    private CustomerCareRepository getCustomerCareRepo() {
        return (CustomerCareRepository) customerCareRepo.getValue();
    }

    public LiveData<CustomerCare> getCustomerCare() {
        return getCustomerCareRepo().fetchCustomerCare();
    }
}
