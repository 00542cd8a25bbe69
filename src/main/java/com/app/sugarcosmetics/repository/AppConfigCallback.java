/*
 * Delivers a CategoryResponse call's result into the given live data. Success and failure both
 * call setValue, so the observer receives the same type either way and must read its contents to
 * tell them apart.
 */
package com.app.sugarcosmetics.repository;

import com.app.sugarcosmetics.entity.category.CategoryResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class AppConfigCallback extends SugarCallback<CategoryResponse> {
    final SugarNetworkLiveData<CategoryResponse> data;

    AppConfigCallback(final SugarNetworkLiveData<CategoryResponse> liveData, Class<CategoryResponse> responseClass) {
        super(responseClass);
        this.data = liveData;
    }

    @Override
    public void fail(CategoryResponse failResponse) {
        this.data.setValue(failResponse);
    }

    @Override
    public void response(CategoryResponse response) {
        this.data.setValue(response);
    }
}
