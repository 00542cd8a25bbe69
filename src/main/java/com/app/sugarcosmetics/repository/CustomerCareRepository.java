/*
 * Loads customer care details for the current user under the "appconfig" path, returning live data
 * that CustomerCareCallback fills when the enqueued request completes.
 */
package com.app.sugarcosmetics.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.CustomerCare;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class CustomerCareRepository extends BaseRepository<Void, CustomerCare> {
    @Override
    public String getPath() {
        return "appconfig";
    }

    public LiveData<CustomerCare> fetchCustomerCare() {
        SugarNetworkLiveData liveData = new SugarNetworkLiveData();
        // The request is asynchronous, so observers must subscribe to the returned instance to get
        // the result.
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).getCustomerCare(this.getUserId()).enqueue(new CustomerCareCallback(liveData, CustomerCare.class));
        return liveData;
    }
}
