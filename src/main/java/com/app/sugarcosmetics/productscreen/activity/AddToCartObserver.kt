/*
 * Turns the add-to-cart reply into feedback on the swatch screen. A server-side failure shows the
 * reply message in a snackbar on the add-to-cart button. A success logs analytics, shows a
 * CustomSnackbar chosen by the offer fields, refreshes the bag badge and reports the add to
 * WebEngage. Product details are read from the activity at the moment the reply arrives.
 */
package com.app.sugarcosmetics.productscreen.activity

import android.view.View
import android.view.ViewGroup
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.customview.snackbar.CustomSnackbar
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.activity_shades_screen.*

class AddToCartObserver(private val activity: SwatchesShadeActivity, handler: AddToCartHandler) :
    SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(
        activity,
        handler
    ) {
    override fun responseIsOkWithFailFromSugarServer(responseBody: ProductAddToCartResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        // A null body or message becomes the text "null" here, because toString on null yields
        // that string.
        val message = responseBody?.message.toString()
        Snackbar.make(activity.button_add_to_cart, message, Snackbar.LENGTH_LONG).show()
    }

    override fun responseIsOkWithSuccessFromSugarServer(responseBody: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(responseBody)
        try {

            // Any exception here is caught, including the cast failing when price is null, so the
            // snackbar and bag update below still run.
            AppEventTracker.logAddToCartContent(
                appCompatActivity,
                activity.product?.title.toString(),
                activity.product?.product_id.toString(),
                activity.product?.price as Double,
                activity.product?.product_type.toString()

            )
        } catch (exception: Exception) {
            // Analytics errors do not interrupt the cart flow
        }
        val message = responseBody?.message.toString()


        // android.R.id.content is the activity's root content frame, used as the parent view for
        // the custom snackbar.
        val group = activity.findViewById<View>(android.R.id.content) as ViewGroup
        // There are three outcomes. A blank or missing offerText shows message with "View Cart".
        // An offerText with isOfferApplied true shows offerText with "View Cart". Any other
        // offerText shows it with "Shop More"; for example, a non-blank offerText with
        // isOfferApplied null takes that last branch.
        if (responseBody?.offerText.isNullOrBlank()) {
            CustomSnackbar.make(group, 3500).run {
                setMessage(responseBody?.message.toString())
                setAction("View Cart", activity, Constants.Activity.productScreenActivity)
                show()
            }
        } else {
            if (responseBody?.isOfferApplied == true) {
                CustomSnackbar.make(group, 3500).run {
                    setMessage(responseBody?.offerText.toString())
                    setAction("View Cart", activity, Constants.Activity.productScreenActivity)
                    show()
                }
            } else {
                CustomSnackbar.make(group, 3500).run {
                    setMessage(responseBody?.offerText.toString())
                    setAction("Shop More", activity, Constants.Activity.productScreenActivity)
                    show()
                }
            }
        }

        // A null or non-positive bag_quantity hides the badge instead of showing a count.
        activity.updateBagCount(responseBody?.bag_quantity)
        // compare_at_price goes through parsePrice, so a blank value becomes null. A product
        // without images sends an empty list, and an image with a null src sends "null".
        WebEngageTracker.trackAddToCart(
            "collection screen",
            activity.product?.title,
            activity.selectedVariant?.title,
            activity.product?.product_id,
            activity.product?.product_type,
            activity.selectedVariant?.price,
            SugarTypeMapper.resolveProductType(activity.product?.sugar_type),

            activity.parsePrice(activity.selectedVariant?.compare_at_price),
            activity.product?.images?.map { it?.src.toString() } ?: ArrayList(),
            activity.product?.rating?.average,
            activity.product?.rating?.count,
            activity.product?.tags
        )

    }
}
