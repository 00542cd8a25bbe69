/*
 * Dialog button listener whose only action is closing the shown TwoButtonDialogFragment through
 * the companion's static dismissDialog.
 */
package com.app.sugarcosmetics.loyalty.view;

import android.view.View;

import com.app.sugarcosmetics.customview.TwoButtonDialogFragment;

public final class DismissClickListener implements TwoButtonDialogFragment.OnButtonClickListener {
    DismissClickListener() {
    }

    @Override
    public void onButtonClick(View view) {
        TwoButtonDialogFragment.Companion.dismissDialog();
    }
}
