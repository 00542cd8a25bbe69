/*
 * Handles a dialog button by opening the OTP screen for a result, with "top navigation" as the
 * source screen name in the bundle. It then dismisses the dialog through TwoButtonDialogFragment's
 * companion.
 */
package com.app.sugarcosmetics.searchscreen;

import android.os.Bundle;
import android.view.View;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment;
import com.app.sugarcosmetics.util.Navigator;

public final class TopNavigationClickListener implements TwoButtonDialogFragment.OnButtonClickListener{

    final SearchScreenActivity activity;

    TopNavigationClickListener(SearchScreenActivity activity){
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View p0) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.INSTANCE.getSource_Screen_Name(),"top navigation");
        Navigator.instance.openOtpForResult(activity,null,bundle);
        TwoButtonDialogFragment.Companion.dismissDialog();
    }
}
