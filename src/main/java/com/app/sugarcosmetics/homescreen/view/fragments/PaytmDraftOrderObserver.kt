/*
 * Handles the checksum response for a draft order. On success it passes the checksum and the
 * chosen address to CartFragment.placeOrderWithChecksum. When the server reports a failure it
 * shows the server's message in a dialog. The out-of-range quantity case is passed straight to the
 * base observer.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.placedorder.CheckSumResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class PaytmDraftOrderObserver(
    handler: PaytmDraftOrderHandler,
    private val cartFragment: CartFragment,
    private val address: Address,
    appCompatActivity: AppCompatActivity
) : SugarBlockingUiNetworkObserver<CheckSumResponse, RefreshTokenMainRespone>(
    appCompatActivity, handler
) {

    override fun responseIsOkWithSuccessFromSugarServer(response: CheckSumResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // A null success response skips placing the order, but the base handling above has still
        // run.
        response?.let {
            CartFragment.placeOrderWithChecksum(
                cartFragment, it, address
            )
        }
    }

    override fun responseIsOkWithFailFromSugarServer(response: CheckSumResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        // The dialog is built on the fragment's current activity, which must be an
        // AppCompatActivity at this point or the cast throws.
        MessageDialog(cartFragment.activity as AppCompatActivity).show(
            response?.message.toString())
    }

    override fun responseIsOkWithCartQuantityIsOutOfRange(response: CheckSumResponse?) {
        super.responseIsOkWithCartQuantityIsOutOfRange(response)
    }
}
