/*
 * Receives the reply to a gift-card add-to-cart call made by AddGiftCardToCartRepository and
 * stores it in the LiveData that repository returned. The class token goes to SugarCallback, and
 * fail and response both set their body on that one holder unchanged.
 */
package com.app.sugarcosmetics.product.api;

import com.app.sugarcosmetics.entity.ProductAddToCartResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class GiftCardAddToCartCallback extends SugarCallback<ProductAddToCartResponse> {

    final SugarNetworkLiveData<ProductAddToCartResponse> liveData;

    GiftCardAddToCartCallback(SugarNetworkLiveData<ProductAddToCartResponse> liveData, Class<ProductAddToCartResponse> cls) {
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
