/*
 * Handles a successful delivery-check response. When the server flags reviews as enabled, it opens
 * the add-review bottom sheet for the current product and variant; otherwise it shows the server
 * message in a MessageDialog. The variant comes from a tag on the view passed in by
 * DeliveryCheckHandler, and the sheet's argument bundle carries product, variant, review request
 * and source screen.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.DeliveryCheckResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.review.dialogfragment.AddReviewBottomSheetDialogFragment
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class DeliveryCheckObserver(
    private val productFragment: ProductFragment,
    private val view: View,
    activity: FragmentActivity?,
    handler: SugarHttpHandler,
) : SugarBlockingUiNetworkObserver<DeliveryCheckResponse, RefreshTokenMainRespone>(
    activity as AppCompatActivity, handler
) {

    override fun responseIsOkWithSuccessFromSugarServer(response: DeliveryCheckResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // Comparing with true treats a null response, resbody or flag as not enabled, so those
        // cases fall through to the message dialog.
        if (response?.resbody?.isReviewEnabled == true) {
            val product: Product? = productFragment.productScreenResponse?.resbody
            println("Product Object : $product")
            // The cast yields null when no tag is stored under tag_variant; a tag of another type
            // throws ClassCastException.
            val variant: Variants? = view.getTag(R.string.tag_variant) as Variants?
            response.resbody?.variants
            val bundle = Bundle().apply {
                putParcelable(Constants.Bundle.product, product)
                putParcelable(Constants.Bundle.variant, variant)
                putParcelable(Constants.Bundle.review, productFragment.getReviewRequest())
                putString(Constants.source_Screen_Name, "product_screen")
            }
            val addReviewBottomSheetDialogFragment =
                AddReviewBottomSheetDialogFragment().apply {
                    setArguments(bundle)
                }
            addReviewBottomSheetDialogFragment.show(
                appCompatActivity.supportFragmentManager,
                AddReviewBottomSheetDialogFragment::class.java.name
            )
            // The listener is attached after show(), which commits the fragment transaction
            // asynchronously, so the sheet is not yet on screen here.
            addReviewBottomSheetDialogFragment.setOnReviewSubmittedListener(
                ReviewSubmitListener(productFragment)
            )
        } else {
            MessageDialog(appCompatActivity).show("${response?.message}")
        }
    }
}
