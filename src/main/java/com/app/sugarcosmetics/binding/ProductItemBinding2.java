/*
 * Holds the views of a product item layout: four guidelines, an image view and a name text view,
 * plus a protected Product slot for subclasses to bind. A concrete subclass finds the views and
 * passes them to this constructor, which stores each in a final field.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.entity.home.Product;

public abstract class ProductItemBinding2 extends ViewDataBinding {
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final Guideline guidelineTop;
    public final Guideline guidelineBottom;
    public final AppCompatImageView imageView;
    public final TextView nameView;
    /**
     * Starts null; only subclasses and classes in this package can assign it.
     */
    protected Product product;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable slots; the
     * views are stored unchanged in parameter order.
     */
    protected ProductItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, Guideline guidelineStart, Guideline guidelineEnd, Guideline guidelineTop, Guideline guidelineBottom, AppCompatImageView imageView, TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.imageView = imageView;
        this.nameView = nameView;
    }
}
