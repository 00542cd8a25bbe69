/*
 * Adds a product together with its chosen swatches to the cart and handles the reply on the
 * product screen. execute gets a LiveData for the call from the fragment's view model and observes
 * it with a blocking-UI observer that is also handed this handler. When the server reports a
 * failure, a long snackbar shows its message on the add-to-cart button. On success, the handler
 * logs an add-to-cart event, refreshes the fragment's message and cart badge, and forwards product
 * details read from the fragment's binding to the WebEngage tracker.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.material.snackbar.Snackbar

/**
 * Passing a null activity makes the cast to Context throw during construction. The fragment
 * reference gives the callbacks access to its view model, views and binding.
 */
class AddSwatchesSugarHttpHandler(
    private val productFragment: ProductFragment,
    private val swatches: ProductWithSwatches,
    activity: FragmentActivity?
): SugarHttpHandler(activity as Context){
    override fun execute() {

        val networkCallLiveData = productFragment.viewModel.addSwatchProductToCart(swatches)
        // Because the fragment is the lifecycle owner, callbacks fire only while it is at least
        // started, and the observer is detached once it is destroyed. A null LiveData from the
        // view model means nothing is observed.
        networkCallLiveData?.observe(productFragment, object :
            SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(
                productFragment.activity as AppCompatActivity,
                this@AddSwatchesSugarHttpHandler
            ) {
            override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
                super.responseIsOkWithFailFromSugarServer()

                // If the response or its message is null, toString yields the literal text "null",
                // which is what the snackbar would show.
                val msg = response?.message.toString()
                // requireView throws when the fragment's view is gone, so the failure callback
                // assumes the screen is still displayed.
                val anchorView = productFragment.requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart)

                val snackbar = Snackbar.make(anchorView, msg, Snackbar.LENGTH_LONG)
                snackbar.show()
            }

            override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
                super.responseIsOkWithSuccessFromSugarServer(response)
                // The Double cast throws if the product or its price is null or of another type.
                // The catch swallows that so the steps after it still execute.
                try {
                    AppEventTracker.logAddToCartContent(
                        appCompatActivity,
                        productFragment.product?.title.toString(),
                        productFragment.product?.product_id.toString(),
                        productFragment.product?.price as Double,
                        productFragment.product?.product_type.toString()
                    )
                }catch (e: Exception){
                }
                val msg = response?.message.toString()
                productFragment.showAddToCartMessage(response)
                // The badge gets bag_quantity as a Double, or null when the response or quantity
                // is absent.
                productFragment.updateCartBadge(response?.bag_quantity?.toDouble())

                // Product-level fields come from the binding's product, while title, price and
                // compare-at price come from its bound variants object.
                val binding3 = productFragment.fragmentProductBinding

                val productTitle = binding3.product?.title
                val variantTitle = binding3.variants?.title
                val productId = binding3.product?.product_id
                val productType = binding3.product?.product_type
                val price = binding3.variants?.price

                val variantLabel = productFragment.getReviseActionText(binding3.variants)
                val sugarType = SugarTypeMapper.mapSugarType(binding3.product?.sugar_type)

                val availability =
                    productFragment.fragmentProductBinding?.product?.variants?.size

                // compare_at_price is passed through the fragment's parsePrice before being
                // tracked.
                val comparePrice =
                    productFragment.parsePrice(binding3.variants?.compare_at_price)
                val rating = productFragment.fragmentProductBinding.product?.rating?.average
                val ratingCount = productFragment.fragmentProductBinding.product?.rating?.count
                val tag = productFragment.fragmentProductBinding.product?.tags

                // Collect the source URL of every product image
                val imageSize = productFragment.fragmentProductBinding.product?.images?.size
                val imageUrl = mutableListOf<String>()
                // With 4 images the loop covers 0..3. If images is null, the bound becomes the
                // lastIndex of the empty imageUrl list, which is -1, so 0..-1 runs no iterations.
                // A null src is added as the string "null".
                for (i in 0..((imageSize?.minus(1)) ?: imageUrl.lastIndex)){
                    productFragment.fragmentProductBinding.product?.images?.get(i)?.src.toString().also { image ->
                        imageUrl.add(image)
                    }
                }

                // After the fixed screen label, the values gathered above are passed in order, and
                // any of them may be null.
                WebEngageTracker.trackAddToCart(
                    "product screen",
                    productTitle,
                    variantTitle,
                    productId,
                    productType,
                    price,
                    sugarType,
                    comparePrice,
                    imageUrl,
                    rating,
                    ratingCount,
                    tag)
            }
        })
    }
}
