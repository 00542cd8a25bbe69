/*
 * Concrete registration-form binding. It reads four String LiveData (first name, last name, email,
 * password) from a LoginEmailSource view model into four TextInputEditText views and observes
 * them, so later value changes refresh the text. It also installs text watchers whose inverse
 * listeners carry edits back. The same one-time pass attaches empty-field, type and email-regex
 * validation rules, with error strings from resources. Setters and LiveData changes only set bits
 * in mDirtyFlags and request a rebind; executeBindings then snapshots the bits and updates just
 * the views whose masks match.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.login.LoginEmailSource;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.omega_r.libs.OmegaCenterIconButton;

public class RegistrationContentBinding extends LoginBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to binding slots 5 to 14. Slots 1 to 4, the four edit texts, are absent
        // here and are located by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.app.sugarcosmetics.R.id.button_create_account, 9);
        sViewsWithIds.put(com.app.sugarcosmetics.R.id.textinput_email, 7);
        sViewsWithIds.put(com.app.sugarcosmetics.R.id.textinput_first_name, 5);
        sViewsWithIds.put(com.app.sugarcosmetics.R.id.textinput_last_name, 6);
        sViewsWithIds.put(com.app.sugarcosmetics.R.id.textinput_password, 8);
        sViewsWithIds.put(com.app.sugarcosmetics.R.id.textview_or_connect_with, 10);
        sViewsWithIds.put(com.app.sugarcosmetics.R.id.btn_google, 11);
        sViewsWithIds.put(com.app.sugarcosmetics.R.id.btn_facebook, 12);
        sViewsWithIds.put(com.app.sugarcosmetics.R.id.text_already_have_account, 13);
        sViewsWithIds.put(com.app.sugarcosmetics.R.id.text_login, 14);
    }
    // views
    final TextInputEditText email;
    final TextInputEditText firstName;
    final TextInputEditText lastName;
    final TextInputEditText password;
    // listeners
    private androidx.databinding.InverseBindingListener firstNameListener = new CvvTextListener(this);
    /**
     * Each listener receives this binding when constructed. It is wired to its edit text only in
     * the one-time 0x20 pass of executeBindings.
     */
    private androidx.databinding.InverseBindingListener lastNameListener = new CardTextListener(this);
    private androidx.databinding.InverseBindingListener emailListener = new LoginEmailListener2(this);
    private androidx.databinding.InverseBindingListener passwordListener = new LoginPasswordListener(this);

    /**
     * Handler for local field 2. fieldId 0 is a value change of the observed LiveData, and 0x4
     * lies in mask 0x34, so the email text is re-read. Any other fieldId returns false and
     * triggers no rebind.
     */
    private boolean onEmailChanged(androidx.lifecycle.MutableLiveData<String> EmailLiveData1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Reached for local field 1, which executeBindings registers as viewModel.getFirstName(). Its
     * bit 0x2 is in mask 0x32, so a change re-reads the first name into the firstName view.
     */
    private boolean onLastNameChanged(androidx.lifecycle.MutableLiveData<String> LastNameLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Reached for local field 0, registered as viewModel.getLastName(). Bit 0x1 is in mask 0x31,
     * so a change refreshes the lastName view.
     */
    private boolean onFirstNameChanged(androidx.lifecycle.MutableLiveData<String> FirstNameLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 3 is the password LiveData. Bit 0x8 lies in mask 0x38 and refreshes only the
     * password view.
     */
    private boolean onPasswordChanged(androidx.lifecycle.MutableLiveData<String> PasswordLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    public RegistrationContentBinding(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: 0 is the root NestedScrollView, 1 to 4 are the edit texts, and 5 to 14
        // are the id-mapped views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private RegistrationContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves observable slots 0 to 3, which executeBindings fills with the four
        // LiveData.
        super(bindingComponent, root, 4
            , (AppCompatButton) bindings[9]
            , (OmegaCenterIconButton) bindings[11]
            , (OmegaCenterIconButton) bindings[12]
            , (NestedScrollView) bindings[0]
            , (TextInputLayout) bindings[7]
            , (TextInputLayout) bindings[5]
            , (TextInputLayout) bindings[6]
            , (TextInputLayout) bindings[8]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[14]
            );
        this.scrollView.setTag(null);
        this.firstName = (TextInputEditText) bindings[1];
        this.firstName.setTag(null);
        this.lastName = (TextInputEditText) bindings[2];
        this.lastName.setTag(null);
        this.email = (TextInputEditText) bindings[3];
        this.email.setTag(null);
        this.password = (TextInputEditText) bindings[4];
        this.password.setTag(null);
        setRootTag(root);
        // invalidate target so the listeners can be set if needed
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed. 0x20 is part of every mask in executeBindings (0x31,
            // 0x32, 0x34, 0x38 and 0x20), so it alone rebinds all four texts and installs the
            // validators and watchers.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 last name, 1 first
        // name, 2 email, 3 password. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onFirstNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onLastNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onEmailChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onPasswordChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // A value that is not a LoginEmailSource throws ClassCastException, and unknown ids return
        // false.
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((LoginEmailSource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LoginEmailSource ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in all four LiveData masks but not in 0x20. A new view model therefore
            // re-fetches and re-registers every LiveData without reinstalling validators or
            // watchers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so bits set by a LiveData change during this pass survive
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginEmailSource viewModel = this.viewModel;
        LiveData<java.lang.String> lastNameLiveData = null;
        LiveData<java.lang.String> firstNameLiveData = null;
        LiveData<java.lang.String> emailLiveData = null;
        LiveData<java.lang.String> passwordLiveData = null;
        java.lang.String lastNameValue = null;
        java.lang.String firstNameValue = null;
        java.lang.String emailValue = null;
        java.lang.String passwordValue = null;

        // 0x3f is the union of all six bits.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Example: a last-name change sets 0x1. 0x1 & 0x31 is nonzero while 0x1 & 0x32, 0x34
            // and 0x38 are all zero, so only this read block runs.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.LastName
                        lastNameLiveData = viewModel.getLastName();
                    }
                    // Called even with a null view model, so the observer on the LiveData
                    // previously held in slot 0 is dropped.
                    updateLiveDataRegistration(0, lastNameLiveData);

                if (lastNameLiveData != null) {
                    // A missing LiveData or an unset value leaves null, which setText then applies
                    // to the view.
                    lastNameValue = lastNameLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.FirstName
                        firstNameLiveData = viewModel.getFirstName();
                    }
                    // Slot 1 holds the first-name LiveData, whose change handler sets 0x2.
                    updateLiveDataRegistration(1, firstNameLiveData);

                if (firstNameLiveData != null) {
                    firstNameValue = firstNameLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.Email
                        emailLiveData = viewModel.getEmail();
                    }
                    updateLiveDataRegistration(2, emailLiveData);

                if (emailLiveData != null) {
                    emailValue = emailLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.Password
                        passwordLiveData = viewModel.getPassword();
                    }
                    // Slot 3 watches the password LiveData.
                    updateLiveDataRegistration(3, passwordLiveData);

                if (passwordLiveData != null) {
                    passwordValue = passwordLiveData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // On the first pass this runs before any watcher is attached, so the initial
            // first-name text does not reach firstNameListener.
            TextViewBindingAdapter.setText(this.firstName, firstNameValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // validators and two-way listeners are installed once
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.firstName, true, this.firstName.getResources().getString(com.app.sugarcosmetics.R.string.title_first_name_is_empty_error), false);
            // The three nulls leave the before, on and after text callbacks empty. The
            // InverseBindingListener is notified on each text change.
            TextViewBindingAdapter.setTextWatcher(this.firstName, null, null, null, firstNameListener);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.firstName, null, null, true);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.lastName, true, this.lastName.getResources().getString(com.app.sugarcosmetics.R.string.title_last_name_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.lastName, null, null, null, lastNameListener);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.lastName, null, null, true);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.email, true, this.email.getResources().getString(com.app.sugarcosmetics.R.string.title_email_is_empty_error), false);
            // The pattern only demands at least one character on each side of an @. For example,
            // a@b and a@b@c pass, while @b and a@ fail.
            br.com.ilhasoft.support.validation.binding.RegexBindings.bindingRegex(this.email, "^(.+)@(.+)$", this.email.getResources().getString(com.app.sugarcosmetics.R.string.title_email_should_valid_error), false);
            TextViewBindingAdapter.setTextWatcher(this.email, null, null, null, emailListener);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.email, null, null, true);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.password, true, this.password.getResources().getString(com.app.sugarcosmetics.R.string.title_password_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.password, null, null, null, passwordListener);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.password, null, null, true);
        }

        // Mask 0x31 means last-name LiveData change, new view model or full invalidation.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.lastName, lastNameValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.email, emailValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // A new password value from the view model replaces whatever text the field currently
            // holds.
            TextViewBindingAdapter.setText(this.password, passwordValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.LastName
        flag 1 (0x2L): viewModel.FirstName
        flag 2 (0x4L): viewModel.Email
        flag 3 (0x8L): viewModel.Password
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
