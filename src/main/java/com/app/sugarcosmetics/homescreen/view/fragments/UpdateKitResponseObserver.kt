/*
 * Handles the reply to a kit update: on success it sets the fragment's cart details from the
 * response and shows the server message. Every other outcome is left to the base observer.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class UpdateKitResponseObserver(
    sugarHttpHandler: SugarHttpHandler,
    private val fragment: CartFragment,
    activity: FragmentActivity?
) :
    SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(
        activity as AppCompatActivity, sugarHttpHandler)
{

    override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // The cart is set before the dialog opens, so the fragment already holds the updated cart
        // while the message is visible.
        CartFragment.setCartDetails(fragment, response)
        val messageDialog = MessageDialog(fragment.activity as AppCompatActivity)
        messageDialog.show(response?.message.toString())
    }

}
