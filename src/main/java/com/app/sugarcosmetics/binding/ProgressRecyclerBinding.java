/*
 * Abstract base for a layout with an overlay view, two guidelines, a title, a progress bar and a
 * RecyclerView. It only stores the views that a subclass constructor pulls from its mapped
 * bindings array. Dirty flags and bind passes are left to that subclass.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressRecyclerBinding extends ViewDataBinding {

    public final View overlayView;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final TextView titleText;
    public final ProgressBar loadingProgress;
    public final RecyclerView itemsRecycler;

    /**
     * localFieldCount goes to ViewDataBinding unchanged and sets how many observable slots a
     * subclass can register.
     */
    protected ProgressRecyclerBinding(Object bindingComponent, View root, int localFieldCount, View overlayView, Guideline startGuideline, Guideline endGuideline, TextView titleText, ProgressBar loadingProgress, RecyclerView itemsRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.overlayView = overlayView;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.titleText = titleText;
        this.loadingProgress = loadingProgress;
        this.itemsRecycler = itemsRecycler;
    }
}
