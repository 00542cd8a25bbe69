/*
 * Bridges the ratings network callback to a SugarNetworkLiveData by setting the received
 * RatingResponse as its value.
 */
package com.app.sugarcosmetics.review;

import com.app.sugarcosmetics.entity.review.RatingResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * Posts the rating result, success or failure, to the given live data.
 */
public final class RatingCallback extends SugarCallback<RatingResponse> {

    /**
     * Created by RatingsRequest and returned to its caller for observing.
     */
    final SugarNetworkLiveData<RatingResponse> liveData;

    RatingCallback(SugarNetworkLiveData<RatingResponse> liveData, Class<RatingResponse> responseClass) {
        super(responseClass);
        this.liveData = liveData;
    }

    @Override
    public void response(final RatingResponse response) {
        // LiveData.setValue must run on the main thread, so this relies on being invoked there.
        liveData.setValue(response);
    }

    @Override
    public void fail(final RatingResponse response) {
        // A failure sets the same type as a success, so observers inspect the value itself.
        liveData.setValue(response);
    }

}
