/*
 * Fills a checkout address row from an Address. Each setter raises its own bit and requests a
 * rebind. executeBindings snapshots the bits and clears them under the lock, then rebuilds all
 * three texts when the address bit or the full bit is set.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.address.Address;
import com.app.sugarcosmetics.mycartscreen.AddressListViewModel;
import com.app.sugarcosmetics.mycartscreen.ChooseAddressFragment;

/**
 * The registry's binding for adapter_choose_address: shows the address's name, its lines joined
 * with the city, state and pin code, and its phone. Dirty bits: 0x1 address, 0x2 addressModel,
 * 0x4 fragment, 0x8 full invalidation.
 */
public class AdapterChooseAddressBinding2 extends AdapterChooseAddressBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the select button is found by id, at slot 1. Slot 0 is the root container and slots 2–4
     * are the tagged text views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.button_select_address, 1);
    }
    private long mDirtyFlags = -1L;

    public AdapterChooseAddressBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AdapterChooseAddressBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (AppCompatButton) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        // Clears the binding tags that let mapBindings locate these tagged views.
        this.addressContainer.setTag(null);
        this.textviewName.setTag(null);
        this.textviewAddress.setTag(null);
        this.textviewPhone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 0x8 alone is enough: 0x8 & 0x9 is nonzero, so a full pass rebuilds the
            // texts.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each recognised id goes to its setter and then reaches return true; an unknown id
        // returns false and nothing changes.
        if (com.app.sugarcosmetics.BR.address == variableId) {
            setAddress((Address) variable);
        } else if (com.app.sugarcosmetics.BR.addressModel == variableId) {
            setAddressModel((AddressListViewModel) variable);
        } else if (com.app.sugarcosmetics.BR.fragment == variableId) {
            setFragment((ChooseAddressFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setAddress(@Nullable Address address) {
        this.address = address;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.address);
        super.requestRebind();
    }

    @Override
    public void setAddressModel(@Nullable AddressListViewModel addressModel) {
        this.addressModel = addressModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.addressModel);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable ChooseAddressFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Address address = this.address;
        // Mask 0x9 is the address bit plus the full bit. A change to addressModel (0x2) or
        // fragment (0x4) alone leaves the texts as they are.
        if ((dirtyFlags & 0x9L) != 0) {
            String name = null;
            String lines = null;
            String phone = null;
            // A null address leaves all three strings null, which clears the views.
            if (address != null) {
                name = address.getName();
                phone = address.getPhone();
                StringBuilder text = new StringBuilder();
                // Example: address1 " 12 Park St ", address2 null, city "Springfield", province ""
                // and zip "10001" give "12 Park St, Springfield, 10001".
                for (String part : new String[]{address.getAddress1(), address.getAddress2(), address.getCity(), address.getProvince(), address.getZip()}) {
                    // Null, empty and whitespace-only parts are skipped entirely, so no doubled
                    // commas appear.
                    if (part != null && !part.trim().isEmpty()) {
                        // The separator goes before every kept part except the first, so there is
                        // never a leading or trailing comma.
                        if (text.length() > 0) text.append(", ");
                        text.append(part.trim());
                    }
                }
                // If every part is blank this is the empty string, not null, so the address view
                // shows empty text.
                lines = text.toString();
            }
            TextViewBindingAdapter.setText(this.textviewName, name);
            TextViewBindingAdapter.setText(this.textviewAddress, lines);
            TextViewBindingAdapter.setText(this.textviewPhone, phone);
        }
    }
}
