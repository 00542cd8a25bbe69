/*
 * Abstract binding for one promoted product card. It keeps nine views resolved by the subclass,
 * plus the root as container, and three @Bindable variables: listener, product and position. The
 * subclass implements setListener and setPosition; product has no setter declared here.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.entity.home.Product;
import com.app.sugarcosmetics.handler.ClickHandler;

/**
 * Views and variables of one promoted product (adapter_promotion); ProductItemBinding binds them.
 */
public abstract class PromotionBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guidelinebottom;
    @NonNull
    public final Guideline guidelineleft;
    @NonNull
    public final Guideline guidelineright;
    @NonNull
    public final Guideline guidelinetop;
    @NonNull
    public final AppCompatImageView imageProduct;
    @NonNull
    public final AppCompatImageView imageViewBrandLogo;
    @NonNull
    public final LinearLayout layoutVariants;
    @NonNull
    public final TextView textProductTitle;
    @NonNull
    public final TextView title;
    /** The card's root, which the promotion list sizes. */
    @NonNull
    public final View container;
    @Bindable
    protected ClickHandler listener;
    @Bindable
    protected Product product;
    /**
     * A boxed Integer, so null is allowed as well as any row index; code that reads it has to
     * handle null before unboxing.
     */
    @Bindable
    protected Integer position;

    protected PromotionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               Guideline guidelinebottom, Guideline guidelineleft, Guideline guidelineright,
                               Guideline guidelinetop, AppCompatImageView imageProduct,
                               AppCompatImageView imageViewBrandLogo, LinearLayout layoutVariants,
                               TextView textProductTitle, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelinebottom = guidelinebottom;
        this.guidelineleft = guidelineleft;
        this.guidelineright = guidelineright;
        this.guidelinetop = guidelinetop;
        this.imageProduct = imageProduct;
        this.imageViewBrandLogo = imageViewBrandLogo;
        this.layoutVariants = layoutVariants;
        this.textProductTitle = textProductTitle;
        this.title = title;
        // container and getRoot() refer to the same view, so changing container's layout
        // parameters affects the whole card.
        this.container = _root;
    }

    public abstract void setListener(@Nullable ClickHandler listener);

    public abstract void setPosition(@Nullable Integer position);
}
