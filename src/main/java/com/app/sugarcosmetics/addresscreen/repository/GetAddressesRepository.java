/*
 * Fetches the current user's addresses for the given id and returns a LiveData that
 * GetAddressesCallback fills once the enqueued call completes.
 */
package com.app.sugarcosmetics.addresscreen.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.address.GetAddresses;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class GetAddressesRepository extends BaseRepository<String, GetAddresses> {
    @Override
    public String getPath() {
        return "users";
    }

    public LiveData<GetAddresses> getAddresses(String id) {
        // The LiveData is created raw and cast on return. Its element type therefore depends on
        // GetAddressesCallback setting only GetAddresses values.
        SugarNetworkLiveData result = new SugarNetworkLiveData();
        SugarCosmeticsApi endpoint = (SugarCosmeticsApi) ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class);
        GetAddressesCallback callback = new GetAddressesCallback(result, GetAddresses.class);

        endpoint.getCustomerAddresses(this.getUserId(), id).enqueue(callback);
        return (LiveData) result;
    }
}
