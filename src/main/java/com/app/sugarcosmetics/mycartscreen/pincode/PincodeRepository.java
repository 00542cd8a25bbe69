/*
 * Sends a pincode check for the current user and returns a LiveData that PincodeCallback fills
 * when the response arrives. getPath supplies the URL segment that ApiClient puts into the base
 * URL.
 */
package com.app.sugarcosmetics.mycartscreen.pincode;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class PincodeRepository extends BaseRepository<Long, PincodeVerifyResponse> {

    public LiveData<PincodeVerifyResponse> verifyPincode(long pincode){

        final SugarNetworkLiveData<PincodeVerifyResponse> mutableLiveData = new SugarNetworkLiveData<>();

        // enqueue runs the call asynchronously, so the LiveData returned below stays empty until
        // the callback posts a value.
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).checkPincode(getUserId(), pincode)
                .enqueue(new PincodeCallback(mutableLiveData, PincodeVerifyResponse.class));

        return mutableLiveData;

    }

    @Override
    public String getPath() {
        return "pincode";
    }

}
