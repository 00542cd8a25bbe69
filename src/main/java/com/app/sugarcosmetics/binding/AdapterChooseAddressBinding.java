package com.app.sugarcosmetics.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.entity.address.Address;
import com.app.sugarcosmetics.mycartscreen.AddressListViewModel;
import com.app.sugarcosmetics.mycartscreen.ChooseAddressFragment;

/**
 * Abstract binding for one saved address in the choose-address sheet (adapter_choose_address).
 * The subclass implements the setters and fills the protected variables below.
 */
public abstract class AdapterChooseAddressBinding extends ViewDataBinding {

    public final ConstraintLayout addressContainer;
    public final AppCompatTextView textviewName;
    public final AppCompatTextView textviewAddress;
    public final AppCompatTextView textviewPhone;
    public final AppCompatTextView editAddressButton;
    public final AppCompatTextView selectAddressButton;

    protected AddressListViewModel addressModel;
    protected ChooseAddressFragment fragment;
    protected Address address;

    protected AdapterChooseAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ConstraintLayout addressContainer, AppCompatTextView textviewName,
                                          AppCompatTextView textviewAddress, AppCompatTextView textviewPhone,
                                          AppCompatTextView editAddressButton, AppCompatTextView selectAddressButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressContainer = addressContainer;
        this.textviewName = textviewName;
        this.textviewAddress = textviewAddress;
        this.textviewPhone = textviewPhone;
        this.editAddressButton = editAddressButton;
        this.selectAddressButton = selectAddressButton;
    }

    public abstract void setAddressModel(AddressListViewModel addressModel);

    public abstract void setFragment(ChooseAddressFragment fragment);

    public abstract void setAddress(Address address);

    public AddressListViewModel getAddressModel() {
        return addressModel;
    }

    public ChooseAddressFragment getFragment() {
        return fragment;
    }

    public Address getAddress() {
        return address;
    }
}
