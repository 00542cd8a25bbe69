/*
 * Does the same as ProductScreenNavClickListener: it opens the OTP screen for a result with
 * product screen as the source, then closes the dialog.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment
import com.app.sugarcosmetics.util.Navigator

class ProductScreenNavClickListenerCopy(private val fragment: ProductFragment) :
    TwoButtonDialogFragment.OnButtonClickListener {

    override fun onButtonClick(two_button_dialog_fragment: View) {
        val bundle = Bundle()
        bundle.putString(Constants.source_Screen_Name, "product screen")
        // Throws if the fragment has no activity; the result returns under the
        // productScreenActivity request code.
        Navigator
            .openOtpForResult(fragment.activity as AppCompatActivity, Constants.RequestCode.productScreenActivity, bundle)
        // Closing happens only after navigation has been started.
        TwoButtonDialogFragment.dismissDialog()
    }
}
