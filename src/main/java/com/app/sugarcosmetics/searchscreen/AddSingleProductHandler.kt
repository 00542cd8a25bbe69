/*
 * Adds one product to the cart from the search screen and reacts to the server's answer. execute
 * asks the activity's productScreenViewModel for a LiveData and observes it for the activity's
 * lifecycle. It observes through a SugarBlockingUiNetworkObserver that is also given this handler.
 * A failure reported by the server shows the response message in a MessageDialog. A success shows
 * a snackbar, loads the cart quantity again and sends add-to-cart events, the last one built from
 * fields of the search result.
 */
package com.app.sugarcosmetics.searchscreen

import android.view.ViewGroup
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.customview.snackbar.CustomSnackbar
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class AddSingleProductHandler(private val activity: UpdateSearchScreenActivity, private val product: SingleProduct, private val results: Results) : SugarHttpHandler(activity) {

    override fun execute() {
        val liveData = activity.productScreenViewModel.addSingleProductToCart(product)
        // If addSingleProductToCart returns null, nothing is observed and neither callback runs.
        liveData?.observe(activity, object : SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(activity, this) {
            override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
                super.responseIsOkWithFailFromSugarServer()
                MessageDialog(activity).show(response?.message.toString())
            }

            override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
                super.responseIsOkWithSuccessFromSugarServer(response)
                AppEventTracker.logAddToCart(appCompatActivity)
                EventTracker.trackAddToCart(appCompatActivity,"search_screen")
                val message: String = response?.message.toString()
                val layout1: ViewGroup = activity.findViewById(android.R.id.content)
                // Picks the snackbar text and action. A null or blank offerText shows the plain
                // message with View Cart. Otherwise offerText is shown, with View Cart when the
                // offer is applied and Shop More when it is not.
                if (response?.offerText.isNullOrBlank()) {
                    val notification: CustomSnackbar = CustomSnackbar.make(layout1, 3500)
                    notification.setMessage(response?.message.toString())
                    notification.setAction("View Cart", activity, Constants.Activity.searchScreenActivity)
                    notification.show()
                } else {
                    // Comparing to true sends a null isOfferApplied to the Shop More branch, for
                    // example when offerText is set and isOfferApplied is null.
                    if (response?.isOfferApplied == true) {
                        val notification: CustomSnackbar = CustomSnackbar.make(layout1, 3500)
                        notification.setMessage(response?.offerText.toString())
                        notification.setAction("View Cart", activity, Constants.Activity.searchScreenActivity)
                        notification.show()
                    } else {
                        val notification: CustomSnackbar = CustomSnackbar.make(layout1, 3500)
                        notification.setMessage(response?.offerText.toString())
                        notification.setAction("Shop More", activity, Constants.Activity.searchScreenActivity)
                        notification.show()
                    }
                }


                // Loads the cart quantity again with a new CartQuantity, after the snackbar has
                // been shown.
                UpdateSearchScreenActivity.loadCartQuantityFor(activity, CartQuantity())

                EventTracker.trackActionEvent(activity, "add_to_cart", "search_screen", "collection_card_button_tapped");
                EventTracker.trackAddToCart(activity, "search_screen");
                val name = results?.title
                // All variant fields come from the first variant, so variants is expected to hold
                // at least one entry here.
                val variants_name = results?.variants?.get(0)?.title
                val variants_id = results?.id
                val variants_type = results?.product_type
                val price = results?.variants?.get(0)?.price
                val label = UpdateSearchScreenActivity.getStockLabelFor(activity, results?.variants?.get(0))
                val sugarType = SugarTypeMapper.format(SugarTypeMapper.currentType())
                val extra_quantity = results?.variants?.size
                val parse = results?.variants?.get(0)?.compare_at_price
                // The first variant's compare_at_price goes through parseQuantityFor and is sent
                // to the tracker as parse1.
                val parse1 = UpdateSearchScreenActivity.parseQuantityFor(activity, parse)
                val rating = results?.rating?.average
                val reviews = results?.rating?.count
                val tags = results?.tags
                val image_array = results?.images?.size
                val list: MutableList<String> = ArrayList()

                // Collect the source URL of every product image
                if (image_array  != null && image_array  >= 0) {
                    // A size of 3 adds indices 0 to 2, and a size of 0 adds nothing. An image with
                    // a null src is added as the text null.
                    for (i in 0 until image_array ) {
                        list.add(results?.images?.get(i)?.src.toString())
                    }
                }
                // Passes, in order, the screen label, title, first variant title, product id from
                // results.id, product type, price, sugar type, parsed compare price, image URLs,
                // rating, review count and tags.
                WebEngageTracker.trackAddToCart(
                        "search screen",
                        name,
                        variants_name,
                        variants_id,
                        variants_type,
                        price, sugarType,
                        parse1, list, rating, reviews, tags)
            }
        })
    }
}
