package com.app.sugarcosmetics.firebase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.app.sugarcosmetics.controller.CartEventListener;
import com.app.sugarcosmetics.login.login_flow_v2.OTPActivity;
import com.app.sugarcosmetics.referral.ReferralActivity;

import kotlin.y.d.f0;

public final class ReferralLinkHandler implements CartEventListener {
    ReferralLinkHandler(
            f0<Intent> intentHolder, String url, Context context, f0<Bundle> bundle_holder) {
      this.intentHolder = intentHolder;
      this.url = url;
      this.context = context;
      this.bundle_holder = bundle_holder;
    }

    @Override
    public void onLoggedIn(String loggedInUserid) {
      intentHolder.a =
          IntentFactory.createIntentWithDefaults(
              IntentFactory.instance, "", url, context, ReferralActivity.class, bundle_holder.a, null, 32, null);
    }

    @Override
    public void onOtpRequired(String number) {
      intentHolder.a =
          IntentFactory.createIntentWithDefaults(
              IntentFactory.instance, "", url, context, OTPActivity.class, bundle_holder.a, null, 32, null);
    }

    final f0<Intent> intentHolder;
    final String url;
    final Context context;
    final f0<Bundle> bundle_holder;
  }
