/*
 * Feeds a CategoryV2Response request's outcome into a SugarNetworkLiveData. Failure and success
 * both use setValue with their object, so whoever observes has to inspect the response to know
 * which one happened.
 */
package com.app.sugarcosmetics.repository;

import com.app.sugarcosmetics.entity.category.CategoryV2Response;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class CategoryCallback extends SugarCallback<CategoryV2Response> {
    final SugarNetworkLiveData<CategoryV2Response> data;

    CategoryCallback(final SugarNetworkLiveData<CategoryV2Response> liveData, Class<CategoryV2Response> responseClass) {
        super(responseClass);
        this.data = liveData;
    }

    @Override
    public void fail(CategoryV2Response failResponse) {
        this.data.setValue(failResponse);
    }

    @Override
    public void response(CategoryV2Response response) {
        this.data.setValue(response);
    }
}
