/*
 * Dismisses the out-of-stock removal dialog on any click through the class-level dismissDialog
 * call. The clicked view is ignored.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import com.app.sugarcosmetics.mycartscreen.OutOfStockRemoveDialogFragment

class ItemClickListener : OutOfStockRemoveDialogFragment.ClickListener {
        override fun onClick(v: View?) {
            OutOfStockRemoveDialogFragment.dismissDialog()
        }
    }
