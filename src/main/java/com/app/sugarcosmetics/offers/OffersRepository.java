/*
 * Fetches the app config as an Offers object, sending both the repository's getUserId() value and
 * the userId argument. OffersCallback fills the returned LiveData once the response arrives.
 */
package com.app.sugarcosmetics.offers;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.offers.Offers;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class OffersRepository extends BaseRepository<String, Offers> {

    public LiveData<Offers> fetchAppConfig(String userId){
        final SugarNetworkLiveData<Offers> networkLiveData = new SugarNetworkLiveData<>();

        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).getOffers(getUserId(), userId)
                .enqueue(new OffersCallback(networkLiveData, Offers.class));

        return networkLiveData;
    }

    @Override
    public String getPath() {
        // ApiClient uses this value as the path segment of the base URL.
        return "appconfig";
    }

}
