/*
 * Sends a log-out request for the current user and exposes the answer as LiveData. logOut passes
 * the base class's user id with the request to the logout call and enqueues it. LogOutCallback
 * later writes the response into the holder returned here.
 */
package com.app.sugarcosmetics.login.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.logout.LogOutRequest;
import com.app.sugarcosmetics.entity.logout.LogOutResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/** Log Out Repository Class */
public final class LogOutRepository extends BaseRepository<LogOutRequest, LogOutResponse> {

    @Override
    public String getPath() {
        return "users";
    }

    public LiveData<LogOutResponse> logOut(LogOutRequest request) {

        SugarNetworkLiveData<LogOutResponse> data = new SugarNetworkLiveData<>();
        ApiClient.Companion.createService(this, SugarCosmeticsApi.class)
                .logout(getUserId(), request)
                .enqueue(new LogOutCallback(data, LogOutResponse.class));
        // The holder is still empty when it is returned.
        return data;
    }


}
