/*
 * Delivers the address-update request's outcome into a SugarNetworkLiveData. The fail and response
 * paths both end in the same setValue, so whoever observes that LiveData sees every result,
 * whether the request succeeded or failed.
 */
package com.app.sugarcosmetics.addresscreen.repository;

import com.app.sugarcosmetics.entity.address.CreateAddressReponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * Callback used by the UpdateAddressRepository. Success and failure bodies both go to the same LiveData,
 * so observers must inspect the response itself to tell them apart.
 */
public final class UpdateAddressCallback extends SugarCallback<CreateAddressReponse> {
    /**
     * The caller supplies this LiveData and keeps observing it; each callback overwrites the
     * previous value.
     */
    final SugarNetworkLiveData<CreateAddressReponse> liveData;

    @Override
    public void fail(CreateAddressReponse t) {
        this.liveData.setValue(t);
    }

    @Override
    public void response(CreateAddressReponse t) {
        this.liveData.setValue(t);
    }

    UpdateAddressCallback(SugarNetworkLiveData<CreateAddressReponse> liveData, Class<CreateAddressReponse> object) {
        super(object);
        this.liveData = liveData;
    }
}
