/*
 * Opens the edit-review sheet when the customer's existing rating for a line item arrives. It puts
 * the item's price in a Variants and adds the title, the returned review and the source screen
 * name as arguments. It then shows the sheet and registers a ReviewEditListener that receives the
 * shared adapter holder.
 */
package com.app.sugarcosmetics.orderscreen

import android.os.Bundle

import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.orders.CustRatingResponse
import com.app.sugarcosmetics.entity.orders.Line_items
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.review.dialogfragment.EditReviewBottomSheetDialogFragment
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import kotlin.jvm.internal.Ref

class ReviewRatingObserver(appCompatActivity: OrderDetailActivity, sugarHttpHandler: OnClickSugarHttpHandler, val lineItems: Line_items?, private val adapterRef: Ref.ObjectRef<ProductAdapter>) : SugarBlockingUiNetworkObserver<CustRatingResponse, RefreshTokenMainRespone>(appCompatActivity, sugarHttpHandler) {

    private val activity = appCompatActivity as OrderDetailActivity

    override fun responseIsOkWithSuccessFromSugarServer(response: CustRatingResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        val args = Bundle()
        val variant = Variants()
        // lineItems must not be null here, because !! throws; after this check, the next line can
        // use it directly.
        variant.price = lineItems!!.price
        // The title is added only when present.
        lineItems.title?.let { args.putString(Constants.Bundle.title, it.toString()) }
        args.putParcelable(Constants.Bundle.variant, variant)
        args.putParcelable(Constants.Bundle.review, response?.resbody)
        args.putString(Constants.source_Screen_Name, "order_detail_screen")
        val rate = EditReviewBottomSheetDialogFragment()
        rate.arguments = args
        rate.show(activity.supportFragmentManager, EditReviewBottomSheetDialogFragment::class.java.name)
        // The listener is set after show and is given the same adapter holder this observer
        // received.
        rate.setOnReviewSubmitListener(ReviewEditListener(adapterRef))
    }

}
