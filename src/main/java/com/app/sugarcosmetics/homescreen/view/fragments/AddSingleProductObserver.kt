/*
 * Shows the server's add-to-cart message in a MessageDialog on both failure and success. Each path
 * runs the base class's handling first. On success, an add-to-cart analytics event is also logged
 * before the dialog appears.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

/**
 * The activity is kept for building dialogs and is also passed to the base observer with the
 * handler. The product and singleProduct are nullable and are read only in the success callback.
 */
internal class AddSingleProductObserver(
    private val activity: AppCompatActivity,
    handler: AddSingleProductHandler,
    private val product: Product?,
    private val singleProduct: SingleProduct?,
    private val fragment: HomeFragment_V2,
) : SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(
    activity,
    handler
) {
    /**
     * Failure runs the base class's no-argument variant, so the response itself is not given to
     * the base class.
     */
    override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        val message = response?.message.toString()

        // Because toString is called on a nullable value, a null response or message reaches the
        // dialog as the text "null".
        MessageDialog(activity).show(message)
    }

    /**
     * The order on success is: base handling with the response, then the analytics event, then the
     * dialog.
     */
    override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // The event is logged through the base class's appCompatActivity, not through the activity
        // field.
        AppEventTracker.logAddToCart(appCompatActivity)
        val message = response?.message.toString()

        // The same null-to-"null" conversion applies here as in the failure path.
        MessageDialog(activity).show(message)

        product?.variants?.let {
            if (it.size > 0) {
                val firstVariant = it[0]
            }
        }

        println("Add To Cart")
        val productsBought = product?.title + "-" + product?.variants?.get(0)?.title
        val variantId = singleProduct?.product_id

        val productType = product?.product_type

        val productPrice = product?.variants?.get(0)?.price

        val stockStatus = fragment.getStockStatus(product?.variants?.get(0))


        val sugarType = SugarTypeMapper.mapSugarType(product?.sugar_type)

        val productCount = product?.variants?.size

        val productCompareAtPrice = fragment.parseDoubleOf(product?.variants?.get(0)?.compare_at_price)

    }


}
