/*
 * Routes the result of an enqueued logout call into LiveData, so the screen reacts through an
 * observer rather than through a callback.
 */
package com.app.sugarcosmetics.login.repository;

import com.app.sugarcosmetics.entity.logout.LogOutResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * Callback used by the LogOutRepository. Success and failure both set the same LiveData, so
 * observers read the body itself to tell the two apart.
 */
final class LogOutCallback extends SugarCallback<LogOutResponse> {
    /**
     * Supplied by the caller, who observes it; the callback never reads it.
     */
    final SugarNetworkLiveData<LogOutResponse> data;

    LogOutCallback(SugarNetworkLiveData<LogOutResponse> data, Class<LogOutResponse> responseClass) {
        super(responseClass);
        this.data = data;
    }

    @Override
    public void response(LogOutResponse response) {
        data.setValue(response);
    }

    @Override
    public void fail(LogOutResponse response) {
        // The failure's body is passed on as is.
        data.setValue(response);
    }
}
