/*
 * Runs a blocking search. It builds the API service for the base URL, sends the query with the
 * value of getUserId as the first argument, and returns the parsed body. It returns null when that
 * value is null or when any exception is thrown while building, sending or reading the call.
 */
package com.app.sugarcosmetics.searchscreen;

import com.app.sugarcosmetics.entity.search.Query;
import com.app.sugarcosmetics.entity.search.SearchResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;

public final class SearchRepository extends BaseRepository<Query, SearchResponse> {
    public SearchResponse search(Query request) {
        try {
            SugarCosmeticsApi sugarCosmeticsApi = ApiClient.INSTANCE.createServiceForUrl(getBaseUrl(), SugarCosmeticsApi.class);
            String userId = this.getUserId();
            if (userId != null) {
                return (SearchResponse) sugarCosmeticsApi.searchV2(userId, request).execute().body();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected String getUserId() {
        return "Bearer YOUR_SEARCH_API_TOKEN";
    }

    protected String getBaseUrl() {
        return "https://YOUR_SEARCHTAP_APP_ID-fast.searchtap.net/";
    }
}
