/*
 * Posts a search entry for the current user and returns a LiveData for the reply straight away.
 * The request runs asynchronously through enqueue, and PostSearchCallback receives that same
 * LiveData instance along with the response class.
 */
package com.app.sugarcosmetics.searchscreen;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.updatesearch.PostSearchRequest;
import com.app.sugarcosmetics.entity.updatesearch.PostSearchResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class PostSearchRepository extends BaseRequestRepository<PostSearchRequest, PostSearchResponse> {
    public LiveData<PostSearchResponse> postSearch(PostSearchRequest postSearchRequest) {
        SugarNetworkLiveData<PostSearchResponse> sugarNetworkLiveData = new SugarNetworkLiveData<>();
        // getUserId is inherited from BaseRequestRepository and sent with the request body.
        ApiClient.INSTANCE.createServiceDefaultGson(this, SugarCosmeticsApi.class).postSearch(getUserId(), postSearchRequest).enqueue(new PostSearchCallback(sugarNetworkLiveData, PostSearchResponse.class));
        return sugarNetworkLiveData;
    }

    @Override
    public String getPath() {
        return "search";
    }
}
