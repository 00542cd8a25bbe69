package com.app.sugarcosmetics.binding;

import android.view.View;

import com.app.sugarcosmetics.R;

/**
 * Binds vpaInput two ways to ReferralViewModel.getVpa(): the holder's value is shown in the field,
 * and edits flow back through ReferralVpaListener.
 */
public class UpiBinding extends com.app.sugarcosmetics.binding.ReferralBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 4 by view id. Slot 0 (the root) and slot 1 (vpaInput) are located by their
     * binding tags, so neither appears here.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.textinput_vpa, 3);
        sViewsWithIds.put(R.id.button_save_upi, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UpiBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots, 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UpiBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field slot: slot 0 holds the vpa holder registered in executeBindings().
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // Clears the binding tags once the views are found. setRootTag then marks the root with
        // this binding.
        this.vpaInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initializer with only 0x4L, so the first executeBindings() takes the
        // initial-bind branch once.
        invalidateAll();
    }


    /**
     * Sets only the initial-bind bit before requestRebind(), so the next executeBindings() repeats the validator and watcher
     * setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, including before the first executeBindings().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the id setViewModel notifies. Any other id
        // returns false, telling the caller this binding does not take it.
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((com.app.sugarcosmetics.referral.ReferralViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x2L even when the same view model is passed again, so executeBindings() re-reads getVpa() and
     * re-registers it.
     */
    public void setViewModel(com.app.sugarcosmetics.referral.ReferralViewModel viewModel) {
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
                return onVpaChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 from the registered vpa holder sets 0x1L and returns true. Any other id
     * returns false and asks for no rebind.
     */
    private boolean onVpaChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVpa, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving mid-bind sets fresh
        // bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVpa = null;
        com.app.sugarcosmetics.referral.ReferralViewModel viewModel = this.viewModel;
        java.lang.String viewModelVpaGet = null;

        // 0x7L is 0x1L | 0x2L | 0x4L: a new vpa value, a new view model or the initial bind all
        // re-read the holder.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelVpa = viewModel.getVpa();
                }
                // Passing null drops any earlier observation when there is no view model or
                // holder.
                updateLiveDataRegistration(0, viewModelVpa);

                if (viewModelVpa != null) {
                    viewModelVpaGet = viewModelVpa.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // setText returns early when the field already shows this text, so the listener's
            // write-back does not reset the field. A null value arrives here when there is no view
            // model or holder.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vpaInput, viewModelVpaGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // validators and the text watcher are attached on the initial bind only
                br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.vpaInput, true, this.vpaInput.getResources().getString(R.string.title_vpa_is_empty_error), false);
                // The pattern needs characters from its sets on both sides of "@": "a.b@x" fits,
                // while "ab@" and "@x" do not.
                br.com.ilhasoft.support.validation.binding.RegexBindings.bindingRegex(this.vpaInput, "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+", this.vpaInput.getResources().getString(R.string.title_vpa_should_valid_error), false);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.vpaInput, null, null, null, listener);
        }
    }
    /**
     * Assigned right after the superclass constructor returns, so it is non-null before invalidateAll() runs
     * in the constructor.
     */
    private androidx.databinding.InverseBindingListener listener = new com.app.sugarcosmetics.binding.ReferralVpaListener(this);
    // dirty flags: 0x1L viewModel.getVpa(), 0x2L viewModel, 0x4L initial bind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
