/*
 * Gives review screens one place to start the rating, submit, update and customer-rating calls.
 * Each request object is built lazily on first use and then reused for the life of this ViewModel,
 * which survives configuration changes. A screen rotated mid-call therefore keeps the same request
 * objects. Results come back as whatever LiveData the request returns, and that can be null.
 */
package com.app.sugarcosmetics.review.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.app.sugarcosmetics.entity.orders.CustRatingResponse
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingRequest
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingResponse
import com.app.sugarcosmetics.entity.review.RatingResponse
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.entity.review.ReviewResponse
import com.app.sugarcosmetics.entity.review.UpdateReviewRequest
import com.app.sugarcosmetics.review.CustRatingRequest
import com.app.sugarcosmetics.review.RatingsRequest
import com.app.sugarcosmetics.review.ReviewSubmitRequest
import com.app.sugarcosmetics.review.ReviewUpdateRequest

/**
 * Passes each review call to its request class in review/ and returns that request's LiveData.
 */
class ReviewViewModel : ViewModel() {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create a single
     * instance.
     */
    private val ratingsRequest by lazy { RatingsRequest() }
    private val reviewSubmitRequest by lazy { ReviewSubmitRequest() }
    private val reviewUpdateRequest by lazy { ReviewUpdateRequest() }
    private val custRatingRequest by lazy { CustRatingRequest() }

    /**
     * The params map is passed through unchanged.
     */
    fun getRatingCounts(params: Map<String, String>): LiveData<RatingResponse>? {
        return ratingsRequest.fetchRatings(params)
    }

    fun postReview(request: ReviewRequest): LiveData<ReviewResponse>? {
        return reviewSubmitRequest.submitReview(request)
    }

    fun updateReview(request: UpdateReviewRequest): LiveData<CustomerOrderRatingResponse>? {
        return reviewUpdateRequest.updateReview(request)
    }

    fun getCustomerOrderRating(request: CustomerOrderRatingRequest): LiveData<CustRatingResponse>? {
        return custRatingRequest.fetchCustRating(request)
    }
}
