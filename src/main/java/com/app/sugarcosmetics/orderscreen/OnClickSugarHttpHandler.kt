/*
 * Fetches the customer's rating for one line item's product. It builds a request from the product
 * id, asks the activity's review view model, and observes the result with a ReviewRatingObserver;
 * a null result is not observed.
 */
package com.app.sugarcosmetics.orderscreen

import kotlin.jvm.internal.Ref

import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingRequest
import com.app.sugarcosmetics.entity.orders.Line_items
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class OnClickSugarHttpHandler(private val activity: OrderDetailActivity, private val lineItems: Line_items?, private val adapterRef: Ref.ObjectRef<ProductAdapter>) : SugarHttpHandler() {


    override fun execute() {
        val cRequest = CustomerOrderRatingRequest(lineItems?.product_id)
        val data = activity.reviewViewModel.getCustomerOrderRating(cRequest)
        data?.observe(activity, ReviewRatingObserver(activity, this, lineItems, adapterRef))
    }
}
