/*
 * Click listener that dismisses the out-of-stock removal dialog for any click, whatever view was
 * tapped.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import com.app.sugarcosmetics.mycartscreen.OutOfStockRemoveDialogFragment

class CartFragmentClickListener : OutOfStockRemoveDialogFragment.ClickListener {
    override fun onClick(view: View?) {
        OutOfStockRemoveDialogFragment.dismissDialog()
    }
}
