/*
 * Binds the web content layout by mapping two slots into the base class: the root ConstraintLayout
 * at slot 0 and, found by id, the WebView at slot 1. setVariable accepts only BR.viewModel, and
 * its setter keeps nothing. As a result, executeBindings has nothing to push and only clears the
 * dirty flags, and onFieldChange reports no change.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.paymentscreen.PaymentViewModel;

public class WebContentBindingImpl extends WebContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The WebView has an id but no binding tag, so this entry is how mapBindings puts it in
        // slot 1.
        sViewsWithIds.put(2131363068, 1);
    }

    public WebContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 is the root container and index 1 the WebView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WebContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.webkit.WebView) bindings[1]
            );
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a rebind as pending; no variable bits are read in
                // executeBindings.
                mDirtyFlags = 0x2L;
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
        // Returns true only for BR.viewModel and false for every other id.
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PaymentViewModel ViewModel) {
        // not used by any binding of this layout
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to views, so clearing the flags is all a binding pass does.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
