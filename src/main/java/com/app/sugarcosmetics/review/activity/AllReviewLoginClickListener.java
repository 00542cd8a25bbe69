/*
 * Handles a button of the two-button dialog on the all-reviews screen by opening the OTP screen
 * for a result under the all-reviews request code, then dismissing the dialog.
 */
package com.app.sugarcosmetics.review.activity;

import android.view.View;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment;
import com.app.sugarcosmetics.util.Navigator;

public final class AllReviewLoginClickListener implements TwoButtonDialogFragment.OnButtonClickListener {
    final AllReviewActivity activity;

    AllReviewLoginClickListener(AllReviewActivity allReviewActivity) {
        this.activity = allReviewActivity;
    }

    @Override
    public void onButtonClick(View view) {
        // Passes null instead of a bundle, so no source screen is recorded, unlike the product
        // listener.
        Navigator.INSTANCE.openOtpForResult(this.activity, Constants.RequestCode.INSTANCE.getAllReviewActivity(), null);
        TwoButtonDialogFragment.Companion.dismissDialog();
    }
}
