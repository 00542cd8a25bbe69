/*
 * Sends a notify-me request for a product through the fragment's product view model. The reply is
 * observed with NotifyProductObserver, using the host activity as lifecycle owner.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

internal class NotifyProductHandler(
    private val fragment: HomeFragment_V2,
    private val notifyProduct: NotifyProduct,
    activity: FragmentActivity
) : SugarHttpHandler(activity as AppCompatActivity) {

    override fun execute() {

        // requireActivity() throws if the fragment is not attached, so execute must run while it
        // is attached. Nothing is observed when notifyMe returns null.
        fragment.productViewModel().notifyMe(notifyProduct)
            ?.observe(
                fragment.requireActivity() as AppCompatActivity,
                NotifyProductObserver(this, fragment, fragment.requireActivity())
            )

    }


}
