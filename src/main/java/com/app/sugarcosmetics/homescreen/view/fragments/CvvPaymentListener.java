/*
 * Completes a card payment after CVV entry: stores the CVV on the cart fragment, places the order
 * with the fragment's selected payment, the captured cart and the current address, then dismisses
 * the CVV dialog.
 */
package com.app.sugarcosmetics.homescreen.view.fragments;

import android.view.View;

import com.app.sugarcosmetics.customview.CvvDialogFragment;
import com.app.sugarcosmetics.entity.address.Address;
import com.app.sugarcosmetics.entity.addtocart.Cart;

import kotlin.jvm.internal.Ref;

public final class CvvPaymentListener implements CvvDialogFragment.OnCvvClickListener {
    final CartFragment fragment;
    final Cart cart;
    /**
     * Read through the ref at click time, so an address set after construction is the one used.
     */
    final Ref.ObjectRef<Address> address;
    CvvPaymentListener(CartFragment fragment, Cart cart, Ref.ObjectRef<Address> address) {
        this.fragment = fragment;
        this.cart = cart;
        this.address = address;
    }

    @Override
    public void onCvvClick(View view, String cvv) {
        // Stored before placeOrder runs, so the CVV is already on the fragment during that call.
        fragment.setCvv(cvv);
        fragment.placeOrder(CartFragment.getSelectedPayment(fragment), cart, address.element);
        CvvDialogFragment.Companion.dismissDialog();
    }
}
