/*
 * Delivers the outcome of a delivery-check request to the LiveData created by
 * DeliveryCheckRepository. The constructor is package-private, so only classes in this package can
 * create the callback. fail and response both write into the same holder, so success and failure
 * must be told apart from the DeliveryCheckResponse.
 */
package com.app.sugarcosmetics.product.api;

import com.app.sugarcosmetics.entity.product.DeliveryCheckResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class DeliveryCheckCallback extends SugarCallback<DeliveryCheckResponse> {

    final SugarNetworkLiveData<DeliveryCheckResponse> liveData;

    DeliveryCheckCallback(SugarNetworkLiveData<DeliveryCheckResponse> liveData, Class<DeliveryCheckResponse> cls) {
        super(cls);
        this.liveData = liveData;
    }

    @Override
    public void fail(DeliveryCheckResponse data) {
        this.liveData.setValue(data);
    }

    @Override
    public void response(DeliveryCheckResponse response) {
        this.liveData.setValue(response);
    }
}
