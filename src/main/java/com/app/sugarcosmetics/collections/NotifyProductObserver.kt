/*
 * Shows the server's message in a dialog for both outcomes of a notify-me request, and on success
 * also records tracking events for the product. Each override first calls the base class's
 * no-argument variant of the same callback, then adds its own work.
 */
package com.app.sugarcosmetics.collections

import com.app.sugarcosmetics.common.toLongOrZero
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class NotifyProductObserver(private val activity: CollectionActivityV2, handler: NotifyProductHttpHandler, private val product: Product?) : SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(activity, handler) {

    override fun responseIsOkWithFailFromSugarServer(response: NotifyProductResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        // A missing response or message is shown as the text "null", since toString on a null
        // value yields that.
        MessageDialog(activity).show(response?.message.toString())
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
        super.responseIsOkWithSuccessFromSugarServer()
        MessageDialog(activity).show(response?.message.toString())
        EventTracker.trackCheckoutEvent(
                activity,
                "product_collection_screen",
                product?.title,
                null,
                "oos_notification"
        )
        // Both WebEngage events use the first variant's title, and trackNotifyMe also sends its
        // price with the product id, type and image source. Each value is null when the product is
        // null, except the image source, which becomes the text "null".
        WebEngageTracker.trackOosNotification(activity, "product_collection_screen", product?.title, product?.variants?.get(0)?.title)
        WebEngageTracker.trackNotifyMe(appCompatActivity, "product_collection_screen", product?.title, product?.variants?.get(0)?.title, product?.id?.toLongOrZero(), product?.product_type,product?.image?.src.toString(), product?.variants?.get(0)?.price)
    }

}
