/*
 * Fetches recently viewed products and exposes them as LiveData, choosing the endpoint by session
 * state at call time. With a session it calls getRecentlyViewedByCustomer, and without one it
 * calls getRecentlyViewedByDevice; both receive the same user id and parameter and feed the one
 * holder that is returned.
 */
package com.app.sugarcosmetics.product.api;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.controller.SessionController;
import com.app.sugarcosmetics.entity.product.RecentlyViewedProductResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class RecentlyViewedRepository extends BaseRepository<String, RecentlyViewedProductResponse> {

    public LiveData<RecentlyViewedProductResponse> fetch(String param) {
        final SugarNetworkLiveData<RecentlyViewedProductResponse> liveData = new SugarNetworkLiveData<>();
        SugarCosmeticsApi api = ApiClient.INSTANCE
                .createService(this, SugarCosmeticsApi.class);
        // The check runs on each call, so a sign-in or sign-out between calls switches the
        // endpoint on the next fetch; any non-null session counts as signed in.
        if (SessionController.Accessor.getSession() != null) {
            api.getRecentlyViewedByCustomer(this.getUserId(),param)
                .enqueue(new RecentlyViewedAuthCallback(liveData, RecentlyViewedProductResponse.class));
        }else {
            api.getRecentlyViewedByDevice(this.getUserId(),param)
                .enqueue(new RecentlyViewedGuestCallback(liveData, RecentlyViewedProductResponse.class));
        }

        return liveData;
    }

    @Override
    public String getPath() {
        return "products";
    }
}
