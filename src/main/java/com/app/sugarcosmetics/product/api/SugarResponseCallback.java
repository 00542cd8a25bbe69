/*
 * Sets the generic SugarResponse from the pincode call in PincodeRepository on the LiveData that
 * repository returned. fail and response both store the body as received, so success must be
 * judged from the SugarResponse itself.
 */
package com.app.sugarcosmetics.product.api;

import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

public final class SugarResponseCallback extends SugarCallback<SugarResponse> {

    final SugarNetworkLiveData<SugarResponse> liveData;

    SugarResponseCallback(SugarNetworkLiveData<SugarResponse> liveData, Class<SugarResponse> cls) {
        super(cls);
        this.liveData = liveData;
    }

    @Override
    public void fail(SugarResponse data) {
        this.liveData.setValue(data);
    }

    @Override
    public void response(SugarResponse response) {
        this.liveData.setValue(response);
    }
}
