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
 * Binding of one promoted product card (adapter_promotion): its image, title and variants. The
 * card's root is its container, which the promotion list sizes.
 */
public abstract class PromotionBinding extends ViewDataBinding {

    @NonNull
    public final View container;
    @NonNull
    public final Guideline guidelineBottom;
    @NonNull
    public final Guideline guidelineLeft;
    @NonNull
    public final Guideline guidelineRight;
    @NonNull
    public final Guideline guidelineTop;
    @NonNull
    public final AppCompatImageView imageProduct;
    @NonNull
    public final AppCompatImageView imageBrandLogo;
    @NonNull
    public final LinearLayout layoutVariants;
    @NonNull
    public final TextView textProductTitle;
    @NonNull
    public final TextView title;
    @Bindable
    protected ClickHandler listener;
    @Bindable
    protected Product product;
    @Bindable
    protected Integer position;

    protected PromotionBinding(Object bindingComponent, View root, int localFieldCount,
            Guideline guidelineBottom, Guideline guidelineLeft, Guideline guidelineRight,
            Guideline guidelineTop, AppCompatImageView imageProduct, AppCompatImageView imageBrandLogo,
            LinearLayout layoutVariants, TextView textProductTitle, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.container = root;
        this.guidelineBottom = guidelineBottom;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.guidelineTop = guidelineTop;
        this.imageProduct = imageProduct;
        this.imageBrandLogo = imageBrandLogo;
        this.layoutVariants = layoutVariants;
        this.textProductTitle = textProductTitle;
        this.title = title;
    }

    public abstract void setListener(@Nullable ClickHandler listener);

    public abstract void setPosition(@Nullable Integer position);
}
