/*
 * Dialog button handler on the update-search screen that records "top navigation" as source, opens
 * the OTP screen for a result with no request code, then dismisses the dialog.
 */
package com.app.sugarcosmetics.searchscreen;

import android.os.Bundle;
import android.view.View;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment;
import com.app.sugarcosmetics.util.Navigator;

public final class SearchTopNavClickListener implements TwoButtonDialogFragment.OnButtonClickListener {
    final UpdateSearchScreenActivity activity;

    SearchTopNavClickListener(UpdateSearchScreenActivity updateSearchScreenActivity) {
        this.activity = updateSearchScreenActivity;
    }

    @Override
    public void onButtonClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.INSTANCE.getSource_Screen_Name(), "top navigation");
        // Differs from the two search-screen listeners only in this source name.
        Navigator.INSTANCE.openOtpForResult(this.activity, null, bundle);
        TwoButtonDialogFragment.Companion.dismissDialog();
    }
}
