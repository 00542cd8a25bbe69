/*
 * Handles the reply to a single-product cart update. A successful reply sets the fragment's cart
 * details from the response and shows the server message. A reply marked as failed shows only the
 * message and leaves the cart as it was. The base observer receives the handler and handles the
 * remaining outcomes.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * Throws at construction if activity is null or not an AppCompatActivity.
 */
class UpdateSingleProductResponseObserver
(sugarHttpHandler: SugarHttpHandler,
 private val fragment: CartFragment,
 activity: FragmentActivity?) :
    SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>
    (activity as AppCompatActivity, sugarHttpHandler) {


    override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        CartFragment.setCartDetails(fragment, response)
        val messageDialog = MessageDialog(fragment.activity as AppCompatActivity)
        messageDialog.show(response?.message.toString())
    }

    // Only the message is shown here; the cart details are not replaced on a failed reply.
    override fun responseIsOkWithFailFromSugarServer(response: CartDetailResponse?) {

        super.responseIsOkWithSuccessFromSugarServer(response)
        val messageDialog = MessageDialog(fragment.activity as AppCompatActivity)
        messageDialog.show(response?.message.toString())

    }
}
