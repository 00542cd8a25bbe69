/*
 * Runs the approved-reviews query as a blocking Retrofit call and returns the parsed body. It
 * returns null when any exception is thrown or the reply carries no body.
 */
package com.app.sugarcosmetics.review;

import com.app.sugarcosmetics.entity.review.ApprovedReviewResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;

import java.util.Map;

/**
 * Fetches approved reviews synchronously; returns null when the call fails.
 */
public final class ApprovedReviewsRequest extends BaseRepository<Map<String, ? extends String>, ApprovedReviewResponse> {

    public ApprovedReviewsRequest() {
    }

    public ApprovedReviewResponse fetchApprovedReviews(Map<String, String> queries) {
        ApprovedReviewResponse response = null;
        try {
            ApiClient apiClient = ApiClient.INSTANCE;
            SugarCosmeticsApi api = apiClient.createService(this, SugarCosmeticsApi.class);
            // execute() blocks the calling thread, so call this off the main thread. body() is
            // null for a non-success reply, which callers cannot tell apart from a thrown failure.
            response = api.getApprovedReviews(queries).execute().body();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    public String getPath() {
        // The fixed path value this repository reports to its base class.
        return "reviews";
    }
}
