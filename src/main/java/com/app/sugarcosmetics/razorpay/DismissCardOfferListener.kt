/*
 * When clicked, it dismisses the card offer dialog it was built with.
 */
package com.app.sugarcosmetics.razorpay

import android.view.View

class DismissCardOfferListener(private val dialog : CardOfferDialogFragment) : CardOfferDialogFragment.ClickListener{

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
