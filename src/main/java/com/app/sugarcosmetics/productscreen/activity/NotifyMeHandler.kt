/*
 * Submits a notify-me request for the given product through the activity's view model, and a
 * NotifyMeObserver handles the reply.
 */
package com.app.sugarcosmetics.productscreen.activity

import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class NotifyMeHandler(
    private val activity: SwatchesShadeActivity,
    private val product: NotifyProduct
) : SugarHttpHandler(
    activity
) {

    override fun execute() {
        activity.productViewModel.notifyMe(product)
            ?.observe(activity, NotifyMeObserver(activity, this))
    }
}
