/*
 * Looks up details for a pincode and returns a LiveData that PincodeCallback fills asynchronously.
 * The request goes to getPincodeDetails with the current user id and the pincode, through a
 * service that ApiClient builds for this repository.
 */
package com.app.sugarcosmetics.addresscreen.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.address.PincodeResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class PincodeRepository extends BaseRepository<String, PincodeResponse> {
    @Override
    public String getPath() {
        return "pincode";
    }

    public LiveData<PincodeResponse> fetchPincode(String pincode) {
        // The LiveData is raw and cast on return, so its type depends on PincodeCallback setting
        // only PincodeResponse values.
        SugarNetworkLiveData result = new SugarNetworkLiveData();
        SugarCosmeticsApi endpoint = (SugarCosmeticsApi) ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class);
        PincodeCallback callback = new PincodeCallback(result, PincodeResponse.class);
        endpoint.getPincodeDetails(this.getUserId(), pincode).enqueue(callback);
        return (LiveData) result;
    }
}
