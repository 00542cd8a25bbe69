/*
 * Concrete binding for the OTP entry layout. The constructor resolves twelve views by id through
 * mapBindings, hands them to FragmentOtpReceiveBinding, attaches a text watcher that pushes the
 * typed code into the view model, and schedules a first bind. setViewModel, or setVariable, stores
 * the OtpViewModel and marks bit 0x1. executeBindings only clears the flags, because no view
 * expression depends on the view model.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.login.OtpViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The registry's binding for fragment_otp_recieve: it hands the views to FragmentOtpReceiveBinding,
 * which OtpRecFragment uses, and keeps the view model; the layout binds no expressions.
 */
public class FragmentOtpRecieveBinding extends FragmentOtpReceiveBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers match the argument order of the super call: slot 0 is the root and slots 1 to
     * 12 are the views, giving 13 slots for mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.button_validate_this, 1);
        sViewsWithIds.put(R.id.edittext_otp, 2);
        sViewsWithIds.put(R.id.image_back, 3);
        sViewsWithIds.put(R.id.layout_top, 4);
        sViewsWithIds.put(R.id.layout_bottom, 5);
        sViewsWithIds.put(R.id.card_first, 6);
        sViewsWithIds.put(R.id.card_second, 7);
        sViewsWithIds.put(R.id.textview_timer, 8);
        sViewsWithIds.put(R.id.textview_otp_sent_to, 9);
        sViewsWithIds.put(R.id.textinput_otp, 10);
        sViewsWithIds.put(R.id.textview_resend_now, 11);
        sViewsWithIds.put(R.id.toolbar_otp, 12);
    }
    /**
     * Two flag bits are used: setViewModel ORs in 0x1 and invalidateAll sets 0x2. The starting
     * value of -1 reads as everything dirty until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentOtpRecieveBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentOtpRecieveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (TextInputEditText) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[5]
                , (CardView) bindings[6]
                , (CardView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextInputLayout) bindings[10]
                , (TextView) bindings[11]
                , (Toolbar) bindings[12]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The code typed goes two-way into viewModel.tokenLiveData, which the screen verifies.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.otpEditText, null, null, null, () -> {
            // The watcher reads viewModel at each change, so edits typed before setViewModel are
            // dropped and later ones go to the current view model. getTokenLiveData() has to
            // return a LiveData, because its result is used without a null check.
            if (viewModel != null) {
                viewModel.getTokenLiveData().setValue(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(otpEditText));
            }
        });
        // Runs after the watcher is attached and marks the binding pending, so a bind pass
        // follows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, so a pending 0x1 from an earlier setViewModel becomes
            // 0x2; both values are nonzero, so a rebind stays pending.
            mDirtyFlags = 0x2L;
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
        // Only BR.viewModel is accepted; a value of another type throws ClassCastException at the
        // cast.
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((OtpViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(OtpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Set under the lock before notifyPropertyChanged, so hasPendingBindings already
            // reports true. The rebind is requested even when the same view model is set again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression reads the view model, so this pass has nothing to write; clearing the
            // flags ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
