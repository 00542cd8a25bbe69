/*
 * Binds an address form to an AddAddressViewModel in both directions. Six view-model LiveData
 * values are pushed into one checkbox and five text inputs, and user edits flow back through six
 * inverse-binding listeners. Each observed LiveData, and the view model itself, owns one bit in
 * dirtyFlags. Setters and change callbacks set bits and request a rebind; executeBindings later
 * snapshots and clears the mask, then refreshes only the views whose bits are set. The top bit,
 * 0x80, set by invalidateAll, also installs the text watchers, the checkbox listener and the
 * validation rules once.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.customview.SugarCordinatorBehaviorButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AddressFormBinding2 extends AddressBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to their slot in the bindings array, so
     * mapBindings places them at indices 10 to 22. Slots 0 to 9 hold the views found through their
     * binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent, 10);
        sViewsWithIds.put(R.id.textview_default_address, 11);
        sViewsWithIds.put(R.id.textview_add_gst, 12);
        sViewsWithIds.put(R.id.checkbox_default, 13);
        sViewsWithIds.put(R.id.textinput_first_name, 14);
        sViewsWithIds.put(R.id.prefield_code, 15);
        sViewsWithIds.put(R.id.textinput_phone_number, 16);
        sViewsWithIds.put(R.id.textinput_address_line_one, 17);
        sViewsWithIds.put(R.id.textinput_area, 18);
        sViewsWithIds.put(R.id.textview_state, 19);
        sViewsWithIds.put(R.id.textinput_address_line_two, 20);
        sViewsWithIds.put(R.id.button_save, 21);
        // The progress bar id comes from the Razorpay library's R class rather than the app's own.
        sViewsWithIds.put(com.razorpay.R.id.progressBar, 22);
    }
    // views
    private final CoordinatorLayout coordinatorLayout;
    /**
     * Views held only by this subclass: the root container at slot 0 and the input at slot 3. The
     * input at slot 3 gets validation rules but no text binding and no watcher.
     */
    private final TextInputEditText addressLineTwoInput;
    // two-way binding listeners
    private androidx.databinding.InverseBindingListener checkListener;
    private androidx.databinding.InverseBindingListener firstNameListener;
    private androidx.databinding.InverseBindingListener flatNumberListener;
    private androidx.databinding.InverseBindingListener areaListener;
    private androidx.databinding.InverseBindingListener phoneListener;
    private androidx.databinding.InverseBindingListener pincodeListener;

    {
        // Runs before the constructor body, so the listeners exist by the time invalidateAll
        // schedules the first bind. They are attached to views only in the 0x80 pass of
        // executeBindings, and each is handed this binding.
        checkListener = new CheckBoxListener(this);
        firstNameListener = new FormFieldCallback(this);
        flatNumberListener = new AddressStreetListener(this);
        areaListener = new AddressPhoneListener(this);
        phoneListener = new AddressCountryListener(this);
        pincodeListener = new AddressTextListener(this);
    }


    // bit mask of bindings still to be evaluated; -1 marks everything dirty
    private long dirtyFlags = -1;


    /**
     * mapBindings walks the view tree under root and fills a 23-slot array (indices 0 to 22),
     * which the private constructor unpacks into typed views.
     */
    public AddressFormBinding2(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23,
                sIncludes, sViewsWithIds));
    }

    private AddressFormBinding2(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 6 is the number of local observable fields, matching registration ids 0 to 5 in
        // executeBindings and the cases handled by onFieldChange.
        super(bindingComponent, root, 6
                , (AppBarLayout) bindings[1]
                , (SugarCordinatorBehaviorButton) bindings[21]
                , (CheckBox) bindings[9]
                , (CheckBox) bindings[13]
                , (TextInputEditText) bindings[2]
                , (TextInputEditText) bindings[5]
                , (TextInputEditText) bindings[8]
                , (TextInputEditText) bindings[6]
                , (TextInputEditText) bindings[4]
                , (TextInputEditText) bindings[7]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (NestedScrollView) bindings[10]
                , (TextInputLayout) bindings[15]
                , (ProgressBar) bindings[22]
                , (TextInputLayout) bindings[17]
                , (TextInputLayout) bindings[20]
                , (TextInputLayout) bindings[18]
                , (TextInputLayout) bindings[14]
                , (TextInputLayout) bindings[16]
                , (TextInputLayout) bindings[19]
        );
        // Clearing the tags removes the binding markers mapBindings used to locate these views, so
        // no leftover tag stays on them.
        this.appBar.setTag(null);
        this.defaultCheckBox.setTag(null);
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.addressInput.setTag(null);
        this.cityInput.setTag(null);
        this.stateInput.setTag(null);
        this.zipInput.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.addressLineTwoInput = (TextInputEditText) bindings[3];
        this.addressLineTwoInput.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then replaces the initial
        // -1 with 0x80 and schedules the first pass. Example: right after construction dirtyFlags
        // is 0x80 and hasPendingBindings returns true.
        setRootTag(root);
        invalidateAll();
    }


    /**
     * True from any setter or change callback until the next executeBindings clears the mask;
     * reads under the same lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough because every mask tested in executeBindings
            // includes 0x80. This single bit therefore refreshes all values and also runs the
            // setup block.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Called when an observed LiveData emits; localFieldId is the id passed to
     * updateLiveDataRegistration in executeBindings. Returning true makes the base class schedule
     * a rebind, and unknown ids return false so nothing is scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFirstNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onLandmarkChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onPhoneChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onPincodeChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onDefaultChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onAreaChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler maps registration id n to bit 1<<n and reacts only to fieldId 0, the
     * whole-value change a LiveData reports. Example: id 5 emits, this sets 0x20, and only the
     * mask 0xe0 picks it up to refresh lastNameInput.
     */
    private boolean onAreaChanged(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelArea, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1 pairs with registration 0, which executeBindings attaches to getAddress() and writes
     * into addressInput.
     */
    private boolean onFirstNameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 pairs with registration 2, getFirstName(), shown in firstNameInput.
     */
    private boolean onPhoneChanged(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMobile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 pairs with registration 1, getPhoneNumber(), shown in stateInput.
     */
    private boolean onLandmarkChanged(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLastName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPincodeChanged(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPincode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onDefaultChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelDefault, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Generic setter keyed by a BR id. Only BR.viewModel is accepted, and the return value tells
     * the caller whether the id was recognised.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((com.app.sugarcosmetics.addresscreen.viewmodel.AddAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The view model is stored before the bit is set, so the next pass reads the new instance.
     * Because 0x40 is in every value mask, all six LiveData are re-registered and re-read, but the
     * 0x80 setup block is not repeated. With null, every registration is dropped, the texts are
     * set to null and the box is unchecked.
     */
    @Override
    public void setViewModel(com.app.sugarcosmetics.addresscreen.viewmodel.AddAddressViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
        // and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelDefaultBoolean = false;
        java.lang.String viewModelAddressGetValue = null;
        java.lang.String viewModelPhoneNumberGetValue = null;
        java.lang.String viewModelFirstNameGetValue = null;
        java.lang.String viewModelPincodeGetValue = null;
        java.lang.String viewModelFlatNumberGetValue = null;
        com.app.sugarcosmetics.addresscreen.viewmodel.AddAddressViewModel viewModel = this.viewModel;

        // 0xff covers all eight bits, so the value reads below are skipped entirely when nothing
        // is dirty.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {
                // Each block fetches its LiveData, re-registers it under its id (replacing the
                // earlier instance, or dropping observation when null) and reads the current
                // value. A missing view model or LiveData leaves the local at null.
                LiveData<java.lang.String> viewModelAddress = viewModel != null ? viewModel.getAddress() : null;
                updateLiveDataRegistration(0, viewModelAddress);

                if (viewModelAddress != null) {
                    viewModelAddressGetValue = viewModelAddress.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData<java.lang.String> viewModelPhoneNumber = viewModel != null ? viewModel.getPhoneNumber() : null;
                updateLiveDataRegistration(1, viewModelPhoneNumber);

                if (viewModelPhoneNumber != null) {
                    viewModelPhoneNumberGetValue = viewModelPhoneNumber.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData<java.lang.String> viewModelFirstName = viewModel != null ? viewModel.getFirstName() : null;
                updateLiveDataRegistration(2, viewModelFirstName);

                if (viewModelFirstName != null) {
                    viewModelFirstNameGetValue = viewModelFirstName.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData<java.lang.String> viewModelPincode = viewModel != null ? viewModel.getPincode() : null;
                updateLiveDataRegistration(3, viewModelPincode);

                if (viewModelPincode != null) {
                    viewModelPincodeGetValue = viewModelPincode.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData<java.lang.Boolean> viewModelDefault = viewModel != null ? viewModel.getIsDefaultAddress() : null;
                updateLiveDataRegistration(4, viewModelDefault);
                // safeUnbox turns a null Boolean into false, so a missing or empty LiveData
                // unchecks the box instead of throwing.
                viewModelDefaultBoolean = ViewDataBinding.safeUnbox(viewModelDefault != null ? viewModelDefault.getValue() : null);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                LiveData<java.lang.String> viewModelFlatNumber = viewModel != null ? viewModel.getFlatNumber() : null;
                updateLiveDataRegistration(5, viewModelFlatNumber);

                if (viewModelFlatNumber != null) {
                    viewModelFlatNumberGetValue = viewModelFlatNumber.getValue();
                }
            }
        }

        // The adapter changes the checked state only when it differs from the current one, so
        // re-binding the same value does not fire the checkbox listener again.
        if ((dirtyFlags & 0xd0L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.defaultCheckBox, viewModelDefaultBoolean);
        }
        // Entered only after invalidateAll. Listeners and validators are therefore attached once,
        // and before the setText calls below push the first values.
        if ((dirtyFlags & 0x80L) != 0) {
            // one-time setup of listeners and validation rules
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.defaultCheckBox, null, checkListener);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.firstNameInput, true, this.firstNameInput.getResources().getString(R.string.title_first_name_is_empty_error), false);
            // Only the last argument is set, so every edit of firstNameInput calls
            // firstNameListener.onChange and no other watcher callback is added.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, firstNameListener);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMaxLength(this.firstNameInput, 30, null, false);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.firstNameInput, null, null, true);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.lastNameInput, true, this.lastNameInput.getResources().getString(R.string.title_flat_number_is_empty_error), false);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, flatNumberListener);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMaxLength(this.lastNameInput, 130, null, false);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.lastNameInput, null, null, true);
            // addressInput gets a watcher but no validation rules, and cityInput below gets only a
            // type binding and no watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressInput, null, null, null, areaListener);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.cityInput, null, null, false);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.stateInput, true, this.stateInput.getResources().getString(R.string.title_phone_number_is_empty_error), false);
            // The same value, 10, is given as both maximum and minimum length, so only exactly 10
            // characters pass; both failures report the same message.
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMaxLength(this.stateInput, 10, this.stateInput.getResources().getString(R.string.title_phone_number_should_valid_error), false);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMinLength(this.stateInput, 10, this.stateInput.getResources().getString(R.string.title_phone_number_should_valid_error), false);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.stateInput, null, null, null, phoneListener);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.stateInput, null, null, true);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.zipInput, true, this.zipInput.getResources().getString(R.string.title_pincode_is_empty_error), false);
            // As with stateInput, 6 as both maximum and minimum means only exactly 6 characters
            // are accepted.
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMaxLength(this.zipInput, 6, this.zipInput.getResources().getString(R.string.title_pincode_should_valid_error), false);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMinLength(this.zipInput, 6, this.zipInput.getResources().getString(R.string.title_pincode_should_valid_error), false);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.zipInput, null, null, null, pincodeListener);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.zipInput, null, null, true);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.addressLineTwoInput, true, this.addressLineTwoInput.getResources().getString(R.string.title_phone_number_is_empty_error), false);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.addressLineTwoInput, null, null, true);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // TextViewBindingAdapter.setText does nothing when the content is unchanged. A value
            // echoed back to the view model by the inverse listener therefore does not re-set the
            // text and start a loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameInput, viewModelFirstNameGetValue);
        }
        // lastNameInput shows the getFlatNumber value, driven by bit 0x20 or by the view-model and
        // full-refresh bits.
        if ((dirtyFlags & 0xe0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameInput, viewModelFlatNumberGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressInput, viewModelAddressGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateInput, viewModelPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zipInput, viewModelPincodeGetValue);
        }
    }
}
