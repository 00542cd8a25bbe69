/*
 * Delivers the saved-address list request's outcome into a SugarNetworkLiveData. The fail and
 * response paths both call the same setValue, so the caller's observer receives every outcome.
 */
package com.app.sugarcosmetics.addresscreen.repository;

import com.app.sugarcosmetics.entity.address.GetAddresses;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * Callback used by the GetAddressesRepository. Success and failure bodies both go to the same LiveData,
 * so observers must inspect the response itself to tell them apart.
 */
public final class GetAddressesCallback extends SugarCallback<GetAddresses> {
    /**
     * The caller supplies this LiveData and observes it; each callback replaces the value it held
     * before.
     */
    final SugarNetworkLiveData<GetAddresses> liveData;

    @Override
    public void fail(GetAddresses t) {
        this.liveData.setValue(t);
    }

    @Override
    public void response(GetAddresses t) {
        this.liveData.setValue(t);
    }

    GetAddressesCallback(SugarNetworkLiveData<GetAddresses> liveData, Class<GetAddresses> object) {
        super(object);
        this.liveData = liveData;
    }
}
