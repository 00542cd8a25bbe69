/*
 * Wires the view model's email LiveData to the email input in both directions and attaches
 * validators once. Setting the view model, or a change in the email holder, sets a dirty bit and
 * requests a rebind. executeBindings then takes a snapshot of the bits to decide whether to
 * refresh the text and whether to run the one-time setup. Edits flow back through
 * LoginEmailListener into the same holder.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;

import com.app.sugarcosmetics.R;

public class LoginBinding extends com.app.sugarcosmetics.binding.AbstractLoginBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 2 and 3 are found by id. Slots 0 and 1 (the scroll view root and the email input)
        // are not listed, so mapBindings fills them from binding tags.
        sViewsWithIds.put(R.id.textinput_email, 2);
        sViewsWithIds.put(R.id.button_submit, 3);
    }
    /**
     * Package-private so that LoginEmailListener can read its text.
     */
    final com.google.android.material.textfield.TextInputEditText emailInput;

    public LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot: slot 0 holds the email LiveData registered in executeBindings().
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            );
        this.scrollView.setTag(null);
        this.emailInput = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.emailInput.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initializer with 0x8L, so the first executeBindings() runs the initial-bind
        // branch.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the initial-bind bit, so the next pass refreshes the text and
                // re-attaches the validators and the watcher.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // BR.viewModel goes to setViewModel and BR.callback to
        // setCallback. Other ids return false.
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((com.app.sugarcosmetics.login.ForgotPasswordViewModel) variable);
        }
        else if (com.app.sugarcosmetics.BR.callback == variableId) {
            setCallback((com.app.sugarcosmetics.handler.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x2L on every call, whether or not the view model changed, so executeBindings() re-reads getEmail().
     */
    @Override
    public void setViewModel(com.app.sugarcosmetics.login.ForgotPasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is ever registered, so any other id returns false and marks nothing.
                return onEmailChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onEmailChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets the email bit, and returning true tells the base class to
            // schedule a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
        com.app.sugarcosmetics.login.ForgotPasswordViewModel viewModel = this.viewModel;
        java.lang.String viewModelEmailGet = null;

        // 0xb is 0x8 | 0x2 | 0x1, so the initial bind, a new view model or an email change all
        // refresh the text. For example, setViewModel alone gives 0x2, which passes this check but
        // skips the 0x8 branch below.
        if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    viewModelEmail = viewModel.getEmail();
                }
                // Points slot 0 at the current holder and replaces any earlier one. With null (no
                // view model) it drops the observation.
                updateLiveDataRegistration(0, viewModelEmail);

                if (viewModelEmail != null) {
                    viewModelEmailGet = viewModelEmail.getValue();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // validators and the text watcher are attached on the initial bind only
                br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.emailInput, true, this.emailInput.getResources().getString(R.string.title_email_is_empty_error), false);
                // The pattern only needs one or more characters on each side of an '@', so "a@b"
                // passes and "ab" fails.
                br.com.ilhasoft.support.validation.binding.RegexBindings.bindingRegex(this.emailInput, "^(.+)@(.+)$", this.emailInput.getResources().getString(R.string.title_email_should_valid_error), false);
                // The listener runs on text changes and writes the text back into the view model's
                // email holder.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, listener);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.emailInput, null, null, true);
        }
    }

    @Override
    public void setCallback(com.app.sugarcosmetics.handler.ClickHandler callback) {}

    /**
     * Assigned right after the superclass constructor returns, so it is non-null before invalidateAll() runs
     * in the constructor.
     */
    private androidx.databinding.InverseBindingListener listener = new com.app.sugarcosmetics.binding.LoginEmailListener(this);
    // dirty flags: 0x1L viewModel.getEmail(), 0x2L viewModel, 0x8L initial bind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
