/*
 * Handles a button click on a two-button dialog by opening the OTP screen for a result, passing
 * the source screen name "collection screen" in a bundle. It then dismisses the dialog.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment
import com.app.sugarcosmetics.util.Navigator

class CollectionClickListener(private val activity: AppCompatActivity): TwoButtonDialogFragment.OnButtonClickListener {

    override fun onButtonClick(view: View) {
        val bundle = Bundle().apply {
            putString(Constants.source_Screen_Name, "collection screen")
        }
        Navigator.openOtpForResult(
            activity,
            null,
            bundle
        )

        // Dismissal happens only after navigation has been started, and it goes through
        // TwoButtonDialogFragment's class-level dismissDialog.
        TwoButtonDialogFragment.dismissDialog()
    }
}
