/*
 * Loads the home page for a customer under the "appconfig" path, enqueuing the request and
 * returning live data that HomeResponseCallback fills when it completes.
 */
package com.app.sugarcosmetics.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.Customer;
import com.app.sugarcosmetics.entity.HomeResponseMainBody;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class HomeRepository extends BaseRequestRepository<Customer, HomeResponseMainBody> {
    @Override
    public String getPath() {
        return "appconfig";
    }

    public LiveData<HomeResponseMainBody> fetchHome(Customer customer) {
        SugarNetworkLiveData liveData = new SugarNetworkLiveData();
        // The call returns at once, so observers must subscribe to the returned instance.
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).getHomepage(this.getUserId(), customer).enqueue(new HomeResponseCallback(liveData, HomeResponseMainBody.class));
        return liveData;
    }
}
