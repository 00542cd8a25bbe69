/*
 * Holds the views of the adapter_available row layout: a title, two images, an expandable details
 * area and a code field with a submit button. It also holds the PaymentViewModel that a concrete
 * subclass binds to them. The static inflate methods build the binding from
 * R.layout.adapter_available and return it as this type, so callers reach the views through its
 * public fields.
 */
package com.app.sugarcosmetics.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.paymentscreen.PaymentViewModel;
import com.google.android.material.textfield.TextInputLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class AdapterAvailableBinding extends ViewDataBinding {
    // views
    public final AppCompatButton buttonSubmit;
    public final ConstraintLayout layoutRoot;
    public final EditText editTextCode;
    public final ExpandableLayout expandableDetails;
    public final ImageView imageLeft;
    public final ImageView imageRight;
    public final TextInputLayout textInputLayout;
    public final TextView textTitle;
    // variables
    protected PaymentViewModel viewModel;

    /**
     * Implemented by the concrete binding for the layout; the model is kept in viewModel for the
     * layout's expressions to read.
     */
    public abstract void setViewModel(PaymentViewModel ViewModel);

    /**
     * Receives the views already located, in this fixed order, and passes dataBindingComponent,
     * root and localFieldCount unchanged to ViewDataBinding. Neighbours such as imageLeft and
     * imageRight share a type, so a subclass that swaps them still compiles but wires the wrong
     * views.
     */
    protected AdapterAvailableBinding(Object dataBindingComponent, View root, int localFieldCount
            , AppCompatButton ButtonSubmit
            , ConstraintLayout LayoutRoot
            , EditText EditTextCode
            , ExpandableLayout ExpandableDetails
            , ImageView ImageLeft
            , ImageView ImageRight
            , TextInputLayout TextInputLayout
            , TextView TextTitle
    ) {
        super(dataBindingComponent, root, localFieldCount);
        this.buttonSubmit = ButtonSubmit;
        this.layoutRoot = LayoutRoot;
        this.editTextCode = EditTextCode;
        this.expandableDetails = ExpandableDetails;
        this.imageLeft = ImageLeft;
        this.imageRight = ImageRight;
        this.textInputLayout = TextInputLayout;
        this.textTitle = TextTitle;
    }

    /**
     * Uses the default component set on DataBindingUtil, so any custom binding adapters come from
     * whatever component was installed there.
     */
    public static AdapterAvailableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterAvailableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while R.layout.adapter_available is bound to a subclass of this
        // type; attachToRoot true adds the inflated view to root, as with LayoutInflater.
        return (AdapterAvailableBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_available, root, attachToRoot, component);
    }
}
