/*
 * Looks up the card's four text views once, in the constructor. It exposes them through two sets
 * of getters that return the same fields: getTitleView and getProductNameTextView both give
 * titleView, and likewise for price, compare price and discount.
 */
package com.app.sugarcosmetics.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

/**
 * A product card of the product page's recently viewed and similar products lists: title, price,
 * compare-at price and the discount text. The two adapters name the same views differently.
 */
public final class RecentlyViewedViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private final TextView priceView;
    private final TextView comparePriceView;
    private final TextView discountView;

    public RecentlyViewedViewHolder(View itemView) {
        super(itemView);
        // findViewById gives null for an id the inflated layout lacks. The field then stays null,
        // and both of its getters return null.
        titleView = itemView.findViewById(R.id.textview_product_name);
        priceView = itemView.findViewById(R.id.textview_product_price);
        comparePriceView = itemView.findViewById(R.id.textview_product_compare_price);
        discountView = itemView.findViewById(R.id.textview_product_offer);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getPriceView() {
        return priceView;
    }

    public TextView getComparePriceView() {
        return comparePriceView;
    }

    public TextView getDiscountView() {
        return discountView;
    }

    /**
     * Second naming of the same views: each of these four getters returns the field of the
     * matching getter above.
     */
    public TextView getProductNameTextView() {
        return titleView;
    }

    public TextView getProductPriceTextView() {
        return priceView;
    }

    /**
     * The "offer price" here is the compare-at field, not priceView.
     */
    public TextView getProductOfferPriceTextView() {
        return comparePriceView;
    }

    public TextView getProductOfferTextView() {
        return discountView;
    }
}
