/*
 * Handles a button press on the two-button dialog by dismissing that dialog and taking no other
 * action.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment

class CartDismissClickListener() : TwoButtonDialogFragment.OnButtonClickListener {

    override fun onButtonClick(view: View) {

        TwoButtonDialogFragment.dismiss()

    }
}
