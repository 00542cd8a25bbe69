/*
 * Binds an address-edit form to an EditAddressViewModel: six LiveData values from the model are
 * observed and pushed into form views, and validation rules and change listeners are attached to
 * the inputs. Shared state is mDirtyFlags, a bit set where bits 1 to 32 each mark one observed
 * LiveData as changed, 64 marks a new view model and 128 marks a full refresh. onFieldChange and
 * setViewModel only set bits and schedule a rebind. executeBindings later takes and clears the
 * bits under the lock, re-registers and reads the affected LiveData, then updates only the views
 * whose mask overlaps the taken bits. The constructor must end with invalidateAll so that the
 * first pass fills every view and attaches the listeners.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;


import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.addresscreen.viewmodel.EditAddressViewModel;
import com.app.sugarcosmetics.customview.SugarCordinatorBehaviorButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AddressFormBinding3 extends AddressFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 9 to 21 of the bindings array; slots 0 to 8 are the views
     * mapBindings finds through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout rootLayout;
    private final TextInputEditText phoneNumberInput;
    final CheckBox termsCheckBox2;
    /**
     * Two-way listeners, each attached once in executeBindings to one input or to the check box;
     * what each writes back is decided by its own class.
     */
    private InverseBindingListener flatNumberChanged;
    private InverseBindingListener addressLineOneChanged;
    private InverseBindingListener pincodeChanged;
    private InverseBindingListener termsCheckedChanged;
    private InverseBindingListener firstNameChanged;
    private InverseBindingListener phoneNumberChanged;
    /**
     * Pending-change bits, matched against the masks in executeBindings; it is read and written
     * only inside synchronized(this).
     */
    private long mDirtyFlags;

    public AddressFormBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 22-slot array from the inflated tree, placing tagged views by their
        // index and the views listed in sViewsWithIds in their mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private AddressFormBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the local field count, one slot for each LiveData registered in executeBindings
        // (ids 0 to 5); the casts fix which array slot becomes which base-class view, so they must
        // follow the layout's slot numbering.
        super(bindingComponent, root, 6, (AppBarLayout)bindings[1], (SugarCordinatorBehaviorButton)bindings[21], (CheckBox)bindings[12], (TextInputEditText)bindings[5], (TextInputEditText)bindings[7], (TextInputEditText)bindings[18], (TextInputEditText)bindings[6], (TextView)bindings[10], (TextView)bindings[11], (NestedScrollView) bindings[9], (TextInputLayout)bindings[14], (TextInputLayout)bindings[16], (TextInputLayout)bindings[20], (TextInputLayout)bindings[17], (TextInputLayout)bindings[13], (TextInputLayout)bindings[15], (TextInputLayout)bindings[19], (TextInputEditText)bindings[2], (TextInputEditText)bindings[4]);
        this.flatNumberChanged = new AddressCityListener(this);
        this.addressLineOneChanged = new AddressZipListener(this);
        this.pincodeChanged = new AddressLandmarkListener(this);
        this.termsCheckedChanged = new CheckedChangeListener(this);
        this.firstNameChanged = new FirstNameTextListener(this);
        this.phoneNumberChanged = new AddressTextWatcher(this);
        // Briefly marks everything dirty; invalidateAll at the end replaces this with bit 128
        // alone.
        this.mDirtyFlags = -1L;
        // The tags that let mapBindings locate these views are cleared once the views are
        // captured.
        this.appBar.setTag((Object)null);
        this.firstInput.setTag((Object)null);
        this.secondInput.setTag((Object)null);
        this.fourthInput.setTag((Object)null);
        this.rootLayout = (CoordinatorLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.phoneNumberInput = (TextInputEditText)bindings[3];
        this.phoneNumberInput.setTag((Object)null);
        this.termsCheckBox2 = (CheckBox)bindings[8];
        this.termsCheckBox2.setTag((Object)null);
        this.eighthInput.setTag((Object)null);
        this.ninthInput.setTag((Object)null);
        // setRootTag links the root view back to this binding so DataBindingUtil can find it
        // later.
        this.setRootTag(root);
        // This must run last: bit 128 is part of every mask, so the first executeBindings fills
        // every view and attaches the validators and listeners.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // An assignment, not an OR: 128 alone is enough because every mask (193, 194, 196,
            // 200, 208, 224) contains it, e.g. 128 & 193 != 0, so the name block runs.
            this.mDirtyFlags = 128L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration: 0 getName, 1 getDefaultFlag,
        // 2 getCity, 3 getPincode, 4 getMobile, 5 getState; each handler below only sets the bit
        // for its id, whatever its name.
        switch (localFieldId) {
            case 0:
                return this.onChangeFlatNumber((MutableLiveData<String>) object, fieldId);
            case 1:
                return this.onChangeTermsAccepted((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return this.onChangePincode((MutableLiveData<String>) object, fieldId);
            case 3:
                return this.onChangeAddressLineOne((MutableLiveData<String>) object, fieldId);
            case 4:
                return this.onChangeFirstName((MutableLiveData<String>) object, fieldId);
            case 5:
                return this.onChangePhoneNumber((MutableLiveData<String>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field 0 (the getName LiveData): fieldId 0 means its value changed, so it sets bit 1 and
     * returns true, which makes ViewDataBinding schedule a rebind; any other fieldId returns false
     * and nothing is scheduled.
     */
    private boolean onChangeFlatNumber(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Field 1 (getDefaultFlag) sets bit 2.
     */
    private boolean onChangeTermsAccepted(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Field 2 (getCity) sets bit 4.
     */
    private boolean onChangePincode(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Field 3 (getPincode) sets bit 8.
     */
    private boolean onChangeAddressLineOne(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Field 4 (getMobile) sets bit 16.
     */
    private boolean onChangeFirstName(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Field 5 (getState) sets bit 32.
     */
    private boolean onChangePhoneNumber(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Only the viewModel id is handled. Any other id returns false and the value is ignored.
        if (com.app.sugarcosmetics.BR.viewModel != variableId) {
            handled = false;
        } else {
            // A non-null variable of another type fails here with ClassCastException.
            this.setViewModel((EditAddressViewModel)variable);
        }

        return handled;
    }

    @Override
    public void setViewModel(EditAddressViewModel viewModel) {
        // The model is stored before the bit is set, so the pass that sees bit 64 reads the new
        // model.
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 64 is in all six masks, so a new model re-registers and rereads every LiveData.
            this.mDirtyFlags |= 64L;
        }

        // notifyPropertyChanged tells observers of this binding's viewModel property, and
        // requestRebind schedules executeBindings instead of running it now.
        this.notifyPropertyChanged(com.app.sugarcosmetics.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so bits set during the
            // pass trigger another pass and are not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        EditAddressViewModel viewModel = this.viewModel;
        String nameValue = null;
        boolean defaultFlag = false;
        String stateValue = null;
        String mobileValue = null;
        String pincodeValue = null;
        String cityValue = null;
        // 255 covers all eight bits; when none is set, both the reads and every view update below
        // are skipped.
        long observedFlags = dirtyFlags & 255L;
        if (observedFlags != 0L) {
            LiveData liveData = null;
            // 193 = 128 | 64 | 1, so this block runs on a full refresh, a new model or a name
            // change; e.g. setViewModel alone leaves flags 64, and 64 & 193 = 64.
            if ((dirtyFlags & 193L) != 0L) {
                if (viewModel != null) {
                    liveData = viewModel.getName();
                }

                // Registering the same LiveData again keeps its observer, a different one replaces
                // it, and null (no model) stops observation for field 0.
                this.updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    // The value is null while the LiveData holds none, and setText then receives
                    // null.
                    nameValue = (String)liveData.getValue();
                }
            }

            liveData = null;
            if ((dirtyFlags & 194L) != 0L) {
                if (viewModel != null) {
                    liveData = viewModel.getDefaultFlag();
                }

                this.updateLiveDataRegistration(1, liveData);
                Boolean defaultFlagValue = null;
                if (liveData != null) {
                    defaultFlagValue = (Boolean)liveData.getValue();
                }

                // safeUnbox turns a null Boolean into false, so a missing flag leaves the box
                // unchecked.
                defaultFlag = ViewDataBinding.safeUnbox(defaultFlagValue);
            }

            // 196 = 128 | 64 | 4. liveData is not reset here: with a model each getter overwrites
            // it, and without one it is still null from the blocks above.
            if ((dirtyFlags & 196L) != 0L) {
                if (viewModel != null) {
                    liveData = viewModel.getCity();
                }

                this.updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    cityValue = (String)liveData.getValue();
                }
            }

            // 200 = 128 | 64 | 8.
            if ((dirtyFlags & 200L) != 0L) {
                if (viewModel != null) {
                    liveData = viewModel.getPincode();
                }

                this.updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    pincodeValue = (String)liveData.getValue();
                }
            }

            // 208 = 128 | 64 | 16.
            if ((dirtyFlags & 208L) != 0L) {
                if (viewModel != null) {
                    liveData = viewModel.getMobile();
                }

                this.updateLiveDataRegistration(4, liveData);
                if (liveData != null) {
                    mobileValue = (String)liveData.getValue();
                }
            }

            // 224 = 128 | 64 | 32.
            if ((dirtyFlags & 224L) != 0L) {
                if (viewModel != null) {
                    liveData = viewModel.getState();
                }

                this.updateLiveDataRegistration(5, liveData);
                if (liveData != null) {
                    stateValue = (String)liveData.getValue();
                }
            }
        }

        if ((dirtyFlags & 193L) != 0L) {
            // TextViewBindingAdapter.setText skips the call when the text is unchanged, which
            // keeps the two-way listener from looping.
            TextViewBindingAdapter.setText(this.firstInput, nameValue);
        }

        // The 128 bit is only set by invalidateAll, so validators and change listeners are attached once
        if ((dirtyFlags & 128L) != 0L) {
            // firstInput must be non-empty, with the flat-number message, and at most 130
            // characters.
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.firstInput, true, this.firstInput.getResources().getString(R.string.title_flat_number_is_empty_error), false);
            // The before, on and after callbacks are null; only the inverse listener is attached,
            // and it is told of each text change.
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, this.flatNumberChanged);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMaxLength(this.firstInput, 130, (String)null, false);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.firstInput, (String)null, (String)null, true);
            // secondInput gets a listener but no validation rules.
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, this.addressLineOneChanged);
            // fourthInput must be non-empty and exactly 6 characters, enforced as max 6 plus min 6
            // with the same message; 5 or 7 characters fail.
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.fourthInput, true, this.fourthInput.getResources().getString(R.string.title_pincode_is_empty_error), false);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMaxLength(this.fourthInput, 6, this.fourthInput.getResources().getString(R.string.title_pincode_should_valid_error), false);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMinLength(this.fourthInput, 6, this.fourthInput.getResources().getString(R.string.title_pincode_should_valid_error), false);
            TextViewBindingAdapter.setTextWatcher(this.fourthInput, null, null, null, this.pincodeChanged);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.fourthInput, (String)null, (String)null, true);
            // phoneNumberInput gets validation rules here but no value or listener from this
            // binding.
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.phoneNumberInput, true, this.phoneNumberInput.getResources().getString(R.string.title_phone_number_is_empty_error), false);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.phoneNumberInput, (String)null, (String)null, true);
            // The check box's own checked-change listener slot is null; only termsCheckedChanged
            // is notified when its state flips.
            CompoundButtonBindingAdapter.setListeners(this.termsCheckBox2, null, this.termsCheckedChanged);
            // eighthInput must be non-empty and at most 30 characters.
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.eighthInput, true, this.eighthInput.getResources().getString(R.string.title_first_name_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.eighthInput, null, null, null, this.firstNameChanged);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMaxLength(this.eighthInput, 30, (String)null, false);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.eighthInput, (String)null, (String)null, true);
            // ninthInput must be non-empty and exactly 10 characters, through matching min and max
            // rules.
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.ninthInput, true, this.ninthInput.getResources().getString(R.string.title_phone_number_is_empty_error), false);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMaxLength(this.ninthInput, 10, this.ninthInput.getResources().getString(R.string.title_phone_number_should_valid_error), false);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMinLength(this.ninthInput, 10, this.ninthInput.getResources().getString(R.string.title_phone_number_should_valid_error), false);
            TextViewBindingAdapter.setTextWatcher(this.ninthInput, null, null, null, this.phoneNumberChanged);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.ninthInput, (String)null, (String)null, true);
        }

        // Each update below runs when its own LiveData bit, the model bit or the refresh bit is
        // set: city to secondInput, state to fourthInput, flag to the check box, mobile to
        // eighthInput, pincode to ninthInput.
        if ((dirtyFlags & 196L) != 0L) {
            TextViewBindingAdapter.setText(this.secondInput, cityValue);
        }

        if ((dirtyFlags & 224L) != 0L) {
            TextViewBindingAdapter.setText(this.fourthInput, stateValue);
        }

        if ((dirtyFlags & 194L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.termsCheckBox2, defaultFlag);
        }

        if ((dirtyFlags & 208L) != 0L) {
            TextViewBindingAdapter.setText(this.eighthInput, mobileValue);
        }

        if ((dirtyFlags & 200L) != 0L) {
            TextViewBindingAdapter.setText(this.ninthInput, pincodeValue);
        }

    }

    static {
        sIncludes = null;
        // These slots follow the tagged views' indices 0 to 8 and must stay below the 22 slots
        // allocated in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent, 9);
        sViewsWithIds.put(R.id.view2, 10);
        sViewsWithIds.put(R.id.view3, 11);
        sViewsWithIds.put(R.id.checkbox_save_address, 12);
        sViewsWithIds.put(R.id.textinput_first_name, 13);
        sViewsWithIds.put(R.id.prefield_code, 14);
        sViewsWithIds.put(R.id.textinput_phone_number, 15);
        sViewsWithIds.put(R.id.textinput_address_line_one, 16);
        sViewsWithIds.put(R.id.textinput_area, 17);
        sViewsWithIds.put(R.id.textinput_landmark, 18);
        sViewsWithIds.put(R.id.view_address_type, 19);
        sViewsWithIds.put(R.id.textinput_address_line_two, 20);
        sViewsWithIds.put(R.id.coordinator_behavior_button, 21);
    }
}
