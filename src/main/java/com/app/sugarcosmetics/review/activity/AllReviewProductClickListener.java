/*
 * Dialog button handler that tags the request with "product screen" as its source screen name,
 * opens the OTP screen for a result under the all-reviews request code, and then dismisses the
 * dialog.
 */
package com.app.sugarcosmetics.review.activity;

import android.os.Bundle;
import android.view.View;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment;
import com.app.sugarcosmetics.util.Navigator;

public final class AllReviewProductClickListener implements TwoButtonDialogFragment.OnButtonClickListener {
    final AllReviewActivity activity;

    AllReviewProductClickListener(AllReviewActivity allReviewActivity) {
        this.activity = allReviewActivity;
    }

    @Override
    public void onButtonClick(View view) {
        Bundle bundle = new Bundle();
        // The only difference from the login listener: this bundle records where the request came
        // from.
        bundle.putString(Constants.INSTANCE.getSource_Screen_Name(), "product screen");
        Navigator.INSTANCE.openOtpForResult(this.activity, Constants.RequestCode.INSTANCE.getAllReviewActivity(), bundle);
        TwoButtonDialogFragment.Companion.dismissDialog();
    }
}
