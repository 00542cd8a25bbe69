/*
 * Dialog button handler on the update-search screen: records "search screen" as the source screen,
 * opens the OTP screen for a result with a null request code, then dismisses the dialog.
 */
package com.app.sugarcosmetics.searchscreen;

import android.os.Bundle;
import android.view.View;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment;
import com.app.sugarcosmetics.util.Navigator;

public final class SearchScreenClickListener implements TwoButtonDialogFragment.OnButtonClickListener {
    final UpdateSearchScreenActivity activity;

    SearchScreenClickListener(UpdateSearchScreenActivity updateSearchScreenActivity) {
        this.activity = updateSearchScreenActivity;
    }

    @Override
    public void onButtonClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.INSTANCE.getSource_Screen_Name(), "search screen");
        // Null request code here, unlike the review listeners, which pass the all-reviews code.
        Navigator.INSTANCE.openOtpForResult(this.activity, null, bundle);
        TwoButtonDialogFragment.Companion.dismissDialog();
    }
}
