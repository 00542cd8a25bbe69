/*
 * Handles the add-to-bag result that AddSingleProductBagHandler starts. Each callback runs the
 * base class's handling first. On success, the fragment then shows its snackbar and the bag
 * quantity is published to the host HomeScreenActivity.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

/**
 * The handler and activity go to the base observer, and the activity must be an AppCompatActivity.
 * The product is read only in the success callback.
 */
internal class AddSingleProductBagObserver(
    handler: AddSingleProductBagHandler,
    private val fragment: HomeFragment_V2,
    private val product: Product?,
    activity: FragmentActivity?,
) : SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(
    activity as AppCompatActivity,
    handler
) {
    /**
     * On a server-side failure, only the base class's no-argument failure handling runs, and the
     * response is not passed up.
     */
    override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        val message = response?.message.toString()

    }

    /**
     * The last step writes the response's bag_quantity as a string into HomeScreenActivity's
     * bagQuantity LiveData, or null when the response or bag_quantity is null. The cast needs the
     * host activity to be a HomeScreenActivity.
     */
    override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // The snackbar is shown only after the base success handling has run with the same
        // response.
        fragment.showAddToCartSnackbar(response)
        val productsBought = product?.title + "-" + product?.variants?.get(0)?.title
        val variantId = product?.id?.toLong()
        val productType = product?.product_type
        val productPrice = product?.variants?.get(0)?.price
        val stockStatus = fragment.getStockStatus(product?.variants?.get(0))
        val sugarType = SugarTypeMapper.mapSugarType(product!!.sugar_type)
        val productCount = product?.variants?.size
        val productCompareAtPrice = fragment.parseDoubleOf(product?.variants?.get(0)?.compare_at_price)
        (appCompatActivity as HomeScreenActivity).bagQuantity().value = response?.bag_quantity?.toString()
    }

}
