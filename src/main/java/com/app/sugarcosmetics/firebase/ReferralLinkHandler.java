/*
 * Session callback for the referral deep link, registered with SessionController by
 * DeepLinkRouter. When logged in, it stores an Intent for ReferralActivity; when an OTP is
 * required, it stores one for OTPActivity. Both carry the link URL and the router-supplied Bundle,
 * and both write into the shared intent holder, which the router reads after registering. The
 * callback arguments are unused.
 */
package com.app.sugarcosmetics.firebase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.app.sugarcosmetics.controller.CartEventListener;
import com.app.sugarcosmetics.login.login_flow_v2.OTPActivity;
import com.app.sugarcosmetics.referral.ReferralActivity;

import kotlin.jvm.internal.Ref;

public final class ReferralLinkHandler implements CartEventListener {
    ReferralLinkHandler(
            Ref.ObjectRef<Intent> intentHolder, String url, Context context, Ref.ObjectRef<Bundle> bundle_holder) {
      this.intentHolder = intentHolder;
      this.url = url;
      this.context = context;
      this.bundle_holder = bundle_holder;
    }

    @Override
    public void onLoggedIn(String loggedInUserid) {
      intentHolder.element =
          IntentFactory.createIntentWithDefaults(
              IntentFactory.instance, "", url, context, ReferralActivity.class, bundle_holder.element, null, 32, null);
    }

    @Override
    public void onOtpRequired(String number) {
      intentHolder.element =
          IntentFactory.createIntentWithDefaults(
              IntentFactory.instance, "", url, context, OTPActivity.class, bundle_holder.element, null, 32, null);
    }

    final Ref.ObjectRef<Intent> intentHolder;
    final String url;
    final Context context;
    /**
     * Read when a callback fires, not at construction, so whatever Bundle the holder has then is
     * the one attached.
     */
    final Ref.ObjectRef<Bundle> bundle_holder;
  }
