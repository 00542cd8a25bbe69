/*
 * Routes the reply of a cart-count request into the LiveData supplied by CartQuantityRepository.
 * fail and response both set that same holder, so an observer gets one value per call and must
 * inspect the CartQuantityResponse to see whether it failed.
 */
package com.app.sugarcosmetics.product.api;

import com.app.sugarcosmetics.entity.CartQuantityResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class CartQuantityCallback extends SugarCallback<CartQuantityResponse> {

    final SugarNetworkLiveData<CartQuantityResponse> liveData;

    CartQuantityCallback(SugarNetworkLiveData<CartQuantityResponse> liveData, Class<CartQuantityResponse> cls) {
        super(cls);
        this.liveData = liveData;
    }

    @Override
    public void fail(CartQuantityResponse data) {
        this.liveData.setValue(data);
    }

    @Override
    public void response(CartQuantityResponse response) {
        this.liveData.setValue(response);
    }
}
