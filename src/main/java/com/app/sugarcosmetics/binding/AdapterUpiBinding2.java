/*
 * Keeps the UPI input field and the payment view model's verify message LiveData linked in both
 * directions. setViewModel and LiveData changes raise dirty bits and request a rebind.
 * executeBindings swaps the bits for zero under the lock, re-registers the LiveData in observed
 * slot 0 and writes its value into the field. The constructor's full pass also installs the empty
 * and pattern validators and the text watcher.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.paymentscreen.PaymentViewModel;
import com.google.android.material.textfield.TextInputLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Binding for R.layout.adapter_upi: the VPA field shows and writes back the view model's verify
 * message and must hold a VPA. Dirty bits: 0x1 the verify message, 0x2 the view model, 0x4 a full
 * invalidation.
 */
public class AdapterUpiBinding2 extends AdapterUpiBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-mapped views take slots 2–9. Slot 0 (the container) and slot 1 (the input field) are
     * found through their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.button_verify_upi, 2);
        sViewsWithIds.put(R.id.expandable_layout, 3);
        sViewsWithIds.put(R.id.image_view, 4);
        sViewsWithIds.put(R.id.image_view_next, 5);
        sViewsWithIds.put(R.id.recyclerview_upi, 6);
        sViewsWithIds.put(R.id.textinput_upi, 7);
        sViewsWithIds.put(R.id.text_view, 8);
        sViewsWithIds.put(R.id.text_view_subtitle, 9);
    }
    /**
     * Built with this binding as its argument and handed to the text watcher in executeBindings.
     */
    private androidx.databinding.InverseBindingListener inputFieldListener = new PaymentFieldListener(this);
    private long mDirtyFlags = -1L;

    public AdapterUpiBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AdapterUpiBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the one observable slot, which the verify message
        // LiveData uses.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[2]
                , (EditText) bindings[1]
                , (ExpandableLayout) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[6]
                , (TextInputLayout) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
        );
        this.inputField.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Queues the first bind with only the full bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((PaymentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PaymentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any change reported there comes from the verify
        // message. It sets 0x1 and returns true, so a rebind follows.
        if (localFieldId == 0 && fieldId == com.app.sugarcosmetics.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentViewModel viewModel = mViewModel;
        // Stays null when the view model or its LiveData is missing, which empties the field.
        String verifyMessageValue = null;
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<String> verifyMessage = viewModel != null ? viewModel.getVerifyMessage() : null;
            // Registering a new LiveData, or null, replaces the previous observation, so an old
            // view model's message no longer reaches the field.
            updateLiveDataRegistration(0, verifyMessage);
            if (verifyMessage != null) {
                verifyMessageValue = verifyMessage.getValue();
            }
            TextViewBindingAdapter.setText(this.inputField, verifyMessageValue);
        }
        // Only the full bit reaches this block, so the validators and the watcher are added once
        // rather than on every message change.
        if ((dirtyFlags & 0x4L) != 0) {
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.inputField, true,
                    this.inputField.getResources().getString(R.string.title_vpa_is_empty_error), false);
            // Requires one or more letters, digits or ._%+- characters before a single @, and
            // letters, digits, dots or hyphens after it. The error strings come from resources.
            br.com.ilhasoft.support.validation.binding.RegexBindings.bindingRegex(this.inputField, "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+",
                    this.inputField.getResources().getString(R.string.title_vpa_should_valid_error), false);
            // Only the after-change listener is passed; the before and on-change callbacks are
            // null.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, inputFieldListener);
        }
    }
}
