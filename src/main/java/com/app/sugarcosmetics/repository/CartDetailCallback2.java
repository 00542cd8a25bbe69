/*
 * Adapts a SugarCallback to write into one SugarNetworkLiveData. Both success and failure
 * responses become the live data's value, so observers can tell them apart only from the
 * CartDetailResponse itself.
 */
package com.app.sugarcosmetics.repository;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class CartDetailCallback2 extends SugarCallback<CartDetailResponse> {

    final SugarNetworkLiveData<CartDetailResponse> liveData;

    /**
     * Package-private, so only code in the repository package can create it.
     */
    CartDetailCallback2(
            SugarNetworkLiveData<CartDetailResponse> liveData, Class<CartDetailResponse> responseClass) {
        super(responseClass);
        this.liveData = liveData;
    }

    @Override
    public void response(CartDetailResponse response) {
         liveData.setValue(response);
    }

    @Override
    public void fail(CartDetailResponse failResponse) {
        liveData.setValue(failResponse);
    }
}
