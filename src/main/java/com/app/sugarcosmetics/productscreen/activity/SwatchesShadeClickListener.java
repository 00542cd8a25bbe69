/*
 * Handles the dialog's button: it opens the OTP screen for a result from the swatches activity,
 * tags the source as "product screen", then dismisses the dialog.
 */
package com.app.sugarcosmetics.productscreen.activity;

import android.os.Bundle;
import android.view.View;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment;
import com.app.sugarcosmetics.util.Navigator;

public final class SwatchesShadeClickListener implements TwoButtonDialogFragment.OnButtonClickListener {
    /**
     * Starts the navigation, and so is the activity that receives its result.
     */
    final SwatchesShadeActivity activity;

    SwatchesShadeClickListener(SwatchesShadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.INSTANCE.getSource_Screen_Name(), "product screen");
        Navigator.instance.openOtpForResult(activity, Constants.RequestCode.INSTANCE.getProductScreenActivity(), bundle);
        TwoButtonDialogFragment.Companion.dismissDialog();
    }
}
