/*
 * Button listener for the two-button dialog that closes it through the static dismissDialog,
 * whatever view was clicked.
 */
package com.app.sugarcosmetics.orderscreen

import android.view.View

import com.app.sugarcosmetics.customview.TwoButtonDialogFragment

class ContactDialogClickListener : TwoButtonDialogFragment.OnButtonClickListener {
    override fun onButtonClick(view: View) {
        TwoButtonDialogFragment.dismissDialog()
    }
}
