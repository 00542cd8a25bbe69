/*
 * Calls getPincodeDateOfDelivery with a PincodeReq and exposes the generic SugarResponse as
 * LiveData. Unlike the cart repositories, it extends BaseRepository and sends only the request,
 * with no user id. SugarResponseCallback fills the returned holder once the reply arrives.
 */
package com.app.sugarcosmetics.product.api;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.product.PincodeReq;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

public final class PincodeRepository extends BaseRepository<PincodeReq, SugarResponse> {

    public LiveData<SugarResponse> fetch(PincodeReq request) {
        final SugarNetworkLiveData<SugarResponse> liveData = new SugarNetworkLiveData<>();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class)
                .getPincodeDateOfDelivery(request)
                .enqueue(new SugarResponseCallback(liveData, SugarResponse.class));
        return liveData;
    }

    @Override
    public String getPath() {
        return "pincode";
    }
}
