/*
 * Receives the reply to a swatches add-to-cart call from AddSwatchesToCartRepository and sets it
 * on the LiveData that repository returned. Like the other add-to-cart callbacks here, it makes no
 * change to the body and treats fail and response the same way.
 */
package com.app.sugarcosmetics.product.api;

import com.app.sugarcosmetics.entity.ProductAddToCartResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class SwatchesAddToCartCallback extends SugarCallback<ProductAddToCartResponse> {

    final SugarNetworkLiveData<ProductAddToCartResponse> liveData;

    SwatchesAddToCartCallback(SugarNetworkLiveData<ProductAddToCartResponse> liveData, Class<ProductAddToCartResponse> cls) {
        super(cls);
        this.liveData = liveData;
    }

    @Override
    public void fail(ProductAddToCartResponse data) {
        this.liveData.setValue(data);
    }

    @Override
    public void response(ProductAddToCartResponse response) {
        this.liveData.setValue(response);
    }
}
