/*
 * Global layout listener that runs once: it detaches itself from the view tree, then has the
 * dialog fragment bind its view flipper via the static helpers.
 */
package com.velsalin.fireworklibrary.cart;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ProductLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final View view;
    final ProductDialogFragment owner;

    ProductLayoutListener(View view, ProductDialogFragment fragment) {
        this.view = view;
        owner = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Without this removal every later layout pass would bind the flipper again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ProductDialogFragment owner = this.owner;
        ProductDialogFragment.bindFlipper(owner, ProductDialogFragment.getViewFlipper(owner));
    }
}
