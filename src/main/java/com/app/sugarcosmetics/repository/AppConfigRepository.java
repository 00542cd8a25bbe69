/*
 * Loads the category list from getCategories for the current user and returns live data that
 * AppConfigCallback fills.
 */
package com.app.sugarcosmetics.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.category.CategoryResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * Extends BaseRepository directly, with Void as the request type, because getCategories sends only
 * the user id.
 */
public final class AppConfigRepository extends
        BaseRepository<Void, CategoryResponse> {

    public LiveData<CategoryResponse> getCategories() {
        var liveData = new SugarNetworkLiveData<CategoryResponse>();
        var apiClient = ApiClient.INSTANCE;
        var apiService = apiClient.createService(this, SugarCosmeticsApi.class);
        // The user id may be null when no one is signed in.
        apiService.getCategories(getUserId()).enqueue(new AppConfigCallback(liveData, CategoryResponse.class));
        return liveData;
    }

    @Override
    public String getPath() {
        return "appconfig";
    }

}
