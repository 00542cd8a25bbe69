/*
 * Fetches the last payment for the id held in methodRef and observes it with a LastPaymentObserver
 * that writes into the shared detailsRef.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import kotlin.jvm.internal.Ref

class UpdateLastPaymentHandler(
    private val cartFragment: CartFragment,
    private val methodRef: Ref.ObjectRef<String>,
    private val detailsRef: Ref.ObjectRef<LastPaymentDetails>
) : SugarHttpHandler() {
    override fun execute() {
        // methodRef.element is read each time execute runs, so the current value of the ref is
        // used. The observer is bound to the activity's lifecycle, not the fragment's.
        cartFragment.lastPaymentViewModel.fetchLastPaymentById(methodRef.element).observe(
            cartFragment.activity as AppCompatActivity, LastPaymentObserver(
                detailsRef, cartFragment, cartFragment.activity as AppCompatActivity, this
            )
        )
    }

}
