/*
 * Passes the server's reply to a recently-viewed post into the LiveData created by
 * RecentlyViewedRequestRepository. fail and response both set the holder to the body received, so
 * callers judge success from the SugarResponse itself.
 */
package com.app.sugarcosmetics.product.api;

import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

public final class RecentlyViewedRequestCallback extends SugarCallback<SugarResponse> {

    final SugarNetworkLiveData<SugarResponse> liveData;

    RecentlyViewedRequestCallback(SugarNetworkLiveData<SugarResponse> liveData, Class<SugarResponse> cls) {
        super(cls);
        this.liveData = liveData;
    }

    @Override
    public void fail(SugarResponse data) {
        this.liveData.setValue(data);
    }

    @Override
    public void response(SugarResponse response) {
        this.liveData.setValue(response);
    }
}
