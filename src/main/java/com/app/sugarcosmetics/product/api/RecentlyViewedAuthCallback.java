/*
 * Stores the recently-viewed reply for a signed-in session, the branch RecentlyViewedRepository
 * takes when a session exists. It does exactly what RecentlyViewedGuestCallback does: fail and
 * response both set the shared LiveData to the received body, so the two branches look the same to
 * observers.
 */
package com.app.sugarcosmetics.product.api;

import com.app.sugarcosmetics.entity.product.RecentlyViewedProductResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class RecentlyViewedAuthCallback extends SugarCallback<RecentlyViewedProductResponse> {

    final SugarNetworkLiveData<RecentlyViewedProductResponse> liveData;

    RecentlyViewedAuthCallback(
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
