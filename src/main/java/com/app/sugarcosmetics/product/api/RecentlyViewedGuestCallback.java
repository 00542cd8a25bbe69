/*
 * Stores the recently-viewed reply for the no-session branch of RecentlyViewedRepository, which
 * queries by device. fail and response both set the given LiveData to the received body unchanged,
 * as RecentlyViewedAuthCallback does, so observers cannot tell from the value which branch
 * supplied it.
 */
package com.app.sugarcosmetics.product.api;

import com.app.sugarcosmetics.entity.product.RecentlyViewedProductResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class RecentlyViewedGuestCallback extends SugarCallback<RecentlyViewedProductResponse> {

    final SugarNetworkLiveData<RecentlyViewedProductResponse> liveData;

    RecentlyViewedGuestCallback(
            SugarNetworkLiveData<RecentlyViewedProductResponse> liveData,
            Class<RecentlyViewedProductResponse> cls
    ) {
        super(cls);
        this.liveData = liveData;
    }

    @Override
    public void fail(RecentlyViewedProductResponse data) {
        this.liveData.setValue(data);
    }

    @Override
    public void response(RecentlyViewedProductResponse response) {
        this.liveData.setValue(response);
    }
}
