/*
 * Network callback that writes the send-OTP response into a LiveData holder. SugarCallback
 * receives the response class through the constructor. The success and failure paths both store
 * the body in the same holder.
 */
package com.app.sugarcosmetics.login.repository;

import com.app.sugarcosmetics.entity.otp.SendOtpResponseBody;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * Callback used by the SendOtpRepository
 */
public final class SendOtpCallback extends SugarCallback<SendOtpResponseBody> {
    final SugarNetworkLiveData<SendOtpResponseBody> data;

    SendOtpCallback(SugarNetworkLiveData<SendOtpResponseBody> data, Class<SendOtpResponseBody> responseClass) {
        super(responseClass);
        this.data = data;
    }

    @Override
    public void response(SendOtpResponseBody response) {
        data.setValue(response);
    }

    @Override
    public void fail(SendOtpResponseBody response) {
        // Observers get a body on failure too, so they must inspect it to tell the outcomes apart.
        data.setValue(response);
    }
}
