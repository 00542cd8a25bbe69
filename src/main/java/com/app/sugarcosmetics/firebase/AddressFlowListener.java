/*
 * Picks the screen to open after a login check and leaves the intent in a shared Ref holder, so
 * whoever holds the same Ref sees the choice: the saved address screen when logged in, the OTP
 * screen when an OTP is needed. Both paths build the intent through IntentFactory with an empty id
 * and the stored url.
 */
package com.app.sugarcosmetics.firebase;

import android.content.Context;
import android.content.Intent;

import com.app.sugarcosmetics.addresscreen.AddedAddreessActivity;
import com.app.sugarcosmetics.controller.CartEventListener;
import com.app.sugarcosmetics.login.login_flow_v2.OTPActivity;

import kotlin.jvm.internal.Ref;

public final class AddressFlowListener implements CartEventListener {

    final Ref.ObjectRef<Intent> intentRef;
    final String url;
    final Context context;

    AddressFlowListener(Ref.ObjectRef<Intent> intentRef, String url, Context context) {
        this.intentRef = intentRef;
        this.url = url;
        this.context = context;

    }

    @Override
    public void onLoggedIn(String productId) {
        // Each call replaces whatever intent the Ref held before.
        this.intentRef.element = IntentFactory.instance.createIntent(
                "", url, context, AddedAddreessActivity.class, null, null);
    }

    @Override
    public void onOtpRequired(String productId) {
        this.intentRef.element = IntentFactory.instance.createIntent(
                "", url, context, OTPActivity.class, null, null);
    }
}
