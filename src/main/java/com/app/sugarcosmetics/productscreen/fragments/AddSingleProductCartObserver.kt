/*
 * Reacts to the server's reply to the add-to-cart request started by AddSingleProductHandler,
 * which registers it on the view model's LiveData. On a failure reply it shows the server message
 * in a long Snackbar anchored to the add-to-cart button. On success it logs an analytics event and
 * lets ProductFragment show the message and update the cart badge. It then gathers product and
 * selected-variant details from the fragment's binding and sends them to WebEngageTracker.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.google.android.material.snackbar.Snackbar

/**
 * The activity must be a non-null AppCompatActivity, since the cast throws otherwise.
 */
class AddSingleProductCartObserver(handler: AddSingleProductHandler, val fragment: ProductFragment, activity: FragmentActivity?) :
    SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, handler){
    override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        val message=response?.message.toString()
        // requireView throws if the fragment has no view when the reply arrives.
        val snackbar=Snackbar.make(fragment.requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart),message,Snackbar.LENGTH_LONG)
        snackbar.show()
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        try {
            // A null price makes the !! throw, and the empty catch swallows that or any other
            // error from this logging call, so the rest of the success path still runs.
            AppEventTracker.logAddToCartContent(
                appCompatActivity,
                fragment.product?.title.toString(),
                fragment.product?.product_id.toString(),
                fragment.product?.price!!.toDouble(),
                fragment.product?.product_type.toString()
            )
        }catch (exception:Exception){}

        val message=response?.message.toString()
        fragment.showAddToCartMessage(response)
        fragment.updateCartBadge(response?.bag_quantity?.toDouble())
        val product = fragment.fragmentProductBinding.product
        val selectedVariant = fragment.fragmentProductBinding.variants

        val productName       = product?.title
        val variantName       = selectedVariant?.title
        val productId         = product?.product_id
        val productType       = product?.product_type
        // The price comes from the selected variant held in the binding, not from the product.
        val itemPrice         = fragment.fragmentProductBinding.variants?.price
        fragment.getReviseActionText(fragment.fragmentProductBinding.variants)

        val sugarType         = SugarTypeMapper.getSugarConcentration(product?.sugar_type)
        product?.variants?.size
        val strikethroughPrice = fragment.parsePrice(fragment.fragmentProductBinding.variants?.compare_at_price)

// ⭐ Rating
        val productRating       = product?.rating?.average
        val productRatingCount  = product?.rating?.count

// 🏷 Tags
        val tags                = product?.tags

        val imageCount = fragment.fragmentProductBinding.product?.images?.size

        val imageUrlList = mutableListOf<String>()

        if (imageCount != null) {
            // The range runs from 0 to imageCount-1, so 3 images give indices 0, 1 and 2, and 0
            // images give an empty range; a null src is added as the text "null".
            for (i in 0..imageCount-1) {

                imageUrlList.add(fragment.fragmentProductBinding.product?.images?.get(i)?.src.toString())
            }
        }

// Track the add-to-cart event
        println("Add to cart")
        WebEngageTracker.trackAddToCart(
            "product screen",
            productName,
            variantName,
            productId,
            productType,
            itemPrice,
            sugarType,
            strikethroughPrice,
            imageUrlList,
            productRating,
            productRatingCount,
            tags

        )
        println("done")

    }
}
