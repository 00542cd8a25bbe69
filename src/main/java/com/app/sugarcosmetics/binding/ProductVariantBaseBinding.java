/*
 * Holds the icon and five text views of a product variant row, for its title, price, subtitle,
 * stock and discount. The constructor stores the views it is given and passes the component, root
 * and local field count on to ViewDataBinding.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProductVariantBaseBinding extends ViewDataBinding {
    // views
    public final ImageView imageIcon;
    public final TextView textTitle;
    public final TextView textPrice;
    public final TextView textSubtitle;
    public final TextView textStock;
    public final TextView textDiscount;

    /**
     * The five TextViews share a type, so the argument order must match the fields exactly; a swap
     * still compiles but shows, for example, the price in the stock view.
     */
    protected ProductVariantBaseBinding(Object dataBindingComponent, View root, int localFieldCount
            , ImageView ImageIcon
            , TextView TextTitle
            , TextView TextPrice
            , TextView TextSubtitle
            , TextView TextStock
            , TextView TextDiscount
    ) {
        super(dataBindingComponent, root, localFieldCount);
        // init views
        this.imageIcon = ImageIcon;
        this.textTitle = TextTitle;
        this.textPrice = TextPrice;
        this.textSubtitle = TextSubtitle;
        this.textStock = TextStock;
        this.textDiscount = TextDiscount;
    }
}
