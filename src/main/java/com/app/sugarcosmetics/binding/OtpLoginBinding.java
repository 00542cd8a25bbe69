/*
 * Binds a phone-number login screen to an OtpViewModel, with two-way text binding on
 * editTextPhoneNumber. executeBindings reads the model's getEmailLiveData() LiveData, observes it
 * in slot 0 and writes its value into the phone field, while phoneWatcher writes typed text back
 * into that same LiveData. On a full refresh it also attaches validation rules that require a
 * non-empty value of exactly 10 characters.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.login.OtpViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class OtpLoginBinding extends OtpBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: the root is 0, the tagged phone edit text is 1, and the id-only views
        // below are 2 to 12.
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.layout_mobile_number, 3);
        sViewsWithIds.put(R.id.login_cardview_background, 4);
        sViewsWithIds.put(R.id.login_cardview, 5);
        sViewsWithIds.put(R.id.layout_content_cards, 6);
        sViewsWithIds.put(R.id.image_view_phone_number, 7);
        sViewsWithIds.put(R.id.text_view_phone_number, 8);
        sViewsWithIds.put(R.id.textinput_phone_number, 9);
        sViewsWithIds.put(R.id.button_send_me_otp, 10);
        sViewsWithIds.put(R.id.checkbox_whatsapp, 11);
        sViewsWithIds.put(R.id.textview_contact_us, 12);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener phoneWatcher = new PhoneNumberWatcher(this);
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;

    public OtpLoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, sViewsWithIds));
    }
    private OtpLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 gives one observer slot, used for the model's phone LiveData.
        super(bindingComponent, root, 1
                , (Button) bindings[10]
                , (CheckBox) bindings[11]
                , (TextInputEditText) bindings[1]
                , (AppCompatImageView) bindings[7]
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[3]
                , (CardView) bindings[5]
                , (CardView) bindings[4]
                , (TextView) bindings[8]
                , (TextInputLayout) bindings[9]
                , (TextView) bindings[12]
                , (Toolbar) bindings[2]
        );
        this.editTextPhoneNumber.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs a full first pass, so the validators and the watcher get attached even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is full refresh, 0x1 the LiveData value and 0x2 the view model.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast holds because slot 0 is only ever registered with the MutableLiveData
                // from getEmailLiveData().
                return onChangePhoneValue((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePhoneValue(MutableLiveData<String> PhoneValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false.
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((OtpViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(OtpViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass fetch the LiveData again from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock, so a change arriving mid-pass sets fresh bits for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String phoneValueGet = null;
        // variables
        OtpViewModel ViewModel = this.viewModel;
        MutableLiveData<String> PhoneValue = null;
        // values
        if ((dirtyFlags & 0x7L) != 0) {

            // Any of the three bits triggers a re-read. A null model leaves PhoneValue null, which
            // clears observer slot 0 and sets the field text to null.
            if (ViewModel != null) {
                // read viewModel.emailLiveData
                PhoneValue = ViewModel.getEmailLiveData();
            }
            updateLiveDataRegistration(0, PhoneValue);


            if (PhoneValue != null) {
                // read viewModel.emailLiveData.value
                phoneValueGet = PhoneValue.getValue();
            }
        }
        // Same mask as the read, so the text is written on every pass that has any bit set.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.editTextPhoneNumber, phoneValueGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.editTextPhoneNumber, true, this.editTextPhoneNumber.getResources().getString(R.string.title_phone_number_is_empty_error), false);

            // A maximum and a minimum length of 10 together require exactly 10 characters. "98765"
            // fails the minimum and an 11-digit entry fails the maximum, both with the same
            // message.
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMaxLength(this.editTextPhoneNumber, 10, this.editTextPhoneNumber.getResources().getString(R.string.title_phone_number_should_valid_error), false);

            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMinLength(this.editTextPhoneNumber, 10, this.editTextPhoneNumber.getResources().getString(R.string.title_phone_number_should_valid_error), false);

            // Only the after-change inverse listener is set, so each edit runs phoneWatcher.
            TextViewBindingAdapter.setTextWatcher(this.editTextPhoneNumber, null, null, null, this.phoneWatcher);

            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.editTextPhoneNumber, null, null, true);
        }
    }
}
