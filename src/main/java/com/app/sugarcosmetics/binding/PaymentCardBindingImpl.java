/*
 * Binds a card-entry layout to a PaymentViewModel. Four LiveData strings are shown in the card
 * holder, card number, CVV and expiry inputs, and on a full invalidation each input also gets
 * validators and an inverse-binding text watcher. onFieldChange and setViewModel set bits in
 * mDirtyFlags under a lock. executeBindings snapshots and clears the mask, re-registers the
 * LiveData whose bits are set and writes only those views. The constructor's invalidateAll sets
 * the bit that makes the first pass attach the validators.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.BR;
import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.customview.expiry_date.ExpiryDateEditText;
import com.app.sugarcosmetics.paymentscreen.PaymentViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mostafa.ma.saleh.gmail.com.editcredit.EditCredit;

import net.cachapa.expandablelayout.ExpandableLayout;

public class PaymentCardBindingImpl extends AdapterCardBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 5 to 16 of the 17-entry array from mapBindings; slots 0 to 4 are the root and
     * the four tagged input views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_view, 5);
        sViewsWithIds.put(R.id.image_view_edit_card, 6);
        sViewsWithIds.put(R.id.textview_methods_below_card, 7);
        sViewsWithIds.put(R.id.image_view_next, 8);
        sViewsWithIds.put(R.id.expandable_layout, 9);
        sViewsWithIds.put(R.id.main_layout_save_Card, 10);
        sViewsWithIds.put(R.id.textinput_card_number, 11);
        sViewsWithIds.put(R.id.textinput_card_holder_name, 12);
        sViewsWithIds.put(R.id.textinput_expiry, 13);
        sViewsWithIds.put(R.id.textinput_cvv, 14);
        sViewsWithIds.put(R.id.checkbox_save_card, 15);
        sViewsWithIds.put(R.id.button_continue, 16);
    }
    /**
     * One listener per input, passed to setTextWatcher during a full rebind; each holds this
     * binding instance.
     */
    private androidx.databinding.InverseBindingListener cardHolderListener = new PaymentNoteListener(this);
    private androidx.databinding.InverseBindingListener cardNumberListener = new PaymentCouponListener(this);
    private androidx.databinding.InverseBindingListener cvvListener = new PaymentTotalListener(this);
    private androidx.databinding.InverseBindingListener expiryListener = new ExpiryDateChangeListener(this);
    /**
     * Dirty bits: 0x1 to 0x8 are LiveData slots 0 to 3, 0x10 is the view model and 0x40 is a full
     * invalidation; no code here sets 0x20. Starting at -1 reports pending bindings until
     * invalidateAll sets the mask to 0x40.
     */
    private long mDirtyFlags = -1L;

    public PaymentCardBindingImpl(DataBindingComponent bindingComponent,
                                  View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PaymentCardBindingImpl(DataBindingComponent bindingComponent,
                                   View root, Object[] bindings) {
        // 4 is the number of local observable slots, matching updateLiveDataRegistration ids 0 to
        // 3. bindings[0], the root, becomes layoutEnd.
        super(bindingComponent, root, 4
                , (AppCompatButton) bindings[16]
                , (CheckBox) bindings[15]
                , (TextInputEditText) bindings[2]
                , (EditCredit) bindings[1]
                , (EditText) bindings[4]
                , (ExpiryDateEditText) bindings[3]
                , (ExpandableLayout) bindings[9]
                , (ImageView) bindings[5]
                , (ImageView) bindings[8]
                , (ConstraintLayout) bindings[10]
                , (ConstraintLayout) bindings[0]
                , (TextInputLayout) bindings[12]
                , (TextInputLayout) bindings[11]
                , (TextInputLayout) bindings[14]
                , (TextInputLayout) bindings[13]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        this.cardNameEdit.setTag(null);
        this.creditCardEdit.setTag(null);
        this.cvvEdit.setTag(null);
        this.expiryDateEdit.setTag(null);
        // layoutEnd is the root view, so its tag is cleared too before setRootTag links it to this
        // binding.
        this.layoutEnd.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCvv((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeExpiry((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeCardHolder((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeCardNumber((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardHolder(androidx.lifecycle.MutableLiveData<String> ViewModelCardHolder, int fieldId) {
        // Only BR._all, a whole-value change, sets a bit; other ids return false. Bit 0x4 drives
        // the payment error branch that fills cardNameEdit.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardNumber(androidx.lifecycle.MutableLiveData<String> ViewModelCardNumber, int fieldId) {
        // Bit 0x8 drives the checksum branch that fills creditCardEdit.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCvv(androidx.lifecycle.MutableLiveData<String> ViewModelCvv, int fieldId) {
        // Bit 0x1 drives the draft message branch that fills cvvEdit.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpiry(androidx.lifecycle.MutableLiveData<String> ViewModelExpiry, int fieldId) {
        // Bit 0x2 drives the slot 1 branch that fills expiryDateEdit.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone matches every inner mask (0x51, 0x52, 0x54 and 0x58 all contain it),
                // so one pass reloads all four values and reattaches the validators.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Two ids are accepted and any other returns false. Each cast throws ClassCastException on
        // an object of the wrong type; null passes through.
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((com.app.sugarcosmetics.paymentscreen.PaymentViewModel) variable);
        }
        else if (com.app.sugarcosmetics.BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The body is empty: position is accepted by setVariable but sets no dirty bit and schedules
     * no rebind.
     */
    public void setPosition(Integer Position) {
    }
    @Override
    public void setViewModel(PaymentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in each of the four inner masks, so a new view model re-reads and
            // re-registers all four LiveData but leaves the 0x40 validator block alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes that arrive mid-pass are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.String> viewModelDraftMessage = null;
        LiveData<java.lang.String> viewModelRazorpayMessage = null;
        LiveData<java.lang.String> viewModelPaymentErrorMessage = null;
        LiveData<java.lang.String> viewModelCheckSumMessage = null;
        java.lang.String viewModelDraftMessageGetValue = null;
        java.lang.String viewModelRazorpayMessageGetValue = null;
        java.lang.String viewModelPaymentErrorMessageGetValue = null;
        java.lang.String viewModelCheckSumMessageGetValue = null;
        com.app.sugarcosmetics.paymentscreen.PaymentViewModel viewModel = this.viewModel;

        // Worked case: the checksum LiveData emits, slot 3 fires and the snapshot is 0x8. 0x8 &
        // 0x5f is nonzero and only 0x58 matches, so only creditCardEdit is rewritten.
        if ((dirtyFlags & 0x5fL) != 0) {
                if ((dirtyFlags & 0x51L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.getDraftMessage()
                            viewModelDraftMessage = viewModel.getDraftMessage();
                        }
                        // Passing null when there is no view model removes the observer from the
                        // LiveData previously in slot 0.
                        this.updateLiveDataRegistration(0, viewModelDraftMessage);
                        if (viewModelDraftMessage != null) {
                            viewModelDraftMessageGetValue = viewModelDraftMessage.getValue();
                        }
                }
                if ((dirtyFlags & 0x52L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.getRazorpayMessage()
                            viewModelRazorpayMessage = viewModel.getRazorpayMessage();
                        }
                        this.updateLiveDataRegistration(1, viewModelRazorpayMessage);
                        if (viewModelRazorpayMessage != null) {
                            viewModelRazorpayMessageGetValue = viewModelRazorpayMessage.getValue();
                        }
                }
                if ((dirtyFlags & 0x54L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.getPaymentErrorMessage()
                            viewModelPaymentErrorMessage = viewModel.getPaymentErrorMessage();
                        }
                        this.updateLiveDataRegistration(2, viewModelPaymentErrorMessage);
                        if (viewModelPaymentErrorMessage != null) {
                            viewModelPaymentErrorMessageGetValue = viewModelPaymentErrorMessage.getValue();
                        }
                }
                if ((dirtyFlags & 0x58L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.getCheckSumMessage()
                            viewModelCheckSumMessage = viewModel.getCheckSumMessage();
                        }
                        this.updateLiveDataRegistration(3, viewModelCheckSumMessage);
                        if (viewModelCheckSumMessage != null) {
                            viewModelCheckSumMessageGetValue = viewModelCheckSumMessage.getValue();
                        }
                }
        }

        if ((dirtyFlags & 0x54L) != 0) {

                // cardNameEdit takes the payment error message. The later blocks fill
                // creditCardEdit, cvvEdit and expiryDateEdit from the checksum, draft and slot 1
                // messages.
                TextViewBindingAdapter.setText(this.cardNameEdit, viewModelPaymentErrorMessageGetValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {
                // validators and text watchers are only attached on a full invalidation

                br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.cardNameEdit, true,
                        this.cardNameEdit.getResources().getString(R.string.title_card_holder_name_is_empty_error), false);
                // Only the after-change callback is given, so cardHolderListener runs after each
                // edit.
                TextViewBindingAdapter.setTextWatcher(this.cardNameEdit, null, null, null, this.cardHolderListener);
                br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.cardNameEdit, null, null, true);
                br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.creditCardEdit, true,
                        this.creditCardEdit.getResources().getString(R.string.title_card_number_is_empty_error), false);
                TextViewBindingAdapter.setTextWatcher(this.creditCardEdit, null, null, null, this.cardNumberListener);
                br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.creditCardEdit, null, null, true);
                br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.cvvEdit, true,
                        this.cvvEdit.getResources().getString(R.string.title_cvv_is_empty_error), false);
                TextViewBindingAdapter.setTextWatcher(this.cvvEdit, null, null, null, this.cvvListener);
                br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.cvvEdit, null, null, true);
                // The five-character limits below go with the MM/yy pattern: two month digits, a
                // slash and two year digits make exactly 5. Setting both min and max to 5 rejects
                // any other length.
                br.com.ilhasoft.support.validation.binding.DateBindings.bindingDate(this.expiryDateEdit, "MM/yy",
                        this.expiryDateEdit.getResources().getString(R.string.title_expiry_should_valid_error), false);
                br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.expiryDateEdit, true,
                        this.expiryDateEdit.getResources().getString(R.string.title_expiry_is_empty_error), false);
                br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMaxLength(this.expiryDateEdit, 5,
                        this.expiryDateEdit.getResources().getString(R.string.title_expiry_should_valid_error), false);
                br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMinLength(this.expiryDateEdit, 5,
                        this.expiryDateEdit.getResources().getString(R.string.title_expiry_should_valid_error), false);
                TextViewBindingAdapter.setTextWatcher(this.expiryDateEdit, null, null, null, this.expiryListener);
                br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.expiryDateEdit, null, null, true);
        }
        if ((dirtyFlags & 0x58L) != 0) {

                TextViewBindingAdapter.setText(this.creditCardEdit, viewModelCheckSumMessageGetValue);
        }
        if ((dirtyFlags & 0x51L) != 0) {

                TextViewBindingAdapter.setText(this.cvvEdit, viewModelDraftMessageGetValue);
        }
        if ((dirtyFlags & 0x52L) != 0) {

                TextViewBindingAdapter.setText(this.expiryDateEdit, viewModelRazorpayMessageGetValue);
        }
    }
}
