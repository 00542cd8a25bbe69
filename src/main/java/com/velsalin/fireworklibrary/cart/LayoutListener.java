/*
 * One-shot global-layout listener: on the first layout pass it unregisters itself, then hands the
 * owner's view flipper to the owner's static bind method.
 */
package com.velsalin.fireworklibrary.cart;

import android.view.View;
import android.view.ViewTreeObserver;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    LayoutListener(View view, ProductDialogFragment owner) {
        this.view = view;
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes the bind run only once, not again on every later layout
        // pass.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ProductDialogFragment.bindFlipper(owner, ProductDialogFragment.getViewFlipper(this.owner));
    }

    final View view;
    final ProductDialogFragment owner;
}
