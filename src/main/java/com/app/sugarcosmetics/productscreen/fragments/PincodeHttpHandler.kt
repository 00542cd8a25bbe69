/*
 * Runs a pincode check for the product on screen and shows the server's answer. execute gets a
 * LiveData from the fragment's view model and observes it with a blocking-UI observer bound to the
 * fragment's lifecycle. On success the trimmed server message is loaded into the pincode WebView
 * as HTML, and the view is made visible. On both success and server-side failure, the check is
 * sent to WebEngage with the bound product and variant titles and the status id.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.product.PincodeReq
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import com.app.sugarcosmetics.common.toIntOrZero

/**
 * Checks a pincode for the product, shows the server's message in the pincode section
 * and tracks the check.
 */
internal class PincodeHttpHandler(
    private val fragment: ProductFragment,
    private val pincode: String?,
    activity: FragmentActivity?,
) : SugarHttpHandler(activity as Context) {

    override fun execute() {
        // If checkPincode returns null, nothing is observed and neither callback below runs.
        fragment.viewModel.checkPincode(PincodeReq(pincode))
            ?.observe(fragment, object :
                SugarBlockingUiNetworkObserver<SugarResponse, RefreshTokenMainRespone>(
                    fragment.activity as AppCompatActivity,
                    this,
                ) {
                // The failure path only tracks the check and leaves the pincode WebView untouched,
                // so a message from an earlier success stays on screen.
                override fun responseIsOkWithFailFromSugarServer(response: SugarResponse?) {
                    super.responseIsOkWithFailFromSugarServer(response)
                    WebEngageTracker.trackPincodeCheck(
                        appCompatActivity,
                        fragment.fragmentProductBinding.getProduct()?.title,
                        fragment.fragmentProductBinding.getVariant()?.title,
                        response?.statusId?.toIntOrZero(),
                    )
                }

                override fun responseIsOkWithSuccessFromSugarServer(response: SugarResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(response)
                    // JavaScript is enabled on the WebView before the message is loaded, so the
                    // setting already applies to the content loaded just below.
                    fragment.requireView().findViewById<WebView>(R.id.textview_pincode_message)
                        .apply { this.settings.javaScriptEnabled = true }
                    // A null message skips loading, but the view is still made visible below,
                    // showing whatever content it held before.
                    response?.message?.trim()?.let {
                        fragment.requireView().findViewById<WebView>(R.id.textview_pincode_message)
                            .loadDataWithBaseURL(
                                null,
                                it,
                                null,
                                "charset=UTF-8",
                                null,
                            )
                    }
                    fragment.requireView().findViewById<WebView>(R.id.textview_pincode_message).visibility =
                        View.VISIBLE
                    // Tracking runs after the UI update. A null statusId stays null rather than
                    // going through toIntOrZero.
                    WebEngageTracker.trackPincodeCheck(
                        appCompatActivity,
                        fragment.fragmentProductBinding.getProduct()?.title,
                        fragment.fragmentProductBinding.getVariant()?.title,
                        response?.statusId?.toIntOrZero(),
                    )
                }
            })
    }
}
