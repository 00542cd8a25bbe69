/*
 * Supplied by the host to set up purchasing for an activity, then to start buying a product unit
 * in a given quantity.
 */
package com.velsalin.fireworklibrary.cart;

import android.app.Activity;

public interface PurchaseLauncher {
    void initialize(Activity activity);

    void launchPurchase(Activity activity, String productId, String productUnitId, int purchaseQuantity);
}
