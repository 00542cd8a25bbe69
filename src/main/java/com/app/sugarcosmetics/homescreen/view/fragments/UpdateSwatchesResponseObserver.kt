/*
 * Handles the reply to a swatches update. On success the returned cart is applied to the fragment,
 * and then the server message is shown. When no response arrives, the shared progress dialog is
 * hidden after the base handling. Other outcomes are left to the base observer, which receives the
 * handler along with the activity.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.customview.ProgressDialog
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class UpdateSwatchesResponseObserver(
    sugarHttpHandler: SugarHttpHandler,
    private val fragment: CartFragment,
    activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>
    (activity as AppCompatActivity, sugarHttpHandler)
{

    override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        CartFragment.setCartDetails(fragment, response)
        val messageDialog = MessageDialog(fragment.activity as AppCompatActivity)
        messageDialog.show(response?.message.toString())
    }

    /**
     * The progress dialog is hidden after the base null handling, so the loading indicator is not
     * left on screen when no reply arrives.
     */
    override fun responseIsNull() {
        super.responseIsNull()
        ProgressDialog.hide()
    }

}
