/*
 * CVV listener that ignores both the clicked view and the entered CVV and only dismisses the CVV
 * dialog through its companion.
 */
package com.app.sugarcosmetics.homescreen.view.fragments;

import android.view.View;

import com.app.sugarcosmetics.customview.CvvDialogFragment;

public final class CvvConfirmListener implements CvvDialogFragment.OnCvvClickListener {
    CvvConfirmListener() {}
    @Override
    public void onCvvClick(View view, String cvv) {
        CvvDialogFragment.Companion.dismissDialog();
    }
}
