/*
 * Holds typed references to the four views of the adapter_cred layout and creates instances by
 * inflating that layout through the data binding runtime, which picks the concrete subclass and
 * hands it these views. The shorter inflate passes DataBindingUtil's default component to the
 * deprecated overload, so both entry points end in the same inflateInternal call.
 */
package com.app.sugarcosmetics.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

/**
 * Abstract, so instances come only from the data binding runtime through inflate; the view fields
 * are public and final and never change after construction.
 */
public abstract class AdapterCredBinding extends ViewDataBinding {

    // Declare a field for each view in the layout
    public final ImageView productImage;
    public final ImageView closeImage;
    public final ConstraintLayout credContainer;
    public final TextView credText;

    // Constructor for the abstract class
    protected AdapterCredBinding(Object originalBinding, View view, int bindingPosition,
                                 ImageView productImage, ImageView closeImage,
                                 ConstraintLayout credContainer, TextView credText) {
        super(originalBinding, view, bindingPosition);
        this.productImage = productImage;
        this.closeImage = closeImage;
        this.credContainer = credContainer;
        this.credText = credText;
    }

    // Method to inflate the view
    public static AdapterCredBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is whatever was last set on DataBindingUtil and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // Deprecated method for inflating the view with a given binding component
    @Deprecated
    public static AdapterCredBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        // The cast holds only while the runtime maps adapter_cred to a subclass of this class;
        // otherwise it throws ClassCastException.
        return (AdapterCredBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_cred, root, attachToRoot, dataBindingComponent);
    }
}
