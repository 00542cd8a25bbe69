/*
 * Handles the add-to-cart result that AddSingleProductToastHandler observes with observeForever,
 * so no lifecycle owner gates delivery. On success, the base class's toast-message variant runs,
 * PurchaseStore's count is set, and the bag quantity is published to HomeScreenActivity.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.velsalin.fireworklibrary.cart.PurchaseStore

/**
 * The activity must be an AppCompatActivity. No product is kept, so the response is the only data
 * this observer uses.
 */
internal class AddSingleProductToastObserver(
    handler: AddSingleProductToastHandler,
    activity: FragmentActivity?,

    ) : SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(
    activity as AppCompatActivity,
    handler
) {
    /**
     * Failure does only the base class's no-argument failure handling.
     */
    override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithFailFromSugarServer()
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
        // Success calls the base's toast-message variant with the response, not the plain success
        // handling.
        super.responseIsOkWithSuccessFromSugarServerWithToastMessage1(response)
        // count is always set to 1. The server's bag_quantity goes to the activity's bagQuantity
        // LiveData on the next line.
        PurchaseStore.INSTANCE.count.value = 1
            (appCompatActivity as HomeScreenActivity).bagQuantity().value = response?.bag_quantity?.toString()

    }


}
