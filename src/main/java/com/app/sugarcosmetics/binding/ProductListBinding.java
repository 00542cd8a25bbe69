/*
 * Holds the views of a product-list screen, so callers can reach them without id lookups. These
 * are the app bar, title, divider, guidelines, a custom nested scroll view, a custom recycler
 * view, a progress bar and the root constraint layout. No bindable variables are declared, so a
 * subclass only has to supply the rebinding logic.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.sugar_customs.SugarNestedScrollView;
import com.app.sugarcosmetics.sugar_customs.SugarRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ProductListBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * Typed as a plain View, so any view class can fill the divider slot.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final SugarNestedScrollView nestedScrollView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SugarRecyclerView recyclerView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Each view is stored as passed, in the order of the parameters. localFieldCount goes to
     * ViewDataBinding to size its observed-field slots.
     */
    protected ProductListBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, View dividerView, Guideline guidelineStart, Guideline guidelineEnd, TextView titleText, SugarNestedScrollView nestedScrollView, ProgressBar progressBar, SugarRecyclerView recyclerView, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.dividerView = dividerView;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.titleText = titleText;
        this.nestedScrollView = nestedScrollView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }
}
