/*
 * Feeds the outcome of an enqueued registration call into a LiveData, turning the network callback
 * into an observable value.
 */
package com.app.sugarcosmetics.login.repository;

import com.app.sugarcosmetics.entity.login.RegistrationResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * Callback used by the RegistrationRepository. Success and failure both set the same LiveData, so
 * observers read the body itself to tell the two apart.
 */
final class RegistrationCallback extends SugarCallback<RegistrationResponse> {
    /**
     * Set once in the constructor and final, so the callback writes to one LiveData for its whole
     * life.
     */
    final SugarNetworkLiveData<RegistrationResponse> data;

    RegistrationCallback(SugarNetworkLiveData<RegistrationResponse> data, Class<RegistrationResponse> responseClass) {
        super(responseClass);
        this.data = data;
    }

    @Override
    public void response(RegistrationResponse response) {
        data.setValue(response);
    }

    @Override
    public void fail(RegistrationResponse response) {
        // Same write as the success path, so the latest outcome overwrites any earlier one.
        data.setValue(response);
    }
}
