/*
 * Drives the preferred-card payment form. Four text fields show four LiveData strings of a
 * PaymentViewModel: expiryInput shows getPaytmMessage, creditInput getOrderMessage, cvvInput
 * getLoadingState and cardNumberInput getPaymentStatusMessage. Inverse listeners send edits back,
 * and a one-time pass attaches validation rules. setViewModel or a LiveData change sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then clears the flags, re-reads only the
 * LiveData whose bit, the view-model bit or the full bit is set, re-registers its observer and
 * pushes the value into its field.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.customview.expiry_date.ExpiryDateEditText;
import com.app.sugarcosmetics.paymentscreen.PaymentViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mostafa.ma.saleh.gmail.com.editcredit.EditCredit;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Binding for the preferred-card payment form. Flag bits: 0x1 getPaytmMessage (slot 0), 0x2
 * getOrderMessage (slot 1), 0x4 getLoadingState (slot 2), 0x8 getPaymentStatusMessage (slot 3), 0x10 view
 * model replaced, 0x40 full rebind.
 */
public class PaymentCardBinding2 extends PreferredCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 17 are found through this id table. Slots 1 to 4 are the four bound inputs, found
     * by their binding tags, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container_header, 5);
        sViewsWithIds.put(R.id.image_view_preferred, 6);
        sViewsWithIds.put(R.id.textview_methods_preferred, 7);
        sViewsWithIds.put(R.id.textview_methods_below_card_preferred, 8);
        sViewsWithIds.put(R.id.image_view_next_preferred, 9);
        sViewsWithIds.put(R.id.expandable_layout_preferred, 10);
        sViewsWithIds.put(R.id.main_layout_save_Card_preferred, 11);
        sViewsWithIds.put(R.id.textinput_card_number_preferred, 12);
        sViewsWithIds.put(R.id.textinput_card_holder_name_preferred, 13);
        sViewsWithIds.put(R.id.textinput_expiry_preferred, 14);
        sViewsWithIds.put(R.id.textinput_cvv_preferred, 15);
        sViewsWithIds.put(R.id.checkbox_save_card_preferred, 16);
        sViewsWithIds.put(R.id.button_continue, 17);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener cardHolderListener = new PaymentNameListener(this);
    private InverseBindingListener cardNumberListener = new PaymentHolderListener(this);
    private InverseBindingListener cvvListener = new PaymentCardListener(this);
    private InverseBindingListener expiryListener = new CardHolderTextListener(this);
    // dirty flag
    private  long mDirtyFlags = -0x1L;

    public void setSelectedOption(Integer SelectedOption) {
    }
    @Override
    public void setViewModel(PaymentViewModel ViewModel) {
        // The field is assigned before the flag is set, so the next executeBindings reads the new
        // model. Bit 0x10 makes all four LiveData blocks re-fetch and re-register against it.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Lets observers of this binding's viewModel property hear of the change. requestRebind
        // then schedules executeBindings instead of running it here.
        notifyPropertyChanged(com.app.sugarcosmetics.BR.viewModel);
        super.requestRebind();
    }
    private boolean onChangeCardHolderName(androidx.lifecycle.MutableLiveData<String> viewModelCardHolderName, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData reports; any other id returns false and
        // leaves the flags alone. This handler serves slot 3, getPaymentStatusMessage.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardNumber(androidx.lifecycle.MutableLiveData<String> viewModelCardNumber, int fieldId) {
        // Serves slot 1, getOrderMessage, and marks bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpiry(androidx.lifecycle.MutableLiveData<String> viewModelExpiry, int fieldId) {
        // Serves slot 0, getPaytmMessage, and marks bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCvv(androidx.lifecycle.MutableLiveData<String> viewModelCvv, int fieldId) {
        // Serves slot 2, getLoadingState, and marks bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class calls this when an observed LiveData changes. The slot numbers here must
        // match those passed to updateLiveDataRegistration in executeBindings, so changing one
        // side means changing the other. A true result makes the base class request a rebind, and
        // an unknown slot returns false.
        switch (localFieldId) {
        case 0 :
            return onChangeExpiry((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        case 1 :
            return onChangeCardNumber((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        case 2 :
            return onChangeCvv((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        case 3 :
            return onChangeCardHolderName((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives mid-pass sets
        // fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one model, even if setViewModel runs in
        // the meantime.
        PaymentViewModel viewModel = this.viewModel;
        String viewModelPaytmMessageValue = null;
        String viewModelCardNumberValue = null;
        String viewModelLoadingStateValue = null;
        String viewModelCardHolderNameValue = null;

        // 0x5f is the union of bits 0x1 to 0x8, 0x10 and 0x40, and each inner mask adds 0x50 to
        // one LiveData bit. Example: a getLoadingState change sets 0x4, so only the 0x54 blocks
        // run and only cvvInput is updated. setViewModel's 0x10 matches all four masks, so all
        // four fields refresh.
        if ((dirtyFlags & 0x5fL) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                LiveData<String> viewModelPaytmMessage = null;
                if (viewModel != null) {
                    viewModelPaytmMessage = viewModel.getPaytmMessage();
                }
                // Registers slot 0's observer on the current LiveData, replacing any earlier one.
                // With no view model, null is passed and the slot is left unobserved.
                updateLiveDataRegistration(0, viewModelPaytmMessage);
                if (viewModelPaytmMessage != null) {
                    // getValue can still return null if the LiveData was never set, and the field
                    // is then given null text.
                    viewModelPaytmMessageValue = viewModelPaytmMessage.getValue();
                }
            }
            if ((dirtyFlags & 0x52L) != 0) {
                LiveData<String> viewModelCardNumber = null;
                if (viewModel != null) {
                    viewModelCardNumber = viewModel.getOrderMessage();
                }
                updateLiveDataRegistration(1, viewModelCardNumber);
                if (viewModelCardNumber != null) {
                    viewModelCardNumberValue = viewModelCardNumber.getValue();
                }
            }
            if ((dirtyFlags & 0x54L) != 0) {
                LiveData<String> viewModelLoadingState = null;
                if (viewModel != null) {
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                updateLiveDataRegistration(2, viewModelLoadingState);
                if (viewModelLoadingState != null) {
                    viewModelLoadingStateValue = viewModelLoadingState.getValue();
                }
            }
            if ((dirtyFlags & 0x58L) != 0) {
                LiveData<String> viewModelCardHolderName = null;
                if (viewModel != null) {
                    viewModelCardHolderName = viewModel.getPaymentStatusMessage();
                }
                updateLiveDataRegistration(3, viewModelCardHolderName);
                if (viewModelCardHolderName != null) {
                    viewModelCardHolderNameValue = viewModelCardHolderName.getValue();
                }
            }
        }
        // cardNumberInput shows getPaymentStatusMessage(). With no view model or no value, it is given
        // null text.
        if ((dirtyFlags & 0x58L) != 0) {
            TextViewBindingAdapter.setText(this.cardNumberInput, viewModelCardHolderNameValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // validation rules and text watchers are attached once
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.cardNumberInput, true, this.cardNumberInput.getResources().getString(R.string.title_card_holder_name_is_empty_error), false);
            // Only the after-change argument is given, so each text change calls
            // cardHolderListener and nothing runs before or during the change.
            TextViewBindingAdapter.setTextWatcher(this.cardNumberInput, null, null, null, cardHolderListener);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.cardNumberInput, null, null, true);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.creditInput, true, this.creditInput.getResources().getString(R.string.title_card_number_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.creditInput, null, null, null, cardNumberListener);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.creditInput, null, null, true);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.cvvInput, true, this.cvvInput.getResources().getString(R.string.title_cvv_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.cvvInput, null, null, null, cvvListener);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.cvvInput, null, null, true);
            // Combined, these rules require expiryInput to be non-empty, exactly five characters
            // (min and max are both 5) and parseable as MM/yy.
            br.com.ilhasoft.support.validation.binding.DateBindings.bindingDate(this.expiryInput, "MM/yy", this.expiryInput.getResources().getString(R.string.title_expiry_should_valid_error), false);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.expiryInput, true, this.expiryInput.getResources().getString(R.string.title_expiry_is_empty_error), false);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMaxLength(this.expiryInput, 5, this.expiryInput.getResources().getString(R.string.title_expiry_should_valid_error), false);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMinLength(this.expiryInput, 5, this.expiryInput.getResources().getString(R.string.title_expiry_should_valid_error), false);
            // expiryListener writes this field's text to getPaytmMessage, and the 0x51 block reads
            // that LiveData back into the same field.
            TextViewBindingAdapter.setTextWatcher(this.expiryInput, null, null, null, expiryListener);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.expiryInput, null, null, true);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            TextViewBindingAdapter.setText(this.creditInput, viewModelCardNumberValue);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            TextViewBindingAdapter.setText(this.cvvInput, viewModelLoadingStateValue);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when its text already equals
            // the value. So the value expiryListener wrote back does not re-set the field and
            // start a loop.
            TextViewBindingAdapter.setText(this.expiryInput, viewModelPaytmMessageValue);
        }
    }

    public PaymentCardBinding2(DataBindingComponent bindingComponent, View root) {
        // 18 covers slots 0 to 17: the root, four tagged inputs and thirteen views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private PaymentCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 reserves the four LiveData observer slots used in executeBindings.
        super(bindingComponent, root, 4
            , (AppCompatButton) bindings[17]
            , (CheckBox) bindings[16]
            , (View) bindings[5]
            , (TextInputEditText) bindings[2]
            , (EditCredit) bindings[1]
            , (EditText) bindings[4]
            , (ExpiryDateEditText) bindings[3]
            , (ExpandableLayout) bindings[10]
            , (ImageView) bindings[9]
            , (ImageView) bindings[6]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[0]
            , (TextInputLayout) bindings[13]
            , (TextInputLayout) bindings[12]
            , (TextInputLayout) bindings[15]
            , (TextInputLayout) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            );
        // Clears the binding tags that mapBindings used to find these four inputs and the
        // container.
        this.cardNumberInput.setTag(null);
        this.creditInput.setTag(null);
        this.cvvInput.setTag(null);
        this.expiryInput.setTag(null);
        this.secondContainer.setTag(null);
        setRootTag(root);
        // The first pass attaches the validators and watchers. The four fields get null text until
        // setViewModel supplies a model.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including 0x10 or 0x40 when no view model exists yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x40 alone already selects every block, so
                // dropping the other bits loses nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // A viewModel id goes through setViewModel so the flag and rebind logic runs. An unknown
        // id returns false so the caller can tell the variable was not taken.
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((PaymentViewModel) variable);
        }
        else if (com.app.sugarcosmetics.BR.selectedOption == variableId) {
            setSelectedOption((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
