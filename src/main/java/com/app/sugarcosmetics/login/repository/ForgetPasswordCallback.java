/*
 * Bridges an enqueued password-reset call to LiveData. Whichever way the call ends, its body
 * reaches the one LiveData the caller holds.
 */
package com.app.sugarcosmetics.login.repository;

import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * Callback used by the ForgetPasswordRepository. Success and failure both set the same LiveData, so
 * observers read the body itself to tell the two apart.
 */
final class ForgetPasswordCallback extends SugarCallback<ForgetPasswordResponse> {
    /**
     * Supplied by the caller, who observes it; this callback only writes to it.
     */
    final SugarNetworkLiveData<ForgetPasswordResponse> data;

    ForgetPasswordCallback(SugarNetworkLiveData<ForgetPasswordResponse> data, Class<ForgetPasswordResponse> responseClass) {
        super(responseClass);
        this.data = data;
    }

    @Override
    public void response(ForgetPasswordResponse response) {
        // Each write replaces the previous value, so observers see only the latest outcome.
        data.setValue(response);
    }

    @Override
    public void fail(ForgetPasswordResponse response) {
        data.setValue(response);
    }
}
