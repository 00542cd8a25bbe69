/*
 * Receives the reply to the by-handle recommendation call made in SimilarProductAltRepository and
 * sets it on that repository's LiveData. It behaves the same as SimilarProductsCallback; each of
 * the two recommendation repositories here constructs its own callback class.
 */
package com.app.sugarcosmetics.product.api;

import com.app.sugarcosmetics.entity.product.SimilarProductResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class SimilarProductAltCallback extends SugarCallback<SimilarProductResponse> {

    final SugarNetworkLiveData<SimilarProductResponse> liveData;

    SimilarProductAltCallback(SugarNetworkLiveData<SimilarProductResponse> liveData, Class<SimilarProductResponse> cls) {
        super(cls);
        this.liveData = liveData;
    }

    @Override
    public void fail(SimilarProductResponse data) {
        this.liveData.setValue(data);
    }

    @Override
    public void response(SimilarProductResponse response) {
        this.liveData.setValue(response);
    }
}
