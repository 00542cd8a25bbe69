/*
 * Posts a new review for the current user without blocking. It returns live data that
 * ReviewCallback fills with the ReviewResponse on success or failure.
 */
package com.app.sugarcosmetics.review;

import com.app.sugarcosmetics.entity.review.ReviewRequest;
import com.app.sugarcosmetics.entity.review.ReviewResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class ReviewSubmitRequest extends BaseRequestRepository<ReviewRequest, ReviewResponse> {

    public ReviewSubmitRequest() {
    }

    public SugarNetworkLiveData<ReviewResponse> submitReview(final ReviewRequest request) {
        final SugarNetworkLiveData<ReviewResponse> liveData =
                new SugarNetworkLiveData<>();
        final ApiClient apiClient = ApiClient.INSTANCE;
        // Uses createServiceDefaultGson, whereas the other review requests here use createService,
        // so the service this call runs on comes from a different factory.
        final SugarCosmeticsApi api = apiClient.createServiceDefaultGson(this, SugarCosmeticsApi.class);
        // The user id comes from the base repository. enqueue returns immediately, so the live
        // data is empty until the callback sets it.
        api.postRating(getUserId(), request)
                .enqueue(new ReviewCallback(liveData, ReviewResponse.class));
        return liveData;
    }

    @Override
    public String getPath() {
        // The fixed path value this repository reports to its base class.
        return "reviews";
    }
}
