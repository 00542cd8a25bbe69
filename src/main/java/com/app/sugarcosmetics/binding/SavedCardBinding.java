/*
 * Binds a saved-card row. It locates the card logo, number, holder and expiry views and hands them
 * to the base class fields, but binds no data. The view model id is accepted by setVariable, yet
 * the value is neither stored nor observed. executeBindings only clears the dirty flags, so
 * executing the binding leaves the views unchanged.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.sugarcosmetics.R;

public class SavedCardBinding extends ProductVariantBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Seven slots: slot 0 is the root and slots 1 to 6 are found by id. The constructor passes
        // them on in the order 1, 6, 5, 3, 4, 2, which must match the base constructor's parameter
        // order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_view_card_logo, 1);
        sViewsWithIds.put(R.id.text_view_saved_cardNo, 2);
        sViewsWithIds.put(R.id.textView_holdername, 3);
        sViewsWithIds.put(R.id.text_view_saved_CardHolder, 4);
        sViewsWithIds.put(R.id.textView_expiry, 5);
        sViewsWithIds.put(R.id.textView_card_expiry, 6);
    }

    /**
     * Kept here because the base class constructor takes no root layout.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public SavedCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SavedCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[2]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit ever set. executeBindings clears the flags without testing any
            // bit.
            mDirtyFlags = 0x2L;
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
            // The viewModel id still returns true, so setVariable reports it as declared in this
            // layout.
            setViewModel((com.app.sugarcosmetics.paymentscreen.PaymentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.app.sugarcosmetics.paymentscreen.PaymentViewModel ViewModel) {
        // The layout binds nothing from the view model.
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change notification ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all a pass does, and afterwards hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
}
