/*
 * Button listener whose only action is the static TwoButtonDialogFragment.dismissDialog call. The
 * clicked view is ignored.
 */
package com.app.sugarcosmetics.razorpay

import android.view.View
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment

class DismissDialogListenerTwo : TwoButtonDialogFragment.OnButtonClickListener {

    override fun onButtonClick(v: View) {
        TwoButtonDialogFragment.dismissDialog()
    }
}
