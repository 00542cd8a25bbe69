/*
 * Chooses where to go after a login check and stores the intent in the shared Ref holder: the home
 * screen when logged in, the OTP screen when an OTP is needed. Both paths build through
 * IntentFactory with an empty id and the stored url.
 */
package com.app.sugarcosmetics.firebase;

import android.content.Context;
import android.content.Intent;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.controller.CartEventListener;
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity;
import com.app.sugarcosmetics.login.login_flow_v2.OTPActivity;

import kotlin.jvm.internal.Ref;

public final class HomeFlowListener implements CartEventListener {

    final Ref.ObjectRef<Intent> intentRef;
    final String url;
    final Context context;

    HomeFlowListener(Ref.ObjectRef<Intent> intentRef, String url, Context context) {
        this.intentRef = intentRef;
        this.url = url;
        this.context = context;

    }

    @Override
    public void onLoggedIn(String productId) {
        this.intentRef.element = IntentFactory.instance.createIntent(
                "", url, context, HomeScreenActivity.class, null, null);
        // Reads the intent back from the Ref, so the extra lands on the same object other holders
        // of the Ref will see. The home screen intent carries 3 under the view-pager current-item
        // key.
        Intent intent = this.intentRef.element;
        if (intent != null) {
            intent.putExtra(Constants.Viewpager.INSTANCE.getCurrentItem(), 3);
        }
    }

    @Override
    public void onOtpRequired(String productId) {
        this.intentRef.element = IntentFactory.instance.createIntent(
                "", url, context, OTPActivity.class, null, null);
    }
}
