/*
 * Bridges the delete-review network callback to a SugarNetworkLiveData by setting the received
 * DeleteReviewResponse as its value.
 */
package com.app.sugarcosmetics.review;

import com.app.sugarcosmetics.entity.review.DeleteReviewResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * Posts the delete review result, success or failure, to the given live data.
 */
public final class DeleteReviewCallback extends SugarCallback<DeleteReviewResponse> {

    /**
     * Created by DeleteReviewRatingRequest and handed back to its caller for observing.
     */
    final SugarNetworkLiveData<DeleteReviewResponse> liveData;

    DeleteReviewCallback(SugarNetworkLiveData<DeleteReviewResponse> liveData, Class<DeleteReviewResponse> responseClass) {
        super(responseClass);
        this.liveData = liveData;
    }

    @Override
    public void response(final DeleteReviewResponse response) {
        // LiveData.setValue must run on the main thread, so this relies on being invoked there.
        liveData.setValue(response);
    }

    @Override
    public void fail(final DeleteReviewResponse response) {
        // A failure delivers the same response type as a success, so observers inspect the value
        // itself.
        liveData.setValue(response);
    }

}
