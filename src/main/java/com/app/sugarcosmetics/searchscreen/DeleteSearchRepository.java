/*
 * Sends a delete-search request for the current user and returns a LiveData for the caller to
 * observe. The call is queued with enqueue, so the LiveData is returned before any reply arrives,
 * and DeleteSearchCallback is handed that same instance along with the response class.
 */
package com.app.sugarcosmetics.searchscreen;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.updatesearch.DeleteSearchResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarRequest;

public final class DeleteSearchRepository extends BaseRequestRepository<SugarRequest, DeleteSearchResponse> {
    public LiveData<DeleteSearchResponse> deleteSearch(SugarRequest sugarRequest) {
        SugarNetworkLiveData<DeleteSearchResponse> sugarNetworkLiveData = new SugarNetworkLiveData<>();
        // getUserId is inherited from BaseRequestRepository and sent alongside the request body.
        ApiClient.INSTANCE.createServiceDefaultGson(this, SugarCosmeticsApi.class).deleteUserSearch(getUserId(), sugarRequest).enqueue(new DeleteSearchCallback(sugarNetworkLiveData, DeleteSearchResponse.class));
        return sugarNetworkLiveData;
    }

    @Override
    public String getPath() {
        return "search";
    }
}
