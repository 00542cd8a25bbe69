/*
 * Bridges a network callback to a SugarNetworkLiveData by setting the received
 * CustomerOrderRatingResponse as its value. ReviewUpdateRequest uses it for review updates.
 */
package com.app.sugarcosmetics.review;

import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * Posts the order rating result, success or failure, to the given live data.
 */
public final class CustomerOrderRatingCallback extends SugarCallback<CustomerOrderRatingResponse> {

    /**
     * Created by ReviewUpdateRequest and returned to its caller for observing.
     */
    final SugarNetworkLiveData<CustomerOrderRatingResponse> liveData;

    CustomerOrderRatingCallback(SugarNetworkLiveData<CustomerOrderRatingResponse> liveData,
                                Class<CustomerOrderRatingResponse> responseClass) {
        super(responseClass);
        this.liveData = liveData;
    }

    @Override
    public void response(final CustomerOrderRatingResponse response) {
        // LiveData.setValue must run on the main thread, so this relies on being invoked there.
        liveData.setValue(response);
    }

    @Override
    public void fail(final CustomerOrderRatingResponse response) {
        // A failure sets the same response type as a success, so observers inspect the value to
        // tell the outcomes apart.
        liveData.setValue(response);
    }

}
