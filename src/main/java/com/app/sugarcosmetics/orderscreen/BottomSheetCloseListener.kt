/*
 * Dismisses the given order-detail bottom sheet when the selected item id is the close id; any
 * other id, or null, does nothing.
 */
package com.app.sugarcosmetics.orderscreen

import com.app.sugarcosmetics.R

class BottomSheetCloseListener(val fragment: OrderDetailBottomSheetDialogFragment) : OrderDetailBottomSheetDialogFragment.MenuItemClickListener() {
    override fun onItemSelected(integer: Int?) {
        if (integer == R.id.navigation_close) {
            fragment.dismiss()
        }
    }
}
