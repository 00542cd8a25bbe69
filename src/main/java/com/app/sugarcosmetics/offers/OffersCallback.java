/*
 * Publishes the outcome of an enqueued offers call to a LiveData that the caller observes.
 */
package com.app.sugarcosmetics.offers;

import com.app.sugarcosmetics.entity.offers.Offers;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * Writes the offers, or the failure body, into the repository's live data.
 */
final class OffersCallback extends SugarCallback<Offers> {

    /**
     * Final and set once.
     */
    private final SugarNetworkLiveData<Offers> liveData;

    OffersCallback(SugarNetworkLiveData<Offers> liveData, Class<Offers> responseClass) {
        super(responseClass);
        this.liveData = liveData;
    }

    @Override
    public void response(Offers body) {
        // Replaces any earlier value.
        liveData.setValue(body);
    }

    @Override
    public void fail(Offers failedObject) {
        // A failure lands in the same slot as a success, so observers read its contents.
        liveData.setValue(failedObject);
    }
}
