/*
 * When the choose-address click fires, asks the cart fragment to open the address screen, using
 * the activity obtained from the address handler at click time.
 */
package com.app.sugarcosmetics.homescreen.view.fragments;

import android.view.View;

import com.app.sugarcosmetics.mycartscreen.ChooseAddressFragment;

public final class AddressChooseListener implements ChooseAddressFragment.ClickListener {
    final CartFragment fragment;
    final CustomerAddressHandler addressCallback;
    AddressChooseListener(CartFragment fragment, CustomerAddressHandler addressCallback) {
        this.fragment = fragment;
        this.addressCallback = addressCallback;
    }

    @Override
    public void onClick(View view) {
        CartFragment.openAddressScreen(fragment, addressCallback.getAppCompatActivity());
    }
}
