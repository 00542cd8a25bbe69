/*
 * Delivers the outcome of an enqueued login call into the LiveData that its caller observes.
 */
package com.app.sugarcosmetics.login.repository;

import com.app.sugarcosmetics.entity.login.LoginResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * Callback used by the LoginRepository. Success and failure both set the same LiveData, so
 * observers read the body itself to tell the two apart.
 */
final class LoginCallback extends SugarCallback<LoginResponse> {
    /**
     * Both outcome methods write it; nothing else in this class touches it.
     */
    final SugarNetworkLiveData<LoginResponse> data;

    LoginCallback(SugarNetworkLiveData<LoginResponse> data, Class<LoginResponse> responseClass) {
        // The response class is handed to SugarCallback's constructor, and both overrides receive
        // that type.
        super(responseClass);
        this.data = data;
    }

    @Override
    public void response(LoginResponse response) {
        data.setValue(response);
    }

    @Override
    public void fail(LoginResponse response) {
        data.setValue(response);
    }
}
