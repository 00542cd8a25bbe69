/*
 * Handles a button in a two-button dialog on the home screen by opening the OTP screen for a
 * result and then closing the dialog.
 */
package com.app.sugarcosmetics.homescreen.view;

import android.os.Bundle;
import android.view.View;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.customview.SugarManualScrollingAvoidViewPager;
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment;
import com.app.sugarcosmetics.util.Navigator;

import kotlin.jvm.internal.Intrinsics;

public final class HomeScreenNavigationListener implements TwoButtonDialogFragment.OnButtonClickListener {

    final HomeScreenActivity activity;

    HomeScreenNavigationListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        Bundle bundle = new Bundle();
        // Marks the OTP flow with "home screen" as its source screen.
        bundle.putString(Constants.INSTANCE.getSource_Screen_Name(), "home screen");
        // Passes the home view pager's current page index to the OTP screen. The cast requires
        // viewpager_home_screen to be a SugarManualScrollingAvoidViewPager.
        Navigator.instance.openOtpForResult(activity,
                ((SugarManualScrollingAvoidViewPager) activity._$_findCachedViewById(R.id.viewpager_home_screen)).getCurrentItem(), bundle);
        // The dialog is closed only after navigation has started, through the companion's
        // dismissDialog.
        TwoButtonDialogFragment.Companion.dismissDialog();
    }
}
