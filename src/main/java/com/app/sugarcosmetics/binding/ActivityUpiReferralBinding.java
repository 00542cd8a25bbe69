/*
 * Keeps the UPI id field and the referral model's vpa LiveData in step in both directions. A model
 * change or a vpa change raises a dirty bit and requests a rebind. executeBindings then
 * re-registers vpa in observed slot 0 and writes its value into the field. Only the first full
 * pass installs the validators and the text watcher.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.referral.ReferralViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The registry's binding for activity_upi_referral, on ReferralScreenBinding: the UPI id field
 * shows and writes back the referral model's vpa and must hold a VPA. Dirty bits: 0x1 the vpa,
 * 0x2 the model, 0x4 full invalidation.
 */
public class ActivityUpiReferralBinding extends ReferralScreenBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2–10 of the array that mapBindings fills. Slot 0 (the root) and slot
     * 1 (the field) are found through their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.button_save_upi, 3);
        sViewsWithIds.put(R.id.image_view_qr, 4);
        sViewsWithIds.put(R.id.layout_header, 5);
        sViewsWithIds.put(R.id.layout_share, 6);
        sViewsWithIds.put(R.id.textview_title, 7);
        sViewsWithIds.put(R.id.textview_description, 8);
        sViewsWithIds.put(R.id.textinput_vpa, 9);
        sViewsWithIds.put(R.id.textview_footer, 10);
    }
    /**
     * Runs on each edit and stores the field's text as the vpa value. If no model or vpa LiveData
     * is set yet, the text stays only in the field.
     */
    private final InverseBindingListener codeEditTextListener = () -> {
        ReferralViewModel model = referralModel;
        MutableLiveData<String> vpa = model != null ? model.getVpa() : null;
        if (vpa != null) {
            vpa.setValue(TextViewBindingAdapter.getTextString(codeEditText));
        }
    };
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityUpiReferralBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityUpiReferralBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot, which the vpa LiveData
        // uses.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[2]
                , (AppCompatButton) bindings[3]
                , (TextInputEditText) bindings[1]
                , (AppCompatImageView) bindings[4]
                , (ConstraintLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextInputLayout) bindings[9]
                , (TextView) bindings[10]
        );
        // Clears the binding tags that mapBindings used to locate these two views.
        this.codeEditText.setTag(null);
        this.contentContainer.setTag(null);
        setRootTag(root);
        // Queues the first full bind, which also installs validation and the text watcher.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.app.sugarcosmetics.BR.referralModel == variableId) {
            setReferralModel((ReferralViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setReferralModel(@Nullable ReferralViewModel referralModel) {
        this.referralModel = referralModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.referralModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change from the LiveData registered in slot 0 sets the vpa bit; returning true asks
        // the base class to schedule a rebind.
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
        ReferralViewModel model = referralModel;
        // Example: after setReferralModel only 0x2 is set. Since 0x2 & 0x7 is nonzero, this block
        // registers the new model's vpa and shows its value, while the 0x4 block below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<String> vpa = model != null ? model.getVpa() : null;
            // Registering a new LiveData, or null, drops the observation of the previous model's
            // vpa, so a replaced model stops driving the field.
            updateLiveDataRegistration(0, vpa);
            TextViewBindingAdapter.setText(this.codeEditText, vpa != null ? vpa.getValue() : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.codeEditText, true,
                    this.codeEditText.getResources().getString(R.string.title_vpa_is_empty_error), false);
            // Accepts text such as name@bank: one or more letters, digits or ._%+- characters,
            // then an @, then letters, digits, dots or hyphens.
            br.com.ilhasoft.support.validation.binding.RegexBindings.bindingRegex(this.codeEditText, "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+",
                    this.codeEditText.getResources().getString(R.string.title_vpa_should_valid_error), false);
            // Attached only once. Each edit runs codeEditTextListener, which writes the text back
            // into vpa; that change returns through slot 0 as another bind.
            TextViewBindingAdapter.setTextWatcher(this.codeEditText, null, null, null, codeEditTextListener);
        }
    }
}
