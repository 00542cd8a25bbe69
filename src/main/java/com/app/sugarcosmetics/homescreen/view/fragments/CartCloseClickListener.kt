/*
 * Handles the delete-items dialog's close button by dismissing the dialog and doing nothing else.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import com.app.sugarcosmetics.customview.DeleteItemsDialog

class CartCloseClickListener() : DeleteItemsDialog.ButtonClickListener {

    override fun onButtonClick(view: View?) {

        DeleteItemsDialog.dismissDialog()
    }
}
