/*
 * Binds an email and password login form to an AccountViewModel, with two-way text binding and
 * field validation. executeBindings reads the model's email and password LiveData, registers them
 * in observer slots 0 and 1, and copies their values into editTextEmail and editTextPassword. When
 * either LiveData emits, onFieldChange sets a dirty bit and the next pass copies the new value.
 * Typing flows back through passwordWatcher and emailWatcher, which the first full pass attaches
 * as text watchers along with the validation rules.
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
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.handler.ClickHandler;
import com.app.sugarcosmetics.login.AccountViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.omega_r.libs.OmegaCenterIconButton;

public class LoginBinding2 extends LoginFormBaseBinding {
    // Inverse Binding Event Handlers
    private InverseBindingListener passwordWatcher = (new LoginPasswordWatcher(this));
    private InverseBindingListener emailWatcher = (new LoginEmailWatcher(this));
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts. Of the 11 slots, 0 is the root, 1 and 2 are the tagged email and
        // password fields, and 3 to 10 are the id-only views listed below.
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textinput_name, 3);
        sViewsWithIds.put(R.id.textinput_password, 4);
        sViewsWithIds.put(R.id.textinput_forgot_password, 5);
        sViewsWithIds.put(R.id.button_login, 6);
        sViewsWithIds.put(R.id.textview_or_connect_with, 7);
        sViewsWithIds.put(R.id.button_facebook, 8);
        sViewsWithIds.put(R.id.button_google, 9);
        sViewsWithIds.put(R.id.textview_without_account, 10);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    final TextInputEditText editTextPassword;

    public LoginBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, sViewsWithIds));
    }
    private LoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 gives observer slots 0 (email LiveData) and 1 (password LiveData).
        // bindings[2], the password field, is not passed up; this class keeps it as
        // editTextPassword.
        super(bindingComponent, root, 2
                , (OmegaCenterIconButton) bindings[8]
                , (OmegaCenterIconButton) bindings[9]
                , (AppCompatButton) bindings[6]
                , (NestedScrollView) bindings[0]
                , (TextInputEditText) bindings[1]
                , (TextView) bindings[5]
                , (TextInputLayout) bindings[3]
                , (TextInputLayout) bindings[4]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
        );
        this.scrollView.setTag(null);
        this.editTextPassword = (TextInputEditText) bindings[2];
        this.editTextPassword.setTag(null);
        this.editTextEmail.setTag(null);
        setRootTag(root);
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
            // 0x10 is the full-refresh bit and the only bit that installs validators and watchers,
            // so they are attached once per invalidateAll, not on every value change.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The unchecked casts rely on slot 0 only ever holding the email LiveData and slot
                // 1 the password LiveData, as registered in executeBindings.
                return onChangeEmailValue((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangePasswordValue((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmailValue(MutableLiveData<String> EmailValue, int fieldId) {
        // LiveData changes arrive with field id 0; any other id leaves the flags unchanged and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordValue(MutableLiveData<String> PasswordValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than viewModel and listener returns false.
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((AccountViewModel) variable);
        }
        else if (com.app.sugarcosmetics.BR.listener == variableId) {
            setListener((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The listener is accepted but not stored and no dirty bit is set, so the listener variable
     * has no effect on this layout.
     */
    @Override
    public void setListener(ClickHandler Listener) {
    }
    @Override
    public void setViewModel(AccountViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 makes the next pass re-read both LiveData objects from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a LiveData change during this
            // pass sets a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String emailValueGet = null;
        // variables
        AccountViewModel ViewModel = this.viewModel;
        LiveData EmailValue = null;
        String PasswordValueGet = null;
        LiveData PasswordValue = null;
        // values
        if ((dirtyFlags & 0x17L) != 0) {

            // 0x15 is email changed, viewModel changed or full refresh; 0x16 is the same with
            // password. Example: the password LiveData emits, so the flags are 0x2; 0x2 & 0x15 is
            // 0 and the email field is left alone, while 0x2 & 0x16 is 0x2 and the password field
            // is refreshed.
            if ((dirtyFlags & 0x15L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.email
                    EmailValue = ViewModel.getEmail();
                }
                // Re-registering with the current LiveData moves the observer onto the new model's
                // object. With a null model EmailValue is null, the slot is cleared and the field
                // text is set to null.
                updateLiveDataRegistration(0, EmailValue);


                if (EmailValue != null) {
                    // read viewModel.email.value
                    emailValueGet = (String) EmailValue.getValue();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.password
                    PasswordValue = ViewModel.getPassword();
                }
                updateLiveDataRegistration(1, PasswordValue);


                if (PasswordValue != null) {
                    // read viewModel.password.value
                    PasswordValueGet = (String) PasswordValue.getValue();
                }
            }
        }
        // Same mask as the read above, so the password text is only written when its value may
        // have changed.
        if ((dirtyFlags & 0x16L) != 0) {

            TextViewBindingAdapter.setText(this.editTextPassword, PasswordValueGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Registers an empty-text rule for the password, with its error message read from
            // resources when the rule is bound.
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.editTextPassword, true, this.editTextPassword.getResources().getString(R.string.title_password_is_empty_error), false);

            // Only the inverse listener is given, so each edit to the password field calls
            // passwordWatcher, which writes back to the model.
            TextViewBindingAdapter.setTextWatcher(this.editTextPassword, null, null, null, this.passwordWatcher);

            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.editTextPassword, null, null, true);

            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.editTextEmail, true, this.editTextEmail.getResources().getString(R.string.title_email_is_empty_error), false);

            // The pattern needs one or more characters on each side of an @. "a@b" passes, while
            // "ab" and "@b" fail; "a@b@c" also passes because both groups match any characters.
            br.com.ilhasoft.support.validation.binding.RegexBindings.bindingRegex(this.editTextEmail, "^(.+)@(.+)$", this.editTextEmail.getResources().getString(R.string.title_email_should_valid_error), false);

            TextViewBindingAdapter.setTextWatcher(this.editTextEmail, null, null, null, this.emailWatcher);

            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.editTextEmail, null, null, true);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.editTextEmail, emailValueGet);
        }
    }
}
