/*
 * Session callback for the wishlist deep link, registered with SessionController by
 * DeepLinkRouter's openWishlist. A logged-in callback stores an Intent for WishListActivity, and
 * an OTP callback stores one for OTPActivity, both with the link URL and no extras. The result
 * reaches the router only through the shared holder, and only if a callback runs before the router
 * reads it.
 */
package com.app.sugarcosmetics.firebase;

import android.content.Context;
import android.content.Intent;

import com.app.sugarcosmetics.controller.CartEventListener;
import com.app.sugarcosmetics.login.login_flow_v2.OTPActivity;
import com.app.sugarcosmetics.wishlist.WishListActivity;

import kotlin.jvm.internal.Ref;

public final class WishListLinkHandler implements CartEventListener {
    WishListLinkHandler(Ref.ObjectRef<Intent> intentHolder, String url, Context context) {
      this.intentHolder = intentHolder;
      this.url = url;
      this.context = context;
    }

    @Override
    public void onLoggedIn(String loggedInUserid) {
      intentHolder.element =
          IntentFactory.createIntentWithDefaults(
              IntentFactory.instance, "", url, context, WishListActivity.class, null, null, 48, null);
    }

    @Override
    public void onOtpRequired(String number) {
      intentHolder.element =
          IntentFactory.createIntentWithDefaults(
              IntentFactory.instance, "", url, context, OTPActivity.class, null, null, 48, null);
    }

    /**
     * Shared with openWishlist, which returns its element.
     */
    final Ref.ObjectRef<Intent> intentHolder;
    final String url;
    final Context context;
  }
