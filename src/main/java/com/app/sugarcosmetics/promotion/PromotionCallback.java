/*
 * Bridges a SugarCallback to a SugarNetworkLiveData. Success and failure both call setValue on the
 * same live data, so an observer gets a PromotionResponse either way and has to read its contents
 * to tell an answer from a failure.
 */
package com.app.sugarcosmetics.promotion;

import com.app.sugarcosmetics.entity.promotion.PromotionResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * Writes the response, or the failure body, into the repository's live data.
 */
final class PromotionCallback extends SugarCallback<PromotionResponse> {

    private final SugarNetworkLiveData<PromotionResponse> liveData;

    PromotionCallback(SugarNetworkLiveData<PromotionResponse> liveData, Class<PromotionResponse> responseClass) {
        super(responseClass);
        this.liveData = liveData;
    }

    @Override
    public void response(PromotionResponse body) {
        liveData.setValue(body);
    }

    @Override
    public void fail(PromotionResponse failedObject) {
        liveData.setValue(failedObject);
    }
}
