package com.app.sugarcosmetics.entity.review

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of deleting a review.
 */
class DeleteReviewResponse : SugarResponse()
