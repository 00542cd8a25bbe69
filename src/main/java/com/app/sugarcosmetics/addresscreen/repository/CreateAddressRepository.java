/*
 * Sends a new Address for the current user to the createAddress endpoint and returns a LiveData
 * that receives the response later. enqueue runs the call asynchronously, so the returned LiveData
 * starts empty. CreateAddressCallback fills it on both success and failure.
 */
package com.app.sugarcosmetics.addresscreen.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.address.Address;
import com.app.sugarcosmetics.entity.address.CreateAddressReponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class CreateAddressRepository extends BaseRequestRepository<Address, CreateAddressReponse> {
    @Override
    public String getPath() {
        return "users";
    }

    public LiveData<CreateAddressReponse> createAddress(Address request) {
        SugarNetworkLiveData<CreateAddressReponse> result = new SugarNetworkLiveData<>();
        SugarCosmeticsApi endpoint = ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class);
        CreateAddressCallback callback = new CreateAddressCallback(result, CreateAddressReponse.class);

        endpoint.createAddress(this.getUserId(), request).enqueue(callback);
        return result;
    }
}
