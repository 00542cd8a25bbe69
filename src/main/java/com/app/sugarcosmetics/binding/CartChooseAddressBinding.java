/*
 * Holds the views and binding variables for the address-choosing screen as a data-binding base
 * class. The constructor keeps five views from the inflated layout as public fields. Five
 * variables (adapter listener, address list view model, fragment, address and cart) are read
 * through getters. The setters are abstract, so the concrete binding decides how a new value is
 * stored and applied. The getters return the protected fields as they are, which stay null until
 * something assigns them.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.entity.address.Address;
import com.app.sugarcosmetics.entity.addtocart.Cart;
import com.app.sugarcosmetics.mycartscreen.AddressListViewModel;
import com.app.sugarcosmetics.mycartscreen.ChooseAddressFragment;

public abstract class CartChooseAddressBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;
    public final RecyclerView addressList;
    public final AppCompatTextView actionText;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final View separatorView;
    /**
     * Binding variables, each with a getter.
     */
    protected ChooseAddressFragment.ChooseAddressAdapter listener;
    protected AddressListViewModel addressModel;
    protected ChooseAddressFragment fragment;
    protected Address address;
    protected Cart cart;

    /**
     * Hands the binding component, root and local field count to ViewDataBinding and stores the
     * given views as finals, so callers reach them directly without a findViewById lookup.
     */
    protected CartChooseAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       AppCompatTextView titleText, RecyclerView addressList,
                                       AppCompatTextView actionText, Toolbar toolbar,
                                       View separatorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.addressList = addressList;
        this.actionText = actionText;
        this.toolbar = toolbar;
        this.separatorView = separatorView;
    }

    public abstract void setListener(ChooseAddressFragment.ChooseAddressAdapter listener);

    public abstract void setCart(Cart cart);

    public abstract void setAddressModel(AddressListViewModel addressModel);

    public abstract void setAddress(Address address);
    public abstract void setFragment(ChooseAddressFragment fragment);

    /**
     * Each getter returns its protected field unchanged; before a subclass assigns it, the result
     * is null.
     */
    public ChooseAddressFragment.ChooseAddressAdapter getListener() {
        return listener;
    }

    public AddressListViewModel getAddressModel() {
        return addressModel;
    }

    public ChooseAddressFragment getFragment() {
        return fragment;
    }

    public Address getAddress() {
        return address;
    }

    public Cart getCart() {
        return cart;
    }
}
