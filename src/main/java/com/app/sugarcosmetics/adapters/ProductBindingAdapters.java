/*
 * Static forwarding methods over one shared ProductTextBinder, created when the class loads. Each
 * passes its arguments unchanged to one binder method, so all price, discount, variant and
 * shade-count formatting happens in the binder.
 */
package com.app.sugarcosmetics.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.sugarcosmetics.binding2.ProductTextBinder;
import com.app.sugarcosmetics.entity.home.Variants;

import java.util.ArrayList;

/**
 * Price and variant binding adapters the binding classes call; ProductTextBinder, its companion,
 * does the work.
 */
public final class ProductBindingAdapters {
    public static final ProductTextBinder Companion = new ProductTextBinder(null);

    private ProductBindingAdapters() {
    }

    public static final void bindPrice(TextView view, Double price) {
        Companion.setPrice(view, price);
    }

    /**
     * Forwards to setDiscount, and the binder gets both the price and the compare-at price.
     */
    public static final void bindCompareAtPrice(TextView view, Double price, String compareAtPrice) {
        Companion.setDiscount(view, price, compareAtPrice);
    }

    /**
     * Takes the same two prices as bindCompareAtPrice but fills the view through setPriceText.
     */
    public static final void bindPrices(TextView view, Double price, String compareAtPrice) {
        Companion.setPriceText(view, price, compareAtPrice);
    }

    public static final void bindVariant(TextView view, String variantTitle, Integer productDisplay) {
        Companion.setVariantTitle(view, variantTitle, productDisplay);
    }

    public static final void bindVariants(LinearLayout view, ArrayList<Variants> variants) {
        Companion.setShadeCount(view, variants);
    }
}
