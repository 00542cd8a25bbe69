/*
 * Handles a successful order-cancel response. It logs a tracker event, then shows feedback that
 * depends on whether the order was cash on delivery. Finally it marks the order-detail screen as
 * cancelled and hides the track and cancel buttons. The cancel handler builds it and supplies the
 * order values it read before the request.
 */
package com.app.sugarcosmetics.orderscreen

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.customview.SingleButtonDialogFragment
import com.app.sugarcosmetics.entity.orders.Resbody
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarResponse

class CancelOrderResponseObserver(appCompatActivity: OrderDetailActivity, sugarHttpHandler: CallOrderCancelSugarHttpHandler, val resbody: Resbody?, private val orderStatus: String?, private val shippingPackagesStatus: String?, private val cancelReason: String?, private val orderTotalPrice: Double?, private val cod: Boolean?) : SugarBlockingUiNetworkObserver<SugarResponse, RefreshTokenMainRespone>(appCompatActivity, sugarHttpHandler) {

    private val activity = appCompatActivity as OrderDetailActivity

    override fun responseIsOkWithSuccessFromSugarServer(response: SugarResponse?) {

        // Logs the order total, the cancel reason and the resbody's gateway with WebEngageTracker
        // before any screen change.
        WebEngageTracker.trackPaymentFailure(activity, orderTotalPrice, cancelReason, resbody?.gateway)

        // Only a cod value of true shows the server's toast; false or null goes to the dialog
        // branch.
        if (cod == true) {
            super.responseIsOkWithSuccessFromSugarServerWithToastMessage(response)
        } else {
            super.responseIsOkWithSuccessFromSugarServer()
            // toString on a null message gives the text "null", so the dialog still opens.
            showSuccessDialogBox(response?.message.toString())
        }

        // Each !! throws if that view is not in the activity's layout.
        activity.findViewById<TextView>(R.id.textview_order_status)!!.text = "Cancelled"
        activity.findViewById<Button>(R.id.textview_track_order)!!.visibility = View.GONE
        activity.findViewById<Button>(R.id.textview_cancel_order)!!.visibility = View.GONE
    }

    private fun showSuccessDialogBox(message: String) {
        SingleButtonDialogFragment.show(activity, message)
        // The dialog's "Ok" button is wired to an OrderDetailActionListener for this activity.
        SingleButtonDialogFragment.showWithButton(OrderDetailActionListener(activity), "Ok")
    }
}
