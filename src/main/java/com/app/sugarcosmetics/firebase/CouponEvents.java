/*
 * Reports a used coupon by handing it and the context to AnalyticsEvents.logBeginCheckout; no
 * separate coupon event is sent here.
 */
package com.app.sugarcosmetics.firebase;

import android.content.Context;

/**
 * Coupon analytics for checkout. A coupon that comes back on the draft order is reported as the
 * begin_checkout coupon.
 */
public final class CouponEvents {

    private CouponEvents() {
    }

    public static void logCouponUsed(Context context, String coupon) {
        AnalyticsEvents.logBeginCheckout(context, coupon);
    }
}
