/*
 * Binds a layout with one text field, editTextCode, shown with icons, a message, an expandable
 * section, a CVV input layout and a submit button. The field shows the view model's last payment
 * message, which is observed as LiveData so that each update triggers a rebind. A full bind
 * attaches empty, minimum-length and maximum-length validators plus a text watcher. Edits flow
 * back through PaymentFieldWatcher, which receives this binding when the field is initialised.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.sugarcosmetics.BR;
import com.app.sugarcosmetics.R;

public class CvvInputBinding extends AdapterAvailableBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Eight slots: slot 0 is the root and slot 1 the text field, while slots 2 to 7 are found
        // by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView_card_type, 2);
        sViewsWithIds.put(R.id.imageView_info, 3);
        sViewsWithIds.put(R.id.textView_msg, 4);
        sViewsWithIds.put(R.id.expandable_layout, 5);
        sViewsWithIds.put(R.id.textinput_cvv, 6);
        sViewsWithIds.put(R.id.buttonSubmit, 7);
    }

    /**
     * Built with this binding when the instance is created. It becomes the field's text watcher on
     * each full bind.
     */
    private androidx.databinding.InverseBindingListener inverseBindingListener = new PaymentFieldWatcher(
            this);
    /**
     * The dirty bits are 0x1 for a change in the observed LiveData, 0x2 for a replaced view model
     * and 0x4 for a full invalidate. -1 marks everything for the first pass.
     */
    private long mDirtyFlags = -1L;

    public CvvInputBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CvvInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot, used by the LiveData that executeBindings registers at index 0.
        super(bindingComponent, root, 1,
                (androidx.appcompat.widget.AppCompatButton) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.EditText) bindings[1]
                , (net.cachapa.expandablelayout.ExpandableLayout) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[6]
                , (android.widget.TextView) bindings[4]
        );
        this.layoutRoot.setTag(null);
        // Clears the mapping tags on the two views that carry bindings.
        this.editTextCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x4. That bit alone triggers the validator block, and because 0x7 contains
            // it, the text is read again as well.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((com.app.sugarcosmetics.paymentscreen.PaymentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.app.sugarcosmetics.paymentscreen.PaymentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Index 0 is the LiveData registered in executeBindings, and that registration is
                // what makes this unchecked cast hold.
                return onChangeViewModelCvvText((androidx.lifecycle.MutableLiveData<String>) object,
                        fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCvvText(androidx.lifecycle.MutableLiveData<String> ViewModelCvvText, int fieldId) {
        // Only a whole-value notification marks 0x1. Any other field id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelCvvTextGet = null;
        com.app.sugarcosmetics.paymentscreen.PaymentViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<String> viewModelCvvText = null;

        // 0x7 covers all three bits, so any change reads the message again. For example, a
        // LiveData update sets only 0x1 and still reaches setText.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                viewModelCvvText = viewModel.getLastPaymentMessage();
            }
            // Registering, even with null, replaces whatever LiveData slot 0 observed before. A
            // previous view model's LiveData therefore stops causing rebinds, and new values from
            // this one arrive through onFieldChange(0, ...).
            updateLiveDataRegistration(0, viewModelCvvText);


            if (viewModelCvvText != null) {
                viewModelCvvTextGet = viewModelCvvText.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextCode,
                    viewModelCvvTextGet);
        }
        // 0x4 is set only by invalidateAll, including the call in the constructor. The block
        // therefore runs on the first bind and on each later invalidateAll, never on plain data
        // updates.
        if ((dirtyFlags & 0x4L) != 0) {
            // Attach the CVV validators and the two-way text listener once.
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.editTextCode, true, this.editTextCode.getResources().getString(R.string.title_cvv_is_empty_error), false);
            // Together with the minimum below, this accepts 3 or 4 characters. An entry of 2 fails
            // the minimum check and an entry of 5 fails this one, and both show the same error
            // string.
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMaxLength(this.editTextCode, 4, this.editTextCode.getResources().getString(R.string.title_cvv_should_valid_error), false);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMinLength(this.editTextCode, 3, this.editTextCode.getResources().getString(R.string.title_cvv_should_valid_error), false);
            // The three null callbacks add nothing. The inverse listener runs on each text change
            // and sends the edit back through PaymentFieldWatcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, inverseBindingListener);
        }
    }

}
