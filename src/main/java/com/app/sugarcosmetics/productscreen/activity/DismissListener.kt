/*
 * Holds no state, so one instance can serve any number of prompts.
 */
package com.app.sugarcosmetics.productscreen.activity

import android.view.View
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment

/**
 * Cancel button of the shade picker's wishlist login prompt: closes the prompt.
 */
class DismissListener : TwoButtonDialogFragment.OnButtonClickListener {
    override fun onButtonClick(view: View) {
        TwoButtonDialogFragment.dismissDialog()
    }
}
