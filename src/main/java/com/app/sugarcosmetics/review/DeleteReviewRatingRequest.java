/*
 * Sends a review deletion for the current user as an asynchronous Retrofit call. It returns a
 * SugarNetworkLiveData that DeleteReviewCallback later fills with the DeleteReviewResponse. The
 * request body reuses the order-rating request type, so the fields that identify the review come
 * from that object.
 */
package com.app.sugarcosmetics.review;

import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingRequest;
import com.app.sugarcosmetics.entity.review.DeleteReviewResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * Deletes a customer's review asynchronously.
 */
public final class DeleteReviewRatingRequest extends BaseRequestRepository<CustomerOrderRatingRequest, DeleteReviewResponse> {

    public DeleteReviewRatingRequest() {
    }

    /**
     * Deletes the current user's review of the request's product (deleteCustomerReview).
     */
    public SugarNetworkLiveData<DeleteReviewResponse> deleteReview(final CustomerOrderRatingRequest request) {
        final SugarNetworkLiveData<DeleteReviewResponse> liveData =
                new SugarNetworkLiveData<>();
        final ApiClient apiClient = ApiClient.INSTANCE;
        final SugarCosmeticsApi api = apiClient.createService(this, SugarCosmeticsApi.class);
        // The user id comes from the base repository. enqueue returns immediately, so the returned
        // live data holds no value until the callback sets one, on success or failure alike.
        api.deleteCustomerReview(getUserId(), request)
                .enqueue(new DeleteReviewCallback(liveData, DeleteReviewResponse.class));
        return liveData;
    }

    @Override
    public String getPath() {
        // The fixed path value this repository reports to its base class.
        return "reviews";
    }
}
