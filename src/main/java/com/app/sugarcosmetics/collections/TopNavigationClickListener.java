/*
 * Handles the same dialog button as the collection screen listener, but tags the OTP launch with
 * "top naviagtion" as the source screen. A click opens the OTP screen for a result under the
 * collection activity request code and dismisses the dialog.
 */
package com.app.sugarcosmetics.collections;

import android.os.Bundle;
import android.view.View;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment;
import com.app.sugarcosmetics.util.Navigator;

import kotlin.jvm.internal.Intrinsics;

public final class TopNavigationClickListener implements TwoButtonDialogFragment.OnButtonClickListener {

  final CollectionActivityV2 activity;

  TopNavigationClickListener(CollectionActivityV2 collectionActivityV2) {
    this.activity = collectionActivityV2;
  }

  @Override
  public void onButtonClick(View view) {
    Intrinsics.checkNotNullParameter(view, "p0");
    Bundle bundle = new Bundle();
    Constants constants = Constants.INSTANCE;
    bundle.putString(constants.getSource_Screen_Name(), "top naviagtion");
    Navigator.instance.openOtpForResult(this.activity, Constants.RequestCode.INSTANCE.getCollectionActivity(), bundle);
    TwoButtonDialogFragment.Companion.dismissDialog();
  }
}
