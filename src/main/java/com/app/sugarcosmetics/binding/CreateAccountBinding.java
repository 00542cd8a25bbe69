/*
 * Binds the registration form's four text inputs to a LoginEmailSource view model and attaches
 * input validation. Pending work is tracked as bits in dirtyFlags. LiveData change callbacks,
 * setViewModel and invalidateAll each set a bit and ask for a rebind. executeBindings then
 * snapshots and clears the bits, re-reads only the LiveData fields whose bits are set, and pushes
 * their values into the views. The init bit set by invalidateAll also installs validators and text
 * watchers, so user edits flow back through the inverse listeners; every flag access is
 * synchronized on the binding.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.login.LoginEmailSource;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class CreateAccountBinding extends ContentRegistrationBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the array that mapBindings fills; slots 0 to 4 are not
     * listed here and are the root and the four edit texts that the constructor reads by index.
     */
    private static final SparseIntArray viewIdIndexMap;

    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.textinput_first_name, 5);
        viewIdIndexMap.put(R.id.textinput_last_name, 6);
        viewIdIndexMap.put(R.id.textinput_email, 7);
        viewIdIndexMap.put(R.id.textinput_password, 8);
        viewIdIndexMap.put(R.id.button_create_account, 9);
        viewIdIndexMap.put(R.id.textview_or_connect_with, 10);
        viewIdIndexMap.put(2131362005, 11);
        viewIdIndexMap.put(2131362007, 12);
    }

    // views
    final TextInputEditText firstNameInput;
    final TextInputEditText lastNameInput;
    final TextInputEditText emailInput;
    final TextInputEditText passwordInput;

    // callbacks
    private InverseBindingListener firstNameCallback;
    private InverseBindingListener lastNameCallback;
    private InverseBindingListener emailCallback;
    private InverseBindingListener passwordCallback;

    // state
    private long dirtyFlags = -1L;

    public CreateAccountBinding(DataBindingComponent bindingComponent, View root) {

        // Asks mapBindings for 13 slots, indices 0 to 12, which covers the highest slot 12 used in
        // viewIdIndexMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, viewIdIndexMap));
    }

    private CreateAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The local field count of 4 covers local ids 0 to 3, one per observed LiveData, matching
        // the cases handled in onFieldChange.
        super(bindingComponent, root, 4
                , (AppCompatButton) bindings[9]
                , (AppCompatButton) bindings[11]
                , (AppCompatButton) bindings[12]
                , (NestedScrollView) bindings[0]
                , (TextInputLayout) bindings[5]
                , (TextInputLayout) bindings[6]
                , (TextInputLayout) bindings[7]
                , (TextInputLayout) bindings[8]
                , (TextView) bindings[10]
                );
        // One inverse listener per input, created before the first bind because executeBindings
        // installs them as text-change hooks.
        this.firstNameCallback = new LoginFieldListener(this);
        this.lastNameCallback = new LastNameListener(this);
        this.emailCallback = new EmailListener(this);
        this.passwordCallback = new PasswordListener(this);

        // Resets the tag on each bound view once it has been resolved into a field.
        this.scrollView.setTag(null);

        this.firstNameInput = (TextInputEditText) bindings[1];
        this.firstNameInput.setTag(null);

        this.lastNameInput = (TextInputEditText) bindings[2];
        this.lastNameInput.setTag(null);

        this.emailInput = (TextInputEditText) bindings[3];
        this.emailInput.setTag(null);

        this.passwordInput = (TextInputEditText) bindings[4];
        this.passwordInput.setTag(null);

        setRootTag(root);
        // Sets only the init bit, so the first executeBindings attaches validators and watchers
        // and reads every field.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlagsLocal = 0;
        synchronized(this)
        {
            // Snapshots and clears the flags under the lock, so changes that arrive while the
            // views are being updated set fresh bits and cause another pass instead of being lost.
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String lastNamePViewModelOGet = null;
        String firstNamePViewModelOGet = null;
        String emailPViewModelOGet = null;
        // The view model is read once into a local, so one pass works against a single instance.
        LoginEmailSource viewModel = this.mViewModel;
        String passwordPViewModelOGet = null;

        // 0x3f is the union of all six bits, and each inner mask pairs one field bit with 0x10
        // (new view model) and 0x20 (init). For example, an email change alone leaves 0x4, which
        // matches only 0x34, so only the email LiveData is re-read and re-observed.
        if ((dirtyFlagsLocal & 0x3fL) != 0) {
            if ((dirtyFlagsLocal & 0x31L) != 0) {
                LiveData viewModelLastName = viewModel != null ? viewModel.getLastName() : null;
                // Registers the observer under local id 0, so later changes to this LiveData come
                // back through onFieldChange case 0 and set bit 0x1; passing null drops any
                // earlier registration.
                updateLiveDataRegistration(0, viewModelLastName);
                if (viewModelLastName != null) {
                    // With no view model, or a null LiveData, the string stays null and the
                    // field's text is set to null.
                    lastNamePViewModelOGet = (String) viewModelLastName.getValue();
                }
            }
            if ((dirtyFlagsLocal & 0x32L) != 0) {
                LiveData viewModelFirstName = viewModel != null ? viewModel.getFirstName() : null;
                updateLiveDataRegistration(1, viewModelFirstName);
                if (viewModelFirstName != null) {
                    firstNamePViewModelOGet = (String) viewModelFirstName.getValue();
                }
            }
            if ((dirtyFlagsLocal & 0x34L) != 0) {
                LiveData viewModelEmail = viewModel != null ? viewModel.getEmail() : null;
                updateLiveDataRegistration(2, viewModelEmail);
                if (viewModelEmail != null) {
                    emailPViewModelOGet = (String) viewModelEmail.getValue();
                }
            }
            if ((dirtyFlagsLocal & 0x38L) != 0) {
                LiveData viewModelPassword = viewModel != null ? viewModel.getPassword() : null;
                updateLiveDataRegistration(3, viewModelPassword);
                if (viewModelPassword != null) {
                    passwordPViewModelOGet = (String) viewModelPassword.getValue();
                }
            }
        }

        // Text is pushed only when its bit is set; TextViewBindingAdapter.setText skips the write
        // when the content is unchanged, which avoids disturbing the cursor during two-way edits.
        if ((dirtyFlagsLocal & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.firstNameInput, firstNamePViewModelOGet);
        }
        // Runs only when the init bit is set, so validators and watchers are attached once per
        // invalidateAll rather than on every field change.
        if ((dirtyFlagsLocal & 0x20L) != 0) {
            // Attaches an empty-field check with the first-name error message, and setTextWatcher
            // then makes firstNameCallback the hook notified when the text changes.
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.firstNameInput, true, this.firstNameInput.getResources().getString(R.string.title_first_name_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, this.firstNameCallback);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.firstNameInput, null, null, true);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.lastNameInput, true, this.lastNameInput.getResources().getString(R.string.title_last_name_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, this.lastNameCallback);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.lastNameInput, null, null, true);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.emailInput, true, this.emailInput.getResources().getString(R.string.title_email_is_empty_error), false);
            // The pattern needs at least one character before and after an '@': "a@b" passes,
            // while "@b" and "a@" fail with the email error message.
            br.com.ilhasoft.support.validation.binding.RegexBindings.bindingRegex(this.emailInput, "^(.+)@(.+)$", this.emailInput.getResources().getString(R.string.title_email_should_valid_error), false);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.emailCallback);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.emailInput, null, null, true);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.passwordInput, true, this.passwordInput.getResources().getString(R.string.title_password_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.passwordCallback);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.passwordInput, null, null, true);
        }
        if ((dirtyFlagsLocal & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.lastNameInput, lastNamePViewModelOGet);
        }
        if ((dirtyFlagsLocal & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, emailPViewModelOGet);
        }
        if ((dirtyFlagsLocal & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, passwordPViewModelOGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including one from a LiveData change not yet applied, means a rebind is
        // still due.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of OR-ing them, leaving just the init bit; because
                // every field mask includes 0x20, the next pass still re-reads all four fields.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateLiveDataRegistration calls: 0 last name, 1 first name, 2
        // email, 3 password. Unknown ids return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onLastNameChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onFirstNameChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onEmailChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3 :
                return onPasswordChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onLastNameChanged(androidx.lifecycle.MutableLiveData<String> ViewModelOLastName, int fieldId) {
        // Only fieldId 0, a change of the LiveData value, marks bit 0x1 and returns true to
        // trigger a rebind; any other id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFirstNameChanged(androidx.lifecycle.MutableLiveData<String> ViewModelOFirstName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onEmailChanged(androidx.lifecycle.MutableLiveData<String> ViewModelOEmail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPasswordChanged(androidx.lifecycle.MutableLiveData<String> ViewModelOPassword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 29 is handled, routed to setViewModel; any other id returns false to
        // tell the caller the value was not applied.
        switch (variableId) {
            case 29 :
                setViewModel((LoginEmailSource) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LoginEmailSource ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of all four field masks, so a new view model makes the next pass
            // re-read and re-observe every LiveData on it.
            dirtyFlags |= 0x10L;
        }
        // Property listeners are notified before the rebind is scheduled through requestRebind.
        notifyPropertyChanged(com.app.sugarcosmetics.BR.viewModel);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.getLastName()
        flag 1 (0x2L): viewModel.getFirstName()
        flag 2 (0x4L): viewModel.getEmail()
        flag 3 (0x8L): viewModel.getPassword()
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
