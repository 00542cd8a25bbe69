/*
 * Adds a gift-card bundle to the cart from the product screen and reacts to the server's answer.
 * execute asks the fragment's view model for a LiveData of the call and observes it through a
 * blocking-UI observer that is also given this handler. When the server reports a failure, its
 * message is shown in a long snackbar anchored on the add-to-cart button. On success, the handler
 * logs an add-to-cart event, updates the fragment's message and cart badge, then gathers product
 * and variant details from the fragment's binding and sends them to the WebEngage tracker.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.material.snackbar.Snackbar

/**
 * The activity argument must not be null, because the cast to Context in the superclass call
 * throws otherwise. The fragment is kept so the callbacks can reach its view model, views and
 * binding.
 */
class AddGiftCardSugarHttpHandler(
    private val productFragment: ProductFragment,
    private val card: ProductWithGiftCard,
    activity: FragmentActivity?
): SugarHttpHandler(activity as Context){
    override fun execute() {
        val networkCallLiveData = productFragment.viewModel.addGiftCardToCart(card)
        // With the fragment as lifecycle owner, results arrive only while the fragment is started,
        // and the observer is removed when the fragment is destroyed. If the view model returns
        // null, the safe call skips observing, so neither callback runs.
        networkCallLiveData?.observe(productFragment, object :
            SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(
                productFragment.activity as AppCompatActivity,
                this@AddGiftCardSugarHttpHandler
            ) {
            override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
                super.responseIsOkWithFailFromSugarServer()

                // A missing response or message becomes the text "null", since toString on a null
                // receiver returns that string.
                val msg = response?.message.toString()
                // requireView throws if the fragment has no view at that moment, so this relies on
                // the result arriving while the screen is shown.
                val anchorView = productFragment.requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart)

                val snackbar = Snackbar.make(anchorView, msg, Snackbar.LENGTH_LONG)
                snackbar.show()
            }

            override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
                super.responseIsOkWithSuccessFromSugarServer(response)

                // The cast of price to Double throws when the product or its price is null or not
                // a Double. The empty catch lets the cart message, badge and tracking below still
                // run.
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
                // bag_quantity is widened to Double for the badge. A missing response or quantity
                // passes null.
                productFragment.updateCartBadge(response?.bag_quantity?.toDouble())

                // Tracking values are read from the fragment's data binding: product-level fields
                // from its product, and price fields from its bound variants object.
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

                val comparePrice =
                    productFragment.parsePrice(binding3.variants?.compare_at_price)
                val rating = productFragment.fragmentProductBinding.product?.rating?.average
                val ratingCount = productFragment.fragmentProductBinding.product?.rating?.count
                val tag = productFragment.fragmentProductBinding.product?.tags
                val imageUrl = mutableListOf<String>()

                // Collect the source URL of every product image
                val imageSize = productFragment.fragmentProductBinding.product?.images?.size
                // For 3 images the range is 0..2. When images is null, the bound falls back to
                // imageUrl.lastIndex, which is -1 on this still-empty list, so the range 0..-1 is
                // empty and nothing is added. An image with a null src adds the string "null".
                for (i in 0..((imageSize?.minus(1)) ?: imageUrl.lastIndex)) {
                    productFragment.fragmentProductBinding.product?.images?.get(i)?.src.toString().also { image ->
                        imageUrl.add(image)
                    }
                }
                // The first argument is a fixed screen label; every other value collected above
                // may be null when the binding lacks it.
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
