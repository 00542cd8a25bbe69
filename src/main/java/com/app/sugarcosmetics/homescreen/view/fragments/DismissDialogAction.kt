/*
 * Closes the given GwpBottomSheetFragment when the user skips.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

class DismissDialogAction(private val sheet: GwpBottomSheetFragment) : GwpBottomSheetFragment.ClickListener() {
    override fun onSkip() {
        sheet.dismiss()
    }
}
