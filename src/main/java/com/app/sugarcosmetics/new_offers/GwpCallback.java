/*
 * Turns an enqueued call's outcome into a LiveData value, using the response class given to
 * SugarCallback.
 */
package com.app.sugarcosmetics.new_offers;

import com.app.sugarcosmetics.entity.new_offer.ResponseDTO;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * Writes the response, or the failure body, into the repository's live data.
 */
final class GwpCallback extends SugarCallback<ResponseDTO> {

    /**
     * Supplied at construction and never reassigned.
     */
    private final SugarNetworkLiveData<ResponseDTO> liveData;

    GwpCallback(SugarNetworkLiveData<ResponseDTO> liveData, Class<ResponseDTO> responseClass) {
        super(responseClass);
        this.liveData = liveData;
    }

    @Override
    public void response(ResponseDTO body) {
        // Overwrites any earlier value, so observers get the latest body.
        liveData.setValue(body);
    }

    @Override
    public void fail(ResponseDTO failedObject) {
        // Goes to the same target as a success.
        liveData.setValue(failedObject);
    }
}
