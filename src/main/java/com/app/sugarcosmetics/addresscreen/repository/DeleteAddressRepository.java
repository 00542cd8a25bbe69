/*
 * Asks the server to delete an address for the current user and exposes the outcome as LiveData.
 * deleteAddress builds a service from ApiClient with this repository, enqueues the request and
 * returns at once. DeleteAddressCallback later fills the LiveData with a CreateAddressReponse, the
 * same response type used when creating an address.
 */
package com.app.sugarcosmetics.addresscreen.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.address.CreateAddressReponse;
import com.app.sugarcosmetics.entity.address.DeleteAddress;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class DeleteAddressRepository extends BaseRequestRepository<DeleteAddress, CreateAddressReponse> {
    @Override
    public String getPath() {
        return "users";
    }

    public LiveData<CreateAddressReponse> deleteAddress(DeleteAddress request) {
        SugarNetworkLiveData<CreateAddressReponse> result = new SugarNetworkLiveData<>();
        SugarCosmeticsApi endpoint = ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class);
        DeleteAddressCallback callback = new DeleteAddressCallback(result, CreateAddressReponse.class);

        endpoint.deleteAddress(this.getUserId(), request).enqueue(callback);
        return result;
    }

}
