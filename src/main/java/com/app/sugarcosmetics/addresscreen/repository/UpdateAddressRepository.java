/*
 * Sends an edited Address for the current user to the updateAddress endpoint and returns a
 * LiveData that UpdateAddressCallback fills when the call finishes. It follows the same steps as
 * address creation, with the same request and response types.
 */
package com.app.sugarcosmetics.addresscreen.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.address.Address;
import com.app.sugarcosmetics.entity.address.CreateAddressReponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class UpdateAddressRepository extends BaseRequestRepository<Address, CreateAddressReponse> {
    @Override
    public String getPath() {
        return "users";
    }

    public LiveData<CreateAddressReponse> updateAddress(Address request) {
        SugarNetworkLiveData<CreateAddressReponse> result = new SugarNetworkLiveData<>();
        SugarCosmeticsApi endpoint = ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class);
        UpdateAddressCallback callback = new UpdateAddressCallback(result, CreateAddressReponse.class);
        endpoint.updateAddress(getUserId(), request).enqueue(callback);
        return result;
    }
}
