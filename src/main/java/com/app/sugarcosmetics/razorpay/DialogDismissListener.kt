/*
 * Closes the two-button dialog through its static dismissDialog call on any button click, without
 * using the view.
 */
package com.app.sugarcosmetics.razorpay

import android.view.View
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment

class DialogDismissListener : TwoButtonDialogFragment.OnButtonClickListener {
    override fun onButtonClick(view: View) {
        TwoButtonDialogFragment.dismissDialog()
    }

}
