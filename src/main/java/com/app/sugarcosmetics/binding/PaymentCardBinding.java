/*
 * Binds the card payment form to a PaymentViewModel. Four LiveData strings from the view model
 * fill the card inputs, and four inverse listeners carry edits back. Setters and LiveData
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits, then updates only the views whose masks they hit. Validators and text
 * watchers are attached only on the pass after construction or invalidateAll, and LiveData values
 * appear only once a view model is set.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.app.sugarcosmetics.R;

public class PaymentCardBinding extends PaymentScreenBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 6 to 13 come from these ids; slots 0 to 5 are views mapBindings finds through
        // their layout tags, which the constructor clears afterwards.
        sViewsWithIds.put(R.id.main_layout_save_Card,6);

        sViewsWithIds.put(R.id.textinput_card_number,7);
        sViewsWithIds.put(R.id.textinput_card_holder_name,8);
        sViewsWithIds.put(R.id.textinput_expiry,9);
        sViewsWithIds.put(R.id.textinput_cvv,10);
        sViewsWithIds.put(R.id.checkbox_save_card,11);
        sViewsWithIds.put(R.id.button_continue,12);
        sViewsWithIds.put(R.id.webviewPaymentChecksum,13);

    }

    /**
     * Each listener is built with this binding as its only argument and handed to one input's
     * setTextWatcher in executeBindings; its own class decides where the text goes.
     */
    private androidx.databinding.InverseBindingListener cardHolderWatcher = new ActionDialog(PaymentCardBinding.this);

    private androidx.databinding.InverseBindingListener cardNumberWatcher = new CardNumberWatcher(PaymentCardBinding.this);

    private androidx.databinding.InverseBindingListener cvvWatcher = new CvvWatcher(PaymentCardBinding.this);

    private androidx.databinding.InverseBindingListener expiryWatcher = new TextChangeListener(PaymentCardBinding.this);

    public PaymentCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: 0 to 5 tagged in the layout plus 6 to 13 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PaymentCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 matches the LiveData registration slots 0 to 3 used in
        // executeBindings and switched on in onFieldChange.
        super(bindingComponent, root, 4
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatButton) bindings[12]
                , (android.widget.CheckBox) bindings[11]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (mostafa.ma.saleh.gmail.com.editcredit.EditCredit) bindings[2]
                , (android.widget.EditText) bindings[5]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.webkit.WebView) bindings[13]
                , (com.google.android.material.textfield.TextInputLayout) bindings[8]
                , (com.google.android.material.textfield.TextInputLayout) bindings[7]
                , (com.google.android.material.textfield.TextInputLayout) bindings[10]
                , (com.google.android.material.textfield.TextInputLayout) bindings[9]
        );
        // Removes the binding tags that mapBindings relied on, so the views keep no layout marker
        // after mapping.
        this.appBar.setTag(null);
        this.cardHolderInput.setTag(null);
        this.creditCardView.setTag(null);
        this.cvvInput.setTag(null);
        this.expiryInput.setTag(null);
        this.mainLayout.setTag(null);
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
        synchronized(this) {
                // 0x20 alone triggers attaching the validators and watchers. It is also inside
                // every LiveData mask, so a full invalidate re-reads all four values too.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is the CVV LiveData, 1
        // expiry, 2 holder name and 3 card number. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCvv((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeExpiry((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeCardHolderName((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeCardNumber((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCvv(androidx.lifecycle.MutableLiveData<String> ViewModelCvv, int fieldId) {
        // LiveData observers report with field id 0. Only then is the bit set and true returned,
        // which makes the base class schedule a rebind; the three handlers below follow the same
        // rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpiry(androidx.lifecycle.MutableLiveData<String> ViewModelExpiry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 selects only the expiry read and the expiry setText in
                    // executeBindings.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardHolderName(androidx.lifecycle.MutableLiveData<String> ViewModelCardHolderName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardNumber(androidx.lifecycle.MutableLiveData<String> ViewModelCardNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (com.app.sugarcosmetics.BR.paymentViewModel == variableId) {
            setPaymentViewModel((com.app.sugarcosmetics.paymentscreen.PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPaymentViewModel(com.app.sugarcosmetics.paymentscreen.PaymentViewModel ViewModel) {
        // The old model's LiveData stay registered until executeBindings re-registers slots 0 to 3
        // against the new model's LiveData.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 sits in each of the four LiveData masks (0x31, 0x32, 0x34, 0x38), so a new
            // model re-reads all four values. It does not re-run the validators, which need 0x20.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.paymentViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means bits set while views are updated stay in
            // mDirtyFlags and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelGetCardNumberGetValue = null;
        androidx.lifecycle.LiveData<String> ViewModelCvv = null;
        java.lang.String ViewModelGetExpiryGetValue = null;
        java.lang.String ViewModelGetCardHolderNameGetValue = null;
        com.app.sugarcosmetics.paymentscreen.PaymentViewModel ViewModel = viewModel;
        androidx.lifecycle.LiveData<String> ViewModelCardNumber = null;
        androidx.lifecycle.LiveData<String> ViewModelExpiry = null;
        androidx.lifecycle.LiveData<String> ViewModelCardHolderName = null;
        java.lang.String ViewModelGetCvvGetValue = null;

        // 0x3f covers every flag bit; with none set, no LiveData is re-read.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 means CVV, view model or full invalidate. Example: if only the CVV LiveData
            // fired, dirtyFlags is 0x1. 0x1 & 0x31 is nonzero, so the CVV is re-read. 0x1 & 0x32,
            // 0x34 and 0x38 are all zero, so the other three inputs keep their text.
            if ((dirtyFlags & 0x31L) != 0) {
                if (ViewModel != null) {
                    ViewModelCvv = ViewModel.getDraftMessage();
                }
                // When the view model is null this registers null, dropping any earlier observer
                // on slot 0. Otherwise the observer routes later changes to onChangeCvv.
                updateLiveDataRegistration(0, ViewModelCvv);
                if (ViewModelCvv != null) {
                    // A null LiveData or unset value leaves the string null, and setText below
                    // then shows empty text.
                    ViewModelGetCvvGetValue = ViewModelCvv.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (ViewModel != null) {
                    ViewModelExpiry = ViewModel.getRazorpayMessage();
                }
                updateLiveDataRegistration(1, ViewModelExpiry);
                if (ViewModelExpiry != null) {
                    ViewModelGetExpiryGetValue = ViewModelExpiry.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (ViewModel != null) {
                    ViewModelCardHolderName = ViewModel.getPaymentErrorMessage();
                }
                updateLiveDataRegistration(2, ViewModelCardHolderName);
                if (ViewModelCardHolderName != null) {
                    ViewModelGetCardHolderNameGetValue = ViewModelCardHolderName.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (ViewModel != null) {
                    ViewModelCardNumber = ViewModel.getCheckSumMessage();
                }
                updateLiveDataRegistration(3, ViewModelCardNumber);
                if (ViewModelCardNumber != null) {
                    ViewModelGetCardNumberGetValue = ViewModelCardNumber.getValue();
                }
            }
        }
        // TextViewBindingAdapter.setText skips the write when the content already matches, so text
        // echoed back through an inverse listener does not loop.
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardHolderInput, ViewModelGetCardHolderNameGetValue);
        }
        // Runs only on the pass after construction or invalidateAll; a new view model alone does
        // not reach this block.
        if ((dirtyFlags & 0x20L) != 0) {
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.cardHolderInput, true, this.cardHolderInput.getResources().getString(R.string.title_card_holder_name_is_empty_error), false);
            // Only the fifth argument is set: the inverse listener that data binding calls after
            // each text change. The three nulls add no before, on or after callbacks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cardHolderInput,
                    null
                    , null
                    , null
                    , cardHolderWatcher);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.creditCardView, true, this.creditCardView.getResources().getString(R.string.title_card_number_is_empty_error), false);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.creditCardView,
                    null
                    , null
                    , null
                    , cardNumberWatcher);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.cvvInput, true, this.cvvInput.getResources().getString(R.string.title_cvv_is_empty_error), false);
            // A maximum and a minimum of 3 together accept only a CVV of exactly three characters;
            // the expiry below uses 5 and 5 in the same way.
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMaxLength(this.cvvInput, 3, this.cvvInput.getResources().getString(R.string.title_cvv_should_valid_error), false);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMinLength(this.cvvInput, 3, this.cvvInput.getResources().getString(R.string.title_cvv_should_valid_error), false);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cvvInput,
                    null
                    , null
                    , null
                    , cvvWatcher);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.expiryInput, true, this.expiryInput.getResources().getString(R.string.title_expiry_is_empty_error), false);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMaxLength(this.expiryInput, 5, this.expiryInput.getResources().getString(R.string.title_expiry_should_valid_error), false);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMinLength(this.expiryInput, 5, this.expiryInput.getResources().getString(R.string.title_expiry_should_valid_error), false);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.expiryInput,
                    null
                    , null
                    , null
                    , expiryWatcher);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The card-number text goes to creditCardView, the credit-card view taken from slot 2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.creditCardView, ViewModelGetCardNumberGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cvvInput, ViewModelGetCvvGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expiryInput, ViewModelGetExpiryGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cvv
        flag 1 (0x2L): viewModel.expiry
        flag 2 (0x4L): viewModel.cardHolderName
        flag 3 (0x8L): viewModel.cardNumber
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
