/*
 * Loads category data for the current user under the "appconfig" path; fetchCategories enqueues
 * the request and returns live data that CategoryCallback fills later.
 */
package com.app.sugarcosmetics.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.category.CategoryV2Response;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class AppConfigCategoryRepository extends BaseRepository<Void, CategoryV2Response> {
    @Override
    public String getPath() {
        return "appconfig";
    }

    public LiveData<CategoryV2Response> fetchCategories() {
        SugarNetworkLiveData liveData = new SugarNetworkLiveData();
        // The method returns before the response arrives, and observers get the value once the
        // callback sets it.
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).getCategoriesV2(this.getUserId()).enqueue(new CategoryCallback(liveData, CategoryV2Response.class));
        return liveData;
    }
}
