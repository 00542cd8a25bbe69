/*
 * Closes the quantity bottom sheet when its close action is clicked, and does nothing else.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

class DialogCancelCallback(private val dialog: CartQuantityBottomSheet) : CartQuantityBottomSheet.QuantityClickListener() {
    override fun onCloseClicked() {
        dialog.dismiss()
    }
}
