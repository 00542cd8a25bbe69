/*
 * Builds the explicit intents the notification flows use to open a screen. Before building,
 * createIntent logs a push-notification-opened event and runs a session check, so every intent it
 * makes comes with those side effects. The product URL goes into three places: a share-URL extra,
 * the intent data and, when a bundle is given, the bundle's url entry.
 */
package com.app.sugarcosmetics.firebase;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.controller.SessionController;

final class IntentFactory {
    public static final IntentFactory instance = new IntentFactory();

    private IntentFactory() {
    }

    public final Intent createIntent(String productId, String productUrl, Context applicationContext, Class<? extends AppCompatActivity> activityClass, Bundle activityBundle, String productTitle) {
        AppEventTracker.INSTANCE.logPnOpened(applicationContext);
        SessionController.accessor.checkSession(applicationContext, null);

        Intent intent = new Intent(applicationContext, activityClass);
        intent.putExtra(Constants.INSTANCE.getPRODUCT_SHARE_URL(), productUrl);
        intent.putExtra("id", productId);

        // When a bundle is given, it receives id, title and url, and then all its entries are
        // merged into the extras. The id it adds equals the one already set, so the merge keeps
        // the same value.
        if (activityBundle != null) {
            activityBundle.putString("id", productId);
        }

        if (activityBundle != null) {
            activityBundle.putString("title", productTitle);
        }

        if (activityBundle != null) {
            activityBundle.putString("url", productUrl);
        }
        System.out.println("Bundle : " + activityBundle);

        if (activityBundle != null) {
            intent.putExtras(activityBundle);
        }
        intent.setData(Uri.parse(productUrl));
        return intent;
    }

    /**
     * createIntent with defaults: bit 16 of mask leaves out the bundle, bit 32 the title.
     */
    public static Intent createIntentWithDefaults(IntentFactory factory, String productId, String productUrl, Context applicationContext, Class<? extends AppCompatActivity> activityClass, Bundle activityBundle, String productTitle, int mask, Object marker) {
        // Example: mask 48 has both bits set, so both arguments become null and the intent carries
        // only the share URL, the id and the data.
        if ((mask & 16) != 0) {
            activityBundle = null;
        }
        if ((mask & 32) != 0) {
            productTitle = null;
        }
        return factory.createIntent(productId, productUrl, applicationContext, activityClass, activityBundle, productTitle);
    }
}
