/*
 * Receives the delete-card API result and publishes it to the live data it was given.
 */
package com.app.sugarcosmetics.razorpay;

import com.app.sugarcosmetics.entity.razorpay.DeleteCardResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class DeleteCardCallback extends SugarCallback<DeleteCardResponse> {

    final SugarNetworkLiveData<DeleteCardResponse> liveData;

    DeleteCardCallback(SugarNetworkLiveData<DeleteCardResponse> liveData, Class<DeleteCardResponse> mClazz) {
        super(mClazz);

        this.liveData = liveData;
    }

    /**
     * Failure and success both set the same live data, so observers get a DeleteCardResponse
     * either way and must tell the cases apart from its contents.
     */
    @Override
    public void fail(DeleteCardResponse orderResponse) {
        liveData.setValue(orderResponse);
    }

    @Override
    public void response(DeleteCardResponse orderResponse) {
        liveData.setValue(orderResponse);
    }
}
