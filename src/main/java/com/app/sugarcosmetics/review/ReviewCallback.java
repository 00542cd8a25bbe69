/*
 * Bridges the review-submit network callback to a SugarNetworkLiveData by setting the received
 * ReviewResponse as its value.
 */
package com.app.sugarcosmetics.review;

import com.app.sugarcosmetics.entity.review.ReviewResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * Posts the review submit result, success or failure, to the given live data.
 */
public final class ReviewCallback extends SugarCallback<ReviewResponse> {

    /**
     * Created by ReviewSubmitRequest and returned to its caller for observing.
     */
    final SugarNetworkLiveData<ReviewResponse> liveData;

    ReviewCallback(SugarNetworkLiveData<ReviewResponse> liveData, Class<ReviewResponse> responseClass) {
        super(responseClass);
        this.liveData = liveData;
    }

    @Override
    public void response(final ReviewResponse response) {
        // LiveData.setValue must run on the main thread, so this relies on being invoked there.
        liveData.setValue(response);
    }

    @Override
    public void fail(final ReviewResponse response) {
        // A failure sets the same type as a success, so observers inspect the value.
        liveData.setValue(response);
    }

}
