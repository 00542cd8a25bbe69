/*
 * Current-location click listener whose constructor accepts a cart fragment and an address handler
 * but keeps neither.
 */
package com.app.sugarcosmetics.homescreen.view.fragments;

import com.app.sugarcosmetics.addresscreen.CurrentLocationActivity;

public final class CurrentLocationListener implements CurrentLocationActivity.ClickListener {
    CurrentLocationListener(CartFragment fragment, CustomerAddressHandler addressCallback) {

    }
}
