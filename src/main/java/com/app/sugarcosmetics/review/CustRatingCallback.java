/*
 * Bridges a network callback to a SugarNetworkLiveData by setting the received CustRatingResponse
 * as its value.
 */
package com.app.sugarcosmetics.review;

import com.app.sugarcosmetics.entity.orders.CustRatingResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * Posts the customer rating result, success or failure, to the given live data.
 */
public final class CustRatingCallback extends SugarCallback<CustRatingResponse> {

    /**
     * Created by CustRatingRequest and returned to its caller, who observes it.
     */
    final SugarNetworkLiveData<CustRatingResponse> liveData;

    CustRatingCallback(SugarNetworkLiveData<CustRatingResponse> liveData, Class<CustRatingResponse> responseClass) {
        super(responseClass);
        this.liveData = liveData;
    }

    @Override
    public void response(final CustRatingResponse response) {
        // LiveData.setValue must run on the main thread, so this relies on being invoked there.
        liveData.setValue(response);
    }

    @Override
    public void fail(final CustRatingResponse response) {
        // A failure sets the same response type as a success, so observers must inspect the value
        // itself to tell the two apart.
        liveData.setValue(response);
    }

}
