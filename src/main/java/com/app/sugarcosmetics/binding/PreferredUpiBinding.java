/*
 * Abstract binding base for the adapter_preferred_upi layout. It exposes the layout's views as
 * public final fields, each set once in the constructor, and leaves setViewModel to the concrete
 * subclass. The static inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal, which returns the binding instance for it.
 */
package com.app.sugarcosmetics.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.paymentscreen.PaymentViewModel;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class PreferredUpiBinding extends ViewDataBinding {

    public final View viewMiddle;
    public final ConstraintLayout constraintLayout2;
    public final ExpandableLayout panRoot;
    public final ImageView upiIcon;
    public final ImageView followUPIIMg;
    public final RecyclerView rvNetworks;
    public final TextView upiNumber;
    public final View dividerView;
    public final TextView labelText;
    /**
     * Parameter order differs from field order, so subclasses must pass views in the parameter
     * order shown. _localFieldCount is forwarded unchanged to the base class.
     */
    protected PreferredUpiBinding(Object _bindingComponent, View _root, int _localFieldCount, View viewMiddle, ExpandableLayout panRoot, ImageView upiIcon, ImageView followUPIIMg, View dividerView, ConstraintLayout constraintLayout2, RecyclerView rvNetworks, TextView upiNumber, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewMiddle = viewMiddle;
        this.constraintLayout2 = constraintLayout2;
        this.panRoot = panRoot;
        this.upiIcon = upiIcon;
        this.followUPIIMg = followUPIIMg;
        this.rvNetworks = rvNetworks;
        this.upiNumber = upiNumber;
        this.dividerView = dividerView;
        this.labelText = labelText;
    }

    /**
     * Delegates to the four-argument overload using the component currently held by
     * DataBindingUtil.
     */
    public static PreferredUpiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PreferredUpiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal is generic in its return type, so its result is returned here as a
        // PreferredUpiBinding without an explicit cast.
        return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_preferred_upi, root, attachToRoot, component);
    }

    /**
     * Left to the subclass, which decides how the PaymentViewModel is stored and which views it
     * drives.
     */
    public abstract void setViewModel(PaymentViewModel viewModel);
}
