/*
 * When started, sends the kit add-to-cart request through the activity's view model and observes
 * the result with the activity's lifecycle, handing responses to ProductWithKitResponseObserver.
 */
package com.app.sugarcosmetics.productscreen.activity

import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class ProductWithKitCallHandler(activity: ChooseProductActivity, kit: ProductWithKit) :
    SugarHttpHandler() {

    private val activity: ChooseProductActivity = activity

    private val kit: ProductWithKit = kit

    override fun execute() {
        activity.viewModel.addToCart(kit)?.observe(
            activity, ProductWithKitResponseObserver(activity, this))
    }
}
