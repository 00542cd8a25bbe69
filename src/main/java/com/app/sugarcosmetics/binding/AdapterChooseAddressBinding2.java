package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.BR;
import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.address.Address;
import com.app.sugarcosmetics.mycartscreen.AddressListViewModel;
import com.app.sugarcosmetics.mycartscreen.ChooseAddressFragment;

/**
 * Binding for one saved address: shows the name, the address lines and the phone, and sends a tap
 * on edit to the fragment with this row's address.
 */
public class AdapterChooseAddressBinding2 extends AdapterChooseAddressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Views found by id; slot 0 is the tagged root.
        sViewIds.put(R.id.address_container, 1);
        sViewIds.put(R.id.textview_name, 2);
        sViewIds.put(R.id.textview_address, 3);
        sViewIds.put(R.id.textview_phone, 4);
        sViewIds.put(R.id.edit_address_button, 5);
        sViewIds.put(R.id.select_address_button, 6);
    }

    // Bits: 1 address, 2 fragment, 4 model, 8 full rebind.
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    public AdapterChooseAddressBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewIds));
    }

    private AdapterChooseAddressBinding2(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (ConstraintLayout) bindings[1],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[6]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.address == variableId) {
            setAddress((Address) variable);
        } else if (BR.fragment == variableId) {
            setFragment((ChooseAddressFragment) variable);
        } else if (BR.addressModel == variableId) {
            setAddressModel((AddressListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setAddress(Address address) {
        this.address = address;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.address);
        super.requestRebind();
    }

    @Override
    public void setFragment(ChooseAddressFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setAddressModel(AddressListViewModel addressModel) {
        this.addressModel = addressModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.addressModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Address address = this.address;
        if ((dirtyFlags & 9L) != 0) {
            String name = null;
            String lines = null;
            String phone = null;
            if (address != null) {
                name = join(" ", address.getFirst_name(), address.getLast_name());
                lines = join(", ", address.getAddress1(), address.getAddress2(), address.getCity(),
                        address.getProvince(), address.getZip());
                phone = address.getPhone();
            }
            textviewName.setText(name);
            textviewAddress.setText(lines);
            textviewPhone.setText(phone);
        }
        if ((dirtyFlags & 11L) != 0) {
            // The row's address at the time of the tap goes to the fragment.
            editAddressButton.setOnClickListener(view -> {
                ChooseAddressFragment fragment = this.fragment;
                if (fragment != null) fragment.editAddress(this.address);
            });
        }
    }

    /** The non-blank parts, joined; null when there are none. */
    private static String join(String separator, String... parts) {
        StringBuilder out = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.trim().isEmpty()) continue;
            if (out.length() > 0) out.append(separator);
            out.append(part.trim());
        }
        return out.length() == 0 ? null : out.toString();
    }
}
