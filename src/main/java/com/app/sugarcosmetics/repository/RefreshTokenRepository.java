/*
 * Sends a refresh-token request under the "users" path for the current user. refreshToken returns
 * a SugarNetworkLiveData right away; RefreshTokenCallback fills it when the call returns or fails.
 * Nothing is kept between calls.
 */
package com.app.sugarcosmetics.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRequest;
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class RefreshTokenRepository extends BaseRepository<RefreshTokenMainRequest, RefreshTokenMainRespone> {
    @Override
    public String getPath() {
        return "users";
    }

    /**
     * Creates a new live data per call and returns it before the request finishes; it stays empty
     * until the callback sets it.
     */
    public LiveData<RefreshTokenMainRespone> refreshToken(RefreshTokenMainRequest request) {
        SugarNetworkLiveData<RefreshTokenMainRespone> liveData = new SugarNetworkLiveData<>();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).generateRefreshToken(this.getUserId(), request).enqueue(new RefreshTokenCallback(liveData, RefreshTokenMainRespone.class));
        return liveData;
    }
}
