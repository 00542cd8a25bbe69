/*
 * Turns the enqueued pincode-verification call into an observable value: both overrides write to
 * the LiveData handed in by the caller.
 */
package com.app.sugarcosmetics.mycartscreen.pincode;

import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * Publishes the pincode check (delivery, COD, prepaid) to the LiveData from PincodeRepository;
 * failures arrive in the same LiveData as successes.
 */
public final class PincodeCallback extends SugarCallback<PincodeVerifyResponse> {
    /**
     * Package-visible and final; it is set once, so one callback always targets the same LiveData.
     */
    final SugarNetworkLiveData<PincodeVerifyResponse> liveData;

    PincodeCallback(SugarNetworkLiveData<PincodeVerifyResponse> liveData, Class<PincodeVerifyResponse> cls) {
        super(cls);
        this.liveData = liveData;
    }

    @Override
    public void fail(PincodeVerifyResponse data) {
        // The failure body is published unchanged, and observers check its fields for errors.
        this.liveData.setValue(data);
    }

    @Override
    public void response(PincodeVerifyResponse response) {
        this.liveData.setValue(response);
    }
}
