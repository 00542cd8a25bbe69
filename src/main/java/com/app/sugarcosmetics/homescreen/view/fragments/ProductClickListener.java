/*
 * Handles confirmation in the delete-items dialog: dismisses it, then deletes from the cart the
 * product tagged on the view captured at construction.
 */
package com.app.sugarcosmetics.homescreen.view.fragments;

import android.view.View;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.customview.DeleteItemsDialog;
import com.app.sugarcosmetics.entity.product.Product;

public final class ProductClickListener implements DeleteItemsDialog.ButtonClickListener {
    final View view;
    final CartFragment fragment;
    ProductClickListener(View view, CartFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(View view) {
        DeleteItemsDialog.Companion.dismissDialog();

        Product product = null;
        // The tag comes from the captured view, not the dialog button; a missing or non-Product
        // tag passes null to deleteCartProduct.
        if (this.view.getTag(R.string.tag_clicked_product) instanceof Product) {
            product = (Product) this.view.getTag(R.string.tag_clicked_product);
        }

        CartFragment.deleteCartProduct(fragment, product);
    }
}
