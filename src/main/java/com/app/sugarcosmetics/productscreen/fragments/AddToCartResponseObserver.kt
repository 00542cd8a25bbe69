/*
 * Handles the server's reply to adding a similar product to the cart from the product screen, by
 * overriding the fail and success callbacks of SugarBlockingUiNetworkObserver.
 * SimilarSingleProductAddToCartHandler builds it and observes the fragment's add-to-cart response
 * with it. On failure it shows the server message in a snackbar. On success it logs analytics, has
 * the fragment show its message and refresh the cart badge, and sends a WebEngage add-to-cart
 * event built from the similar product.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.product.SimilarProduct
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.google.android.material.snackbar.Snackbar

/**
 * The activity is cast to AppCompatActivity for the base class, so a null or other activity type
 * throws when the observer is built; the handler goes to the base class.
 */
class AddToCartResponseObserver(handler: SimilarSingleProductAddToCartHandler, private val fragment: ProductFragment, private val similarProduct: SimilarProduct?,
                                activity: FragmentActivity?) :
    SugarBlockingUiNetworkObserver<ProductAddToCartResponse?, RefreshTokenMainRespone?>(activity as AppCompatActivity, handler) {


    override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        // The nullable message is turned into a string, so a null response or message shows the
        // text "null" rather than throwing.
        val errorMsg = response?.message.toString()
        // The snackbar is anchored to the add-to-cart button, so the fragment's view must exist
        // when the reply arrives, or requireView throws.
        val view: AppCompatButton = fragment.requireView().findViewById(R.id.button_add_to_cart)
        Snackbar.make(view, errorMsg, Snackbar.LENGTH_LONG).show()
    }

    /**
     * The fragment steps run only after the base success handling, and after the tracking attempt
     * whether or not it threw.
     */
    override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // The !! on price throws when the similar product or its price is null; catching here keeps
        // any tracking failure from stopping the cart update below.
        try{

            AppEventTracker.logAddToCartContent(appCompatActivity,similarProduct?.title.toString(), similarProduct
                ?.product_id.toString(),similarProduct?.product_price!!.toDouble(),similarProduct?.productCategory.toString())

        }catch(e:Exception){

        }


        val message = response?.message.toString()

        fragment.showAddToCartMessage(response)
        val productTitle:String? = similarProduct?.title
        val variant_title:String?=similarProduct?.variant_title
        val product_id:Long?=similarProduct?.product_id
        val category:String?=similarProduct?.productCategory
        // Unlike the tracking call above, every field here is read with safe calls, so a missing
        // similar product only leaves the event fields null.
        val price:Double? = similarProduct?.product_price?.toDouble()
        val sugarType:String? = SugarTypeMapper.mapSugarType(similarProduct?.sugar_type)
        val comparePrice:Double? = similarProduct?.compare_at_price?.toDouble()
        val images = similarProduct?.images
        val rating:Double? = similarProduct?.rating?.average?.toDouble()
        val reviewCount:Int?= similarProduct?.rating?.count?.toInt()
        val tags:String? = similarProduct?.tags

        // The bag quantity is passed as a Double, and is null when the response or its field is
        // null.
        fragment.updateCartBadge(response?.bag_quantity?.toDouble())
        WebEngageTracker.trackAddToCart("product screen",productTitle,variant_title,product_id,category,price,sugarType,comparePrice,images,rating,reviewCount,tags)
        println("done")

    }
}
