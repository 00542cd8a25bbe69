/*
 * Sets the CustomerCare result on the live data it was built with, whether the call succeeded or
 * failed. Observers therefore see one type for both outcomes and need its contents to tell them
 * apart.
 */
package com.app.sugarcosmetics.repository;

import com.app.sugarcosmetics.entity.CustomerCare;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class CustomerCareCallback extends SugarCallback<CustomerCare> {
    final SugarNetworkLiveData<CustomerCare> data;

    CustomerCareCallback(final SugarNetworkLiveData<CustomerCare> liveData, Class<CustomerCare> responseClass) {
        super(responseClass);
        this.data = liveData;
    }

    @Override
    public void fail(CustomerCare failResponse) {
        this.data.setValue(failResponse);
    }

    @Override
    public void response(CustomerCare response) {
        this.data.setValue(response);
    }
}
