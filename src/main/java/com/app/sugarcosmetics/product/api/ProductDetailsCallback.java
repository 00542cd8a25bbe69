/*
 * Publishes the outcome of an enqueued product-details call into a LiveData passed in by
 * ProductDetailsRepository's fetch.
 */
package com.app.sugarcosmetics.product.api;

import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.entity.product.ProductDetailsResponse;

/**
 * Forwards the product details for ProductDetailsRepository. Failures and results go to the same
 * LiveData.
 */
public final class ProductDetailsCallback extends SugarCallback<ProductDetailsResponse> {

    /**
     * Package-visible and final; fetch creates a new LiveData for every call.
     */
    final SugarNetworkLiveData<ProductDetailsResponse> liveData;

    ProductDetailsCallback(SugarNetworkLiveData<ProductDetailsResponse> liveData, Class<ProductDetailsResponse> cls) {
        super(cls);
        this.liveData = liveData;
    }

    @Override
    public void fail(ProductDetailsResponse data) {
        // Failure bodies pass on unchanged.
        this.liveData.setValue(data);
    }

    @Override
    public void response(ProductDetailsResponse response) {
        // Overwrites any earlier value, so observers see only the newest.
        this.liveData.setValue(response);
    }
}
