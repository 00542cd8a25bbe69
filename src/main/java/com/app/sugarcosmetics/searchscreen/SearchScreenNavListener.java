/*
 * Handles a search-screen dialog button by opening the OTP screen for a result, with "search
 * screen" as the source screen name in the bundle. It then dismisses the dialog through
 * TwoButtonDialogFragment's companion.
 */
package com.app.sugarcosmetics.searchscreen;

import android.os.Bundle;
import android.view.View;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment;
import com.app.sugarcosmetics.util.Navigator;

public final class SearchScreenNavListener implements TwoButtonDialogFragment.OnButtonClickListener {
    final SearchScreenActivity activity;

    SearchScreenNavListener(SearchScreenActivity activity){
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View p0) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.INSTANCE.getSource_Screen_Name(),"search screen");
        Navigator.instance.openOtpForResult(activity,null,bundle);
        TwoButtonDialogFragment.Companion.dismissDialog();
    }
}
