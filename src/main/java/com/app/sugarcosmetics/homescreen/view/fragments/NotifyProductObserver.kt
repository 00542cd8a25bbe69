/*
 * Shows the server's notify-me message in a MessageDialog on both failure and success, after the
 * base class's no-argument handling. The dialog is built on the fragment's current activity, not
 * on the one passed to the constructor.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

/**
 * The activity must be an AppCompatActivity. It is used only by the base observer.
 */
internal class NotifyProductObserver(
    handler: NotifyProductHandler,
    private val fragment: HomeFragment_V2,
    activity: FragmentActivity,

    ) : SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(
    activity as AppCompatActivity,
    handler
) {
    override fun responseIsOkWithFailFromSugarServer(response: NotifyProductResponse?) {
        super.responseIsOkWithFailFromSugarServer()

        // The fragment may be detached when the response arrives; no dialog is shown then.
        val host = fragment.activity as? AppCompatActivity ?: return
        // A null response or message reaches the dialog as the text "null", because toString is
        // called on the nullable value.
        MessageDialog(host).show(response?.message.toString())
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
        // The base success variant is called without the response.
        super.responseIsOkWithSuccessFromSugarServer()

        // As on failure, no dialog appears if the fragment has no AppCompatActivity host.
        val host = fragment.activity as? AppCompatActivity ?: return
        MessageDialog(host).show(response?.message.toString())

    }


}
