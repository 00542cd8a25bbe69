/*
 * Dialog button listener that starts the OTP screen for a result under the loyalty request code
 * and then closes the dialog.
 */
package com.app.sugarcosmetics.loyalty.view;

import android.view.View;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment;
import com.app.sugarcosmetics.util.Navigator;

public final class LoyaltyRequestClickListener implements TwoButtonDialogFragment.OnButtonClickListener {
    /**
     * The activity that launches the OTP screen and so receives its result.
     */
    final LoyaltyRewardsActivity activity;

    LoyaltyRequestClickListener(LoyaltyRewardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view) {
        Navigator.INSTANCE.openOtpForResult(activity, Constants.RequestCode.INSTANCE.getLoyalty(), null);
        TwoButtonDialogFragment.Companion.dismissDialog();
    }
}
