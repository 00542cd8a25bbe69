/*
 * Shows the server's message for a product notification request in a dialog, whether the server
 * reports success or failure. On success it also records the event with both trackers.
 */
package com.app.sugarcosmetics.searchscreen

import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

 class NotifyProductObserver(private val activity: UpdateSearchScreenActivity,
                             handler: NotifyProductHandler, val results: Results?) : SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(activity, handler) {

    override fun responseIsOkWithFailFromSugarServer(response: NotifyProductResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        // A null response or message shows the text "null", because toString is called on the
        // nullable value.
        MessageDialog(activity).show(response?.message.toString())
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
        super.responseIsOkWithSuccessFromSugarServer()
        MessageDialog(activity).show(response?.message.toString())

        // Both tracking calls use the search result's title, or null if no result was passed, and
        // the source is fixed to search_screen.
        EventTracker.trackCheckoutEvent(activity, "search_screen",
            results?.title,
            null,
            "oos_notification")
        WebEngageTracker.trackOosNotification(activity, "search_screen", results?.title, null)

    }
}
