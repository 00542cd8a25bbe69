/*
 * Logs add_payment_info to Firebase Analytics for a saved-card payment, building one bundle per
 * call from whichever counts and total are present.
 */
package com.app.sugarcosmetics.firebase;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Payment analytics for checkout, sent to Firebase Analytics.
 */
public final class PaymentEvents {

    private PaymentEvents() {
    }

    /**
     * A payment with a saved card: the bag quantity, the number of saved cards used and the order
     * total (as text, as the cart holds it). Null values are left out.
     */
    public static void logSavedCardPayment(Context context, Integer quantity, Integer savedCards, String total) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle eventProperties = new Bundle();
        // The payment type is fixed, so every event from this method reads as a saved-card payment
        // whatever the arguments.
        eventProperties.putString("payment_type", "saved_card");
        // The null check comes first because putInt unboxes the Integer, and a null would throw
        // NullPointerException; the same holds for savedCards.
        if (quantity != null) {
            eventProperties.putInt("quantity", quantity);
        }
        if (savedCards != null) {
            eventProperties.putInt("saved_cards", savedCards);
        }
        if (total != null) {
            eventProperties.putString("value", total);
        }
        // The currency is added unconditionally, even when no total was given.
        eventProperties.putString("currency", "INR");
        firebaseAnalytics.logEvent("add_payment_info", eventProperties);
    }
}
