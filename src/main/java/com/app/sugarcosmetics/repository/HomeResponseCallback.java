/*
 * Forwards a home response into live data. fail and response both set the same live data, so
 * observers receive the body either way and must inspect it to tell failure from success.
 */
package com.app.sugarcosmetics.repository;

import com.app.sugarcosmetics.entity.HomeResponseMainBody;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class HomeResponseCallback extends SugarCallback<HomeResponseMainBody> {
    final SugarNetworkLiveData<HomeResponseMainBody> data;

    HomeResponseCallback(final SugarNetworkLiveData<HomeResponseMainBody> liveData, Class<HomeResponseMainBody> responseClass) {
        super(responseClass);
        this.data = liveData;
    }

    @Override
    public void fail(HomeResponseMainBody homeResponseMainBody) {
        // LiveData.setValue only works on the main thread, so these callbacks must be delivered
        // there.
        this.data.setValue(homeResponseMainBody);
    }

    @Override
    public void response(HomeResponseMainBody homeResponseMainBody) {
        this.data.setValue(homeResponseMainBody);
    }
}
