/*
 * Starts an asynchronous update-search request and returns at once with a LiveData that
 * SearchCallback fills when the call completes. The service is built from this repository, whose
 * getPath supplies "search", and the user id comes from the base class.
 */
package com.app.sugarcosmetics.searchscreen;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.updatesearch.UpdateSearchResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarRequest;

public final class UpdateSearchRepository extends BaseRequestRepository<SugarRequest, UpdateSearchResponse> {
    public LiveData<UpdateSearchResponse> fetchUpdateSearch(SugarRequest request) {
        SugarNetworkLiveData<UpdateSearchResponse> sugarNetworkLiveData = new SugarNetworkLiveData<>();
        // The returned LiveData holds no value until the enqueued call finishes and SearchCallback
        // posts the parsed UpdateSearchResponse into it.
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).updateSearch(this.getUserId(), request).enqueue(new SearchCallback<UpdateSearchResponse>(sugarNetworkLiveData, UpdateSearchResponse.class));
        return sugarNetworkLiveData;
    }

    @Override
    public String getPath() {
        return "search";
    }
}
