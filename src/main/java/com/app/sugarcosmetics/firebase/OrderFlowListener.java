/*
 * Sends the login outcome into a shared Ref holder as an intent: the order screen when the user is
 * logged in, the OTP screen when an OTP is needed. Both paths pass an empty id and the stored url
 * to IntentFactory, which also logs the open and checks the session.
 */
package com.app.sugarcosmetics.firebase;

import android.content.Context;
import android.content.Intent;

import com.app.sugarcosmetics.controller.CartEventListener;
import com.app.sugarcosmetics.login.login_flow_v2.OTPActivity;
import com.app.sugarcosmetics.orderscreen.OrderScreenActivity;

import kotlin.jvm.internal.Ref;

public final class OrderFlowListener implements CartEventListener {

    final Ref.ObjectRef<Intent> intentRef;
    final String url;
    final Context context;

    OrderFlowListener(Ref.ObjectRef<Intent> intentRef, String url, Context context) {
        this.intentRef = intentRef;
        this.url = url;
        this.context = context;

    }

    @Override
    public void onLoggedIn(String productId) {
        this.intentRef.element = IntentFactory.instance.createIntent(
                "", url, context, OrderScreenActivity.class, null, null);
    }

    @Override
    public void onOtpRequired(String productId) {
        this.intentRef.element =  IntentFactory.instance == null ? null :
                IntentFactory.instance.createIntent("", url, context, OTPActivity.class, null, null);
    }
}
