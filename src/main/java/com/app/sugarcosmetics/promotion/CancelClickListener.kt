/*
 * Implements the dialog's button callback by calling TwoButtonDialogFragment's static dismiss
 * whatever view was tapped, so no login flow starts from here.
 */
package com.app.sugarcosmetics.promotion

import android.view.View
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment

/**
 * The promotions page's login prompt: cancel only closes the dialog.
 */
class CancelClickListener : TwoButtonDialogFragment.OnButtonClickListener {
    override fun onButtonClick(view: View) {
        TwoButtonDialogFragment.dismiss()
    }
}
