/*
 * Logs the add_shipping_info event to Firebase Analytics once payment method and checkout type are
 * chosen. Each call fetches the FirebaseAnalytics instance for the given context and sends one
 * bundle.
 */
package com.app.sugarcosmetics.firebase;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Checkout analytics, sent to Firebase Analytics.
 */
public final class CheckoutEvents {

    /**
     * The private constructor means the class is only used through its static method.
     */
    private CheckoutEvents() {
    }

    /**
     * The chosen payment method and checkout type with the cart subtotal and coupon. Null values
     * are left out.
     */
    public static void addShippingInfo(Context context, String paymentMethod, String checkoutType, Double subtotal, String coupon) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle eventProperties = new Bundle();
        if (paymentMethod != null) {
            eventProperties.putString("payment_type", paymentMethod);
        }
        if (checkoutType != null) {
            eventProperties.putString("checkout_type", checkoutType);
        }
        // Checking for null before putDouble matters because unboxing a null Double there would
        // throw NullPointerException.
        if (subtotal != null) {
            eventProperties.putDouble("value", subtotal);
        }
        if (coupon != null) {
            eventProperties.putString("coupon", coupon);
        }
        // The currency is always added, even when no value is present, so every event carries INR.
        eventProperties.putString("currency", "INR");
        firebaseAnalytics.logEvent("add_shipping_info", eventProperties);
    }
}
