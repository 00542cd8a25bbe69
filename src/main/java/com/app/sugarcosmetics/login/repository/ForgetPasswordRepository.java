/*
 * Sends a forgot-password request for the signed-in user and hands the result back as LiveData.
 * forgetPassword builds the API service from this repository and passes the base class's user id
 * along with the request. It enqueues the call, and ForgetPasswordCallback fills the returned
 * holder later. getPath supplies "users".
 */
package com.app.sugarcosmetics.login.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordInput;
import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/** Forget Password Repository Class */
public final class ForgetPasswordRepository extends BaseRepository<ForgetPasswordInput, ForgetPasswordResponse> {

    @Override
    public String getPath() {
        return "users";
    }

    /**
     * Returns at once with an empty holder; observers see a value only after the callback runs.
     */
    public LiveData<ForgetPasswordResponse> forgetPassword(ForgetPasswordInput request) {

        SugarNetworkLiveData<ForgetPasswordResponse> data = new SugarNetworkLiveData<>();
        ApiClient.Companion.createService(this, SugarCosmeticsApi.class)
                .forgotPassword(getUserId(), request)
                .enqueue(
                        new ForgetPasswordCallback(
                                data,
                                ForgetPasswordResponse.class
                        )
                );
        return data;
    }


}
