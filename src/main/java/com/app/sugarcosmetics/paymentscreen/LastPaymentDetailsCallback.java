/*
 * Delivers the result of the last-payment-details request into the SugarNetworkLiveData given by
 * LastPaymentDetailsRepository. fail and response both call setValue with the payload, so a
 * failure replaces any earlier value just as a success does.
 */
package com.app.sugarcosmetics.paymentscreen;

import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class LastPaymentDetailsCallback extends SugarCallback<LastPaymentModel> {

    final com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData<LastPaymentModel> liveData;

    /**
     * Package-private; the repository builds it with LastPaymentModel.class, which is passed up to
     * SugarCallback.
     */
    LastPaymentDetailsCallback(SugarNetworkLiveData<LastPaymentModel> data, Class<LastPaymentModel> classOfT) {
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
