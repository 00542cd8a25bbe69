/*
 * Requests an OTP and exposes the reply as LiveData. sendOtp enqueues the API's resendOtp call
 * with only the request and no user id. SendOtpCallback sets the returned holder on both success
 * and failure.
 */
package com.app.sugarcosmetics.login.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.otp.SendOtp;
import com.app.sugarcosmetics.entity.otp.SendOtpResponseBody;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/** Send Otp Repository Class  */
public final class SendOtpRepository extends BaseRepository<SendOtp, SendOtpResponseBody> {

    @Override
    public String getPath() {
        return "users";
    }

    public LiveData<SendOtpResponseBody> sendOtp(SendOtp request) {

        SugarNetworkLiveData<SendOtpResponseBody> data = new SugarNetworkLiveData<>();
        ApiClient.Companion.createService(this, SugarCosmeticsApi.class)
                .resendOtp(request)
                .enqueue(new SendOtpCallback(data, SendOtpResponseBody.class));
        // Returned before the call finishes, so it starts out empty.
        return data;
    }
}
