/*
 * Passes a map of query values to the rating approval endpoint without blocking. It returns live
 * data that RatingCallback fills with the RatingResponse when the call completes, on success or
 * failure.
 */
package com.app.sugarcosmetics.review;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.review.RatingResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import java.util.Map;

/**
 * Fetches ratings asynchronously.
 */
public final class RatingsRequest extends BaseRepository<Map<String, ? extends String>, RatingResponse> {

    public RatingsRequest() {
    }

    /**
     * The declared return type is plain LiveData, so callers only observe it and cannot set values
     * themselves.
     */
    public LiveData<RatingResponse> fetchRatings(Map<String, String> queries) {
        SugarNetworkLiveData<RatingResponse> liveData =
                new SugarNetworkLiveData<>();

        ApiClient apiClient = ApiClient.INSTANCE;
        SugarCosmeticsApi api = apiClient.createService(this, SugarCosmeticsApi.class);
        // enqueue returns at once, so the live data is returned empty and gains a value only when
        // the callback runs.
        api.getRatingApproval(queries)
                .enqueue(new RatingCallback(liveData, RatingResponse.class));
        return liveData;
    }

    @Override
    public String getPath() {
        // The fixed path value this repository reports to its base class.
        return "reviews";
    }
}
