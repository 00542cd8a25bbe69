/*
 * Declares an address row's views and its three bindable variables. The concrete binding
 * implements the setters and decides which variables affect the views; the getters here return the
 * last value set.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.entity.address.Address;
import com.app.sugarcosmetics.mycartscreen.AddressListViewModel;
import com.app.sugarcosmetics.mycartscreen.ChooseAddressFragment;

/**
 * Views and variables of one saved address in the checkout address sheet (adapter_choose_address).
 */
public abstract class AdapterChooseAddressBinding extends ViewDataBinding {
    /**
     * In AdapterChooseAddressBinding2 this view is the row's root, at slot 0 of the bindings
     * array.
     */
    @NonNull
    public final ConstraintLayout addressContainer;
    @NonNull
    public final AppCompatButton selectAddressButton;
    @NonNull
    public final TextView textviewName;
    @NonNull
    public final TextView textviewAddress;
    @NonNull
    public final TextView textviewPhone;
    /**
     * These fields are protected so the concrete binding can assign them in its setters and the
     * getters below can read them back. Any of the three may be null.
     */
    @Bindable
    protected Address address;
    @Bindable
    protected AddressListViewModel addressModel;
    @Bindable
    protected ChooseAddressFragment fragment;

    protected AdapterChooseAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ConstraintLayout addressContainer, AppCompatButton selectAddressButton,
                                          TextView textviewName, TextView textviewAddress, TextView textviewPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressContainer = addressContainer;
        this.selectAddressButton = selectAddressButton;
        this.textviewName = textviewName;
        this.textviewAddress = textviewAddress;
        this.textviewPhone = textviewPhone;
    }

    public abstract void setAddress(@Nullable Address address);

    public abstract void setAddressModel(@Nullable AddressListViewModel addressModel);

    public abstract void setFragment(@Nullable ChooseAddressFragment fragment);

    /**
     * Returns whatever the last setAddress stored, or null if it was never called.
     */
    @Nullable
    public Address getAddress() {
        return address;
    }

    @Nullable
    public AddressListViewModel getAddressModel() {
        return addressModel;
    }

    @Nullable
    public ChooseAddressFragment getFragment() {
        return fragment;
    }
}
