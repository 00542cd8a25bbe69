/*
 * Binds a saved-address chooser screen: a title that starts the add-address flow and a
 * RecyclerView of addresses with its adapter, driven by an AddressListViewModel. Setters and
 * LiveData callbacks set bits in dirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits and does only the work they select. The address list and the selected address
 * are observed as LiveData slots 0 and 1, and their current values reach the list through the
 * fragment returned by the binding component. Bits used: 1 list, 2 selection, 4 fragment, 8 model,
 * 64 listener, 128 full refresh.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.BR;
import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.address.Address;
import com.app.sugarcosmetics.entity.addtocart.Cart;
import com.app.sugarcosmetics.mycartscreen.AddressListViewModel;
import com.app.sugarcosmetics.mycartscreen.ChooseAddressFragment;

import java.util.ArrayList;

public class ChooseAddressBinding extends CartChooseAddressBinding implements com.app.sugarcosmetics.generated.callback.OnClickListener.Listener {

    // Included layouts (none in this case)
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // View IDs for specific views in the layout
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Views without binding expressions are found by id and placed at indexes 3 to 5 of the
        // bindings array; the constructor reads 0 to 2 as root, title and list.
        sViewIds.put(R.id.addresses_toolbar, 3);
        sViewIds.put(R.id.view_border, 4);
        sViewIds.put(R.id.textview_saved_addresses, 5);
    }

    // Bitwise flags to track changes
    private long dirtyFlags = -1L;

    // Root layout of the binding
    private final ConstraintLayout rootLayout;

    // Marks the address list as changed
    private boolean onChangeAddressList(LiveData<ArrayList<Address>> liveData, int fieldId) {
        // Only a whole-object change (BR._all, which LiveData reports) sets bit 1; any other field
        // id returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    // Marks the selected address as changed
    private boolean onChangeSelectedAddress(LiveData<Address> liveData, int fieldId) {
        // Same rule as the address list, using bit 2.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Already true before the first pass: dirtyFlags starts at -1 (all bits set) and the
        // constructor's invalidateAll leaves 128, both nonzero.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags: 128 is part of every mask tested in
            // executeBindings, so this bit alone forces each branch to run.
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 is the
        // address list, 1 the selected address.
        switch (localFieldId) {
            case 0:
                return onChangeAddressList((LiveData<ArrayList<Address>>) object, fieldId);
            case 1:
                return onChangeSelectedAddress((LiveData<Address>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for an unknown id tells the caller this variable is not part of the
        // layout.
        if (com.app.sugarcosmetics.BR.fragment == variableId) {
            setFragment((ChooseAddressFragment) variable);
        } else if (com.app.sugarcosmetics.BR.addressModel == variableId) {
            setAddressModel((AddressListViewModel) variable);
        } else if (com.app.sugarcosmetics.BR.cart == variableId) {
            setCart((Cart) variable);
        } else if (com.app.sugarcosmetics.BR.address == variableId) {
            setAddress((Address) variable);
        } else if (com.app.sugarcosmetics.BR.listener == variableId) {
            setListener((ChooseAddressFragment.ChooseAddressAdapter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int viewId, View view) {
        // viewId is ignored, so every click routed here (the title text, "Add address") calls
        // addNewAddress. Clicks are dropped while no fragment is set.
        ChooseAddressFragment fragment = this.fragment;
        boolean shouldHandleClick = fragment != null;
        if (shouldHandleClick) {
            fragment.addNewAddress();
        }
    }

    @Override
    public void setCart(Cart cart) {
        // Only stores the value; it sets no dirty bit, requests no rebind, and executeBindings
        // never reads it.
        this.cart = cart;
    }

    @Override
    public void setListener(ChooseAddressFragment.ChooseAddressAdapter adapter) {
        this.listener = adapter;
        synchronized (this) {
            // Bit 64 falls inside mask 192, so the next pass sets this adapter on the
            // RecyclerView.
            dirtyFlags |= 64L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.listener);
        super.requestRebind();
    }

    @Override
    public void setFragment(ChooseAddressFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // Bit 4 falls in none of the masks, so a new fragment changes no view on the next
            // pass; the click callback reads the field when the click happens.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setAddressModel(AddressListViewModel addressModel) {
        this.addressModel = addressModel;
        synchronized (this) {
            // Bit 8 falls inside mask 139, so the next pass reads both LiveData objects from the
            // new model and moves the observers to them.
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.addressModel);
        super.requestRebind();
    }

    @Override
    public void setAddress(Address address) {
        // Like setCart, this only stores the value.
        this.address = address;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing under one lock means a setter running meanwhile sets its bit for
            // the next pass instead of having it wiped here.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        AddressListViewModel addressModel = this.addressModel;
        ChooseAddressFragment.ChooseAddressAdapter adapter = this.listener;

        LiveData<ArrayList<Address>> addressList = null;
        ArrayList<Address> addressValues = null;
        LiveData<Address> selectedAddress = null;
        Address selectedValue = null;

        // 139 is 128 + 8 + 2 + 1: full refresh, new model, or a change in either LiveData. A new
        // selection sets 2, and 2 & 139 = 2, so this runs; a new adapter alone sets 64, and 64 &
        // 139 = 0, so it does not.
        if ((dirtyFlags & 139L) != 0) {
            if (addressModel != null) {
                addressList = addressModel.getAddressesLiveData();
                selectedAddress = addressModel.getSelectedAddressLiveData();
            }

            // Runs even when the model is null, passing null, which drops any observer still
            // attached to a previous model's LiveData.
            updateLiveDataRegistration(0, addressList);
            updateLiveDataRegistration(1, selectedAddress);

            if (addressList != null) {
                addressValues = addressList.getValue();
            }

            if (selectedAddress != null) {
                selectedValue = selectedAddress.getValue();
            }
        }

        // Only a full refresh attaches the click listener, since that listener object is created
        // once and never replaced.
        if ((dirtyFlags & 128L) != 0) {
            this.titleText.setOnClickListener(clickListener);
        }

        // 192 is 128 + 64: a full refresh or a new adapter.
        if ((dirtyFlags & 192L) != 0) {
            this.addressList.setAdapter(adapter);
        }

        // The values may be null when there is no model or a LiveData holds nothing, and are
        // passed on as they are; the cast requires the component given at construction to be a
        // ChooseAddressBindingComponent.
        if ((dirtyFlags & 139L) != 0) {
            ((com.app.sugarcosmetics.mycartscreen.ChooseAddressBindingComponent) mBindingComponent).getChooseAddressFragment().updateAddressList(this.addressList, addressValues, selectedValue);
        }
    }

    // Binds the mapped views of the layout
    private ChooseAddressBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The 2 is the number of observed local fields, slots 0 and 1; indexes 1 and 2 are the
        // title and list, and 3 to 5 come from sViewIds.
        super(component,
            view,
            2,
            (AppCompatTextView) bindings[1],
            (RecyclerView) bindings[2],
            (AppCompatTextView) bindings[5],
            (Toolbar) bindings[3],
            (View) bindings[4]
        );

        // Throws if no binding component was supplied, because executeBindings calls into it on
        // every list update.
        ensureBindingComponentIsNotNull(ChooseAddressFragment.class);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressList.setTag(null);
        setRootTag(view);

        // Click listener for a child view
        clickListener = new com.app.sugarcosmetics.generated.callback.OnClickListener(this, 1);
        // Runs after clickListener is created, so the first pass attaches a non-null listener to
        // the title.
        invalidateAll();
    }

    // Public constructor for integration with DataBindingComponent and root view
    public ChooseAddressBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewIds));
    }

    /**
     * Assigned once in the private constructor; the id 1 given there comes back to
     * _internalCallbackOnClick, which ignores it.
     */
    private final View.OnClickListener clickListener;
}
