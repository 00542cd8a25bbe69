/*
 * Forwards the result of the last-payment request into a shared SugarNetworkLiveData. fail and
 * response both store the payload the same way, so observers get either outcome on one stream and
 * must tell them apart from the model itself.
 */
package com.app.sugarcosmetics.paymentscreen;

import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class LastPaymentCallback extends SugarCallback<LastPaymentModel> {

    final com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData<LastPaymentModel> liveData;

    /**
     * classOfT goes to SugarCallback, and the LiveData passed in is the one the repository hands
     * back to its caller.
     */
    LastPaymentCallback(SugarNetworkLiveData<LastPaymentModel> data, Class<LastPaymentModel> classOfT) {
        super(classOfT);
        this.liveData = data;
    }

    @Override
    public void fail(LastPaymentModel response) {
        this.liveData.setValue(response);
    }

    @Override
    public void response(LastPaymentModel response) {
        this.liveData.setValue(response);
    }
}
