/*
 * Binds a CVV entry layout whose only bound view is cardEditText and attaches three length
 * validators to it. Construction maps eight views, hands them to CardInputBinding, sets flag 0x1
 * and requests a rebind. executeBindings then consumes that flag once and installs the rules. No
 * variable or observed field feeds this binding, so later rebinds do nothing unless invalidateAll
 * sets the flag again.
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

import com.app.sugarcosmetics.R;
import com.google.android.material.textfield.TextInputLayout;

public class CvvFormBinding extends CardInputBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the array that mapBindings fills. Slot 0 is the root and slot 1
     * is cardEditText, which has no entry here and is found by its binding tag instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cancel_image_view, 2);
        sViewsWithIds.put(R.id.constraintLayout, 3);
        sViewsWithIds.put(R.id.textinput_cvv, 4);
        sViewsWithIds.put(R.id.add_button, 5);
        sViewsWithIds.put(R.id.cvv_image_view, 6);
        sViewsWithIds.put(R.id.textview_cvv, 7);
    }

    // views
    private final ConstraintLayout rootLayout;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a concurrent invalidateAll is either
        // applied in this pass or left for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {




            // Together the three rules accept three or four characters: empty input fails the
            // first, five or more fails the max rule, and one or two fails the min rule. The last
            // two share one error message.
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.cardEditText, true, this.cardEditText.getResources().getString(com.app.sugarcosmetics.R.string.title_cvv_is_empty_error), false);

            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMaxLength(this.cardEditText, 4, this.cardEditText.getResources().getString(com.app.sugarcosmetics.R.string.title_cvv_should_valid_error), false);

            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMinLength(this.cardEditText, 3, this.cardEditText.getResources().getString(com.app.sugarcosmetics.R.string.title_cvv_should_valid_error), false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public CvvFormBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the number of mapped views, matching slots 0 to 7 of the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CvvFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[5]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (EditText) bindings[1]
            , (ImageView) bindings[6]
            , (TextInputLayout) bindings[4]
            , (TextView) bindings[7]
            );
        this.cardEditText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
