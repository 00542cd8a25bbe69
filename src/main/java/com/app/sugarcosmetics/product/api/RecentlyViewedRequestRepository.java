/*
 * Posts a product view for the current user and exposes the generic SugarResponse as LiveData.
 * fetch passes the user id and the RecentlyViewedRequest to postRecentlyViewedProduct, enqueues
 * the call, and returns at once; RecentlyViewedRequestCallback sets the holder when the reply
 * arrives.
 */
package com.app.sugarcosmetics.product.api;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.product.RecentlyViewedRequest;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

public final class RecentlyViewedRequestRepository extends BaseRepository<RecentlyViewedRequest, SugarResponse> {

    public LiveData<SugarResponse> fetch(RecentlyViewedRequest request) {
        final SugarNetworkLiveData<SugarResponse> liveData = new SugarNetworkLiveData<>();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class)
                .postRecentlyViewedProduct(getUserId(),request)
                .enqueue(new RecentlyViewedRequestCallback(liveData, SugarResponse.class));
        return liveData;
    }

    /**
     * Shares the "products" path with the other product repositories here.
     */
    @Override
    public String getPath() {
        return "products";
    }
}
