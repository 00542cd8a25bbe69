/*
 * Sends an edited review for the current user without blocking. The reply is a
 * CustomerOrderRatingResponse, so this reuses CustomerOrderRatingCallback, which sets the result
 * on the returned live data on success or failure.
 */
package com.app.sugarcosmetics.review;

import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingResponse;
import com.app.sugarcosmetics.entity.review.UpdateReviewRequest;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class ReviewUpdateRequest extends BaseRequestRepository<UpdateReviewRequest, CustomerOrderRatingResponse> {

    public ReviewUpdateRequest() {
    }

    public SugarNetworkLiveData<CustomerOrderRatingResponse> updateReview(final UpdateReviewRequest request) {
        final SugarNetworkLiveData<CustomerOrderRatingResponse> liveData = new SugarNetworkLiveData<>();
        ApiClient apiClient = ApiClient.INSTANCE;
        SugarCosmeticsApi api = apiClient.createService(this, SugarCosmeticsApi.class);
        // The user id comes from the base repository. enqueue returns at once, so the returned
        // live data starts empty and receives the response only when the callback runs.
        api.updateCustomerRating(getUserId(), request)
                .enqueue(new CustomerOrderRatingCallback(liveData, CustomerOrderRatingResponse.class));
        return liveData;
    }

    @Override
    public String getPath() {
        // The fixed path value this repository reports to its base class, the same as the other
        // review requests.
        return "reviews";
    }
}
