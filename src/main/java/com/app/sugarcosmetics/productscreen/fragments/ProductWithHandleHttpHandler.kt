/*
 * Loads the product screen for a set of request options and shows the matching product layout.
 * execute observes the view model's LiveData against the fragment's view lifecycle, and a progress
 * bar is handed to the non-blocking observer. On success the response is stored on the fragment,
 * and when it carries a product id, the title, type, selected variant and tags drive the UI and
 * four analytics calls. The product is then posted as recently viewed, bound to the binding and
 * fragment, and rendered by the branch chosen from sugar_type. The price layout's bottom edge is
 * recorded last.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.AnalyticsEvents
import com.app.sugarcosmetics.firebase.BranchEvents
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

/**
 * Fetches the product screen data for the given options, logs analytics events
 * and shows the product view matching the sugar_type returned by the server.
 */
internal class ProductWithHandleHttpHandler(
    private val fragment: ProductFragment,
    private val optionsMap: Map<String, String>,
    private val handle: String?,
) : SugarHttpHandler() {

    override fun execute() {
        val productWithHandleLiveData =
            fragment.viewModel.fetchProductScreen(optionsMap)
        // The view lifecycle owner stops delivery once the fragment's view is destroyed, which
        // matters because every callback calls requireView.
        productWithHandleLiveData?.observe(fragment.viewLifecycleOwner, object :
            SugarNonBlockingUiNetworkObserver<ProductScreenResponse, RefreshTokenMainRespone>(
                fragment.requireView().findViewById<ProgressBar>(R.id.progressBar),
                fragment.activity as AppCompatActivity,
                this,
            ) {
            override fun responseIsOkWithSuccessFromSugarServer(response: ProductScreenResponse?) {
                super.responseIsOkWithSuccessFromSugarServer(response)
                // The response is stored even when it is null or has no resbody.
                fragment.productScreenResponse = response
                if (response?.resbody?.id != null) {
                    // Kotlin's toString on a nullable gives the text "null", so a missing title or
                    // product_type is stored as "null", not as null.
                    fragment.selectedTitle = response.resbody?.title.toString()
                    fragment.selectedColor =
                        response.resbody?.product_type.toString()
                    // first variant marked as selected, if any
                    val variants = response.resbody?.variants
                        ?.firstOrNull { it.isSelected == true }
                    // Only the first variant with isSelected == true is used for the events below.
                    // If no variant is selected, variants is null and every
                    // variants?.title.toString() passes "null".
                    fragment.showTagsFromText(response.resbody?.tags)

                    AppEventTracker.logViewItem(
                        fragment.activity as AppCompatActivity,
                        response.resbody?.id.toString(),
                        response.resbody?.title.toString(),
                        variants?.title.toString(),
                    )
                    // A null resbody or price makes the !! throw inside this try. Only this event
                    // is then skipped, and the following events still run.
                    try {
                        AppEventTracker.logContentView(
                            fragment.activity as AppCompatActivity,
                            response.resbody?.title.toString(),
                            response.resbody?.product_id.toString(),
                            response.resbody!!.price!!,
                            response.resbody?.product_type.toString(),
                            variants?.title.toString(),
                        )
                    } catch (e: Exception) {
                    }
                    AnalyticsEvents.logViewItem(
                        fragment.activity as AppCompatActivity,
                        (response.resbody?.product_id.toString()),
                    )
                    // The Branch call gets the price as text, so a null price is sent as "null"
                    // here instead of throwing as in the call above.
                    try {
                        BranchEvents.trackViewItem(
                            appCompatActivity,
                            response.resbody?.title.toString(),
                            response.resbody?.product_id.toString(),
                            response.resbody?.price.toString(),
                            response.resbody?.product_type.toString(),
                            variants?.title.toString(),
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                // The only check is inequality with 4, so a null response or resbody also passes
                // and posts a null id and handle. sugar_type 4 alone skips this post.
                if (response?.resbody?.sugar_type != 4) {
                    fragment.postRecentlyViewedProduct(
                        response?.resbody?.id?.toString(),
                        response?.resbody?.handle,
                        SessionController.Accessor.getSessionId(),
                    )
                }
                // The content is shown before the type branch runs, so the kit-chooser branch
                // below also calls it before finishing the activity.
                fragment.showProductContent()
                fragment.fragmentProductBinding.setSugarType(response?.resbody?.sugar_type)
                fragment.product = response?.resbody
                val sugarType = response?.resbody?.sugar_type
                // The when has no else branch, so a sugar_type matching none of the mapper values
                // still gets content shown and product set, but layout_content's visibility is
                // left as it was.
                when (sugarType) {
                    SugarTypeMapper.productWithVariant() -> {
                        fragment.bindProduct(response?.resbody, handle)
                        fragment.requireView()
                            .findViewById<CoordinatorLayout>(R.id.layout_content).visibility = View.VISIBLE
                    }
                    SugarTypeMapper.productWithoutOption() -> {
                        // This branch and the productWithoutVariant branch both render through
                        // showProduct.
                        fragment.showProduct(response?.resbody, handle)
                        fragment.requireView()
                            .findViewById<CoordinatorLayout>(R.id.layout_content).visibility = View.VISIBLE
                    }
                    SugarTypeMapper.productWithOption() -> {
                        fragment.bindProductWithVariants(response?.resbody, handle)
                        fragment.requireView()
                            .findViewById<CoordinatorLayout>(R.id.layout_content).visibility = View.VISIBLE
                    }
                    SugarTypeMapper.productWithoutVariant() -> {
                        fragment.showProduct(response?.resbody, handle)
                        fragment.requireView()
                            .findViewById<CoordinatorLayout>(R.id.layout_content).visibility = View.VISIBLE
                    }
                    // This type shows no content: the kit chooser takes over, the add-to-cart
                    // button is hidden and the hosting activity is finished.
                    SugarTypeMapper.productWithOptionWithoutVariantAndDefaultVariant()
                    -> {
                        // The response is passed as it arrived. This branch does not make
                        // layout_content visible.
                        fragment.openKitChooser(response?.resbody)
                        fragment.requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).visibility =
                            View.GONE
                        fragment.activity?.finish()
                    }
                }
                // The layout's bottom is read right after binding, so it comes from the last
                // completed layout pass, and is 0 if none has happened yet.
                fragment.priceLayoutBottom =
                    fragment.requireView()
                        .findViewById<LinearLayout>(R.id.layout_price).bottom
            }
        })
    }
}
