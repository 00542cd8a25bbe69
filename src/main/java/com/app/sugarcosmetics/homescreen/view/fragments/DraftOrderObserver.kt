/*
 * Starts payment once the Razorpay draft order is created. The response body goes to the
 * fragment's startRazorpayPayment, together with the cart, reference and address captured by the
 * handler. A null response triggers only the base handling. A server failure shows the returned
 * message in a dialog.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.placedorder.RazorpayDraftOrderResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class DraftOrderObserver constructor(
        handler: DraftOrderHttpHandler,
        private val fragment: CartFragment,
        private val cart: Cart,
        private val reference: String,
        private val address: Address,
        activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<RazorpayDraftOrderResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, handler) {
    override fun responseIsOkWithCartQuantityIsOutOfRange(response: RazorpayDraftOrderResponse?) {
        super.responseIsOkWithCartQuantityIsOutOfRange(response)
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: RazorpayDraftOrderResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)

        if (response != null) {
            println("Resbody : " + response.resbody)
            fragment.startRazorpayPayment(response.resbody, cart, reference, address)
        }
    }

    override fun responseIsOkWithFailFromSugarServer(response: RazorpayDraftOrderResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        // The cast throws if the fragment is detached. A missing message is shown as the text
        // "null".
        MessageDialog(fragment.activity as AppCompatActivity).showMessage(response?.message.toString())
    }
}
