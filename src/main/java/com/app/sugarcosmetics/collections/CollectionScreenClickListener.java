/*
 * Handles the button of a two-button dialog on the collection screen. A click opens the OTP screen
 * for a result, with "collection screen" as the source screen and the collection activity's
 * request code, and then dismisses the shared dialog.
 */
package com.app.sugarcosmetics.collections;

import android.os.Bundle;
import android.view.View;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment;
import com.app.sugarcosmetics.util.Navigator;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionScreenClickListener implements TwoButtonDialogFragment.OnButtonClickListener {

  final CollectionActivityV2 activity;

  CollectionScreenClickListener(CollectionActivityV2 collectionActivityV2) {
    this.activity = collectionActivityV2;
  }

  @Override
  public void onButtonClick(View view) {
    Intrinsics.checkNotNullParameter(view, "p0");
    Bundle bundle = new Bundle();
    Constants constants = Constants.INSTANCE;
    bundle.putString(constants.getSource_Screen_Name(), "collection screen");
    // The request code lets the held activity pick out this launch's result when the OTP screen
    // returns.
    Navigator.instance.openOtpForResult(this.activity, Constants.RequestCode.INSTANCE.getCollectionActivity(), bundle);
    TwoButtonDialogFragment.Companion.dismissDialog();
  }
}
