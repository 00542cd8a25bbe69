/*
 * Sends a registration request and exposes the server's answer as LiveData. register creates the
 * API service with this repository and enqueues the registration call. It returns the holder that
 * RegistrationCallback fills once the call completes.
 */
package com.app.sugarcosmetics.login.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.login.RegistrationRequest;
import com.app.sugarcosmetics.entity.login.RegistrationResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/** Registration Repository Class */
public final class RegistrationRepository extends BaseRepository<RegistrationRequest, RegistrationResponse> {

    /**
     * Supplies the "users" path.
     */
    @Override
    public String getPath() {
        return "users";
    }

    /**
     * Sign-up or social login; the returned LiveData stays empty until RegistrationCallback sets
     * the answer.
     */
    public LiveData<RegistrationResponse> register(RegistrationRequest request) {

        SugarNetworkLiveData<RegistrationResponse> data = new SugarNetworkLiveData<>();
        // Only the request body goes to the call; unlike log-out, no user id is taken from the
        // base class.
        ApiClient.Companion.createService(this, SugarCosmeticsApi.class)
                .registration(request)
                .enqueue(new RegistrationCallback(data, RegistrationResponse.class));
        // Returned before the call finishes, so observers start with no value.
        return data;
    }
}
