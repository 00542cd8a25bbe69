/*
 * Carries a delete-search network reply into the live data a screen observes, writing success and
 * failure the same way. An observer must therefore inspect the DeleteSearchResponse itself to tell
 * which happened.
 */
package com.app.sugarcosmetics.searchscreen;

import com.app.sugarcosmetics.entity.updatesearch.DeleteSearchResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

/**
 * Writes the answer, success or failure, to the live data the repository returned.
 */
final class DeleteSearchCallback extends SugarCallback<DeleteSearchResponse> {

    final SugarNetworkLiveData<DeleteSearchResponse> liveData;

    DeleteSearchCallback(SugarNetworkLiveData<DeleteSearchResponse> liveData, Class<DeleteSearchResponse> responseClass) {
        // The response class goes up to SugarCallback, and the live data is kept for both
        // outcomes.
        super(responseClass);
        this.liveData = liveData;
    }

    @Override
    public void response(DeleteSearchResponse response) {
        liveData.setValue(response);
    }

    @Override
    public void fail(DeleteSearchResponse failResponse) {
        liveData.setValue(failResponse);
    }
}
