/*
 * Dialog button handler on the update-search screen that records "search screen" as source, opens
 * the OTP screen for a result with no request code, then dismisses the dialog.
 */
package com.app.sugarcosmetics.searchscreen;

import android.os.Bundle;
import android.view.View;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment;
import com.app.sugarcosmetics.util.Navigator;

public final class SearchScreenSecondClickListener implements TwoButtonDialogFragment.OnButtonClickListener {
    final UpdateSearchScreenActivity activity;

    SearchScreenSecondClickListener(UpdateSearchScreenActivity updateSearchScreenActivity) {
        this.activity = updateSearchScreenActivity;
    }

    @Override
    public void onButtonClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.INSTANCE.getSource_Screen_Name(), "search screen");
        // Matches SearchScreenClickListener line for line; keep the two in step when changing
        // either.
        Navigator.INSTANCE.openOtpForResult(this.activity, null, bundle);
        TwoButtonDialogFragment.Companion.dismissDialog();
    }
}
