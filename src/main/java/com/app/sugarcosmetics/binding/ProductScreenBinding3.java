/*
 * Declares the views and bindable variables of a product detail screen. The views include a
 * collapsing toolbar with an image pager and page indicator, a rating bar, a recycler view,
 * add-to-cart, buy-now and notify buttons, and an included layout bound through
 * ProductScreenBinding. The seven bindable variables each have an abstract setter for a subclass
 * to implement, but only product, variants and the view model have getters. The constructor
 * registers the included binding as contained, so that binding's rebind requests are handled by
 * this one.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.sugarcosmetics.ui.ProductClickListener;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.product.Product;
import com.app.sugarcosmetics.handler.ClickHandler;
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rd.PageIndicatorView;

public abstract class ProductScreenBinding3 extends ViewDataBinding {

    @Bindable
    protected Product product;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final AppCompatButton addToCartButton;
    @NonNull
    public final AppCompatButton buyNowButton;
    @NonNull
    public final AppCompatButton notifyButton;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final PageIndicatorView pageIndicator;
    /**
     * coordinatorLayout and coordinatorRoot are two separate coordinator views. The constructor
     * fills coordinatorLayout from the parameter named coordinatorLayout1.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @Bindable
    protected ProductScreenViewModel viewModel;
    @Bindable
    protected ClickHandler listener;
    @Bindable
    protected Variants variants;
    /**
     * Boxed, so the field can hold null, and setPrice accepts null.
     */
    @Bindable
    protected Double price;
    @Bindable
    protected ProductClickListener callback;
    @Bindable
    protected Integer position;
    /**
     * The binding of the included layout. Views of that layout are reached through it rather than
     * through fields here.
     */
    @NonNull
    public final ProductScreenBinding includedBinding;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CoordinatorLayout coordinatorRoot;
    @NonNull
    public final Space spacer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ViewPager viewPager;

    /**
     * The parameter order must match what the subclass passes. Adjacent views of the same type,
     * such as guidelineStart and guidelineEnd, or the two coordinator layouts, would still compile
     * if swapped.
     */
    protected ProductScreenBinding3(Object bindingComponent, View root, int localFieldCount
                                    , AppBarLayout appBarLayout
                                    , AppCompatButton addToCartButton
                                    , AppCompatButton buyNowButton
                                    , AppCompatButton notifyButton
                                    , AppCompatImageView iconView
                                    , Guideline guidelineStart
                                    , Guideline guidelineEnd
                                    , PageIndicatorView pageIndicator
                                    , CoordinatorLayout coordinatorLayout1
                                    , ProductScreenBinding includedBinding
                                    , LinearLayout linearLayout
                                    , ConstraintLayout constraintLayout
                                    , ProgressBar progressBar
                                    , RatingBar ratingBar
                                    , RecyclerView recyclerView
                                    , CoordinatorLayout coordinatorRoot
                                    , Space spacer
                                    , TextView titleText
                                    , Toolbar toolbar
                                    , CollapsingToolbarLayout collapsingToolbar
                                    , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.addToCartButton = addToCartButton;
        this.buyNowButton = buyNowButton;
        this.notifyButton = notifyButton;
        this.iconView = iconView;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.pageIndicator = pageIndicator;
        this.coordinatorLayout = coordinatorLayout1;
        this.includedBinding = includedBinding;
        // Must come after includedBinding is assigned, because it passes that field. Registering
        // the binding as contained sends its rebind requests through this binding.
        setContainedBinding(this.includedBinding);
        this.linearLayout = linearLayout;
        this.constraintLayout = constraintLayout;
        this.progressBar = progressBar;
        this.ratingBar = ratingBar;
        this.recyclerView = recyclerView;
        this.coordinatorRoot = coordinatorRoot;
        this.spacer = spacer;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
        this.viewPager = viewPager;
    }

    public abstract void setListener(@Nullable ClickHandler Listener);

    public abstract void setVariants(@Nullable Variants variants);

    /**
     * Returns the field as last assigned. It is null until a value is set.
     */
    @Nullable
    public Variants getVariants() {
        return variants;
    }

    public abstract void setPrice(@Nullable Double price);

    public abstract void setCallback(@Nullable ProductClickListener Callback);

    /**
     * Boxed Integer, so null is accepted. Unlike product and variants, position has no getter
     * here.
     */
    public abstract void setPosition(@Nullable Integer position);

    public abstract void setProduct(@Nullable Product product);

    @Nullable
    public Product getProduct() {
        return product;
    }

    public abstract void setViewModel(@Nullable ProductScreenViewModel viewModel);

    /**
     * Returns the stored view model, which is null until setViewModel has assigned one.
     */
    @Nullable
    public ProductScreenViewModel getViewModel() {
        return viewModel;
    }
}
