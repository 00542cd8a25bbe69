package com.app.sugarcosmetics.repository;

import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * Passes a token refresh result to the live data given at construction. response and fail both end
 * in setValue, so a failed refresh reaches observers as an ordinary RefreshTokenMainRespone that
 * they must inspect.
 */
public final class RefreshTokenCallback extends SugarCallback<RefreshTokenMainRespone> {

    final SugarNetworkLiveData<RefreshTokenMainRespone> liveData;

    RefreshTokenCallback(SugarNetworkLiveData<RefreshTokenMainRespone> liveData, Class<RefreshTokenMainRespone> responseClass) {
        super(responseClass);
        this.liveData = liveData;
    }

    @Override
    public void response(RefreshTokenMainRespone response) {
        liveData.setValue(response);
    }

    @Override
    public void fail(RefreshTokenMainRespone failResponse) {
        liveData.setValue(failResponse);
    }
}
