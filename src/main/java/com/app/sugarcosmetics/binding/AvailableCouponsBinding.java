/*
 * Binds a coupon-list layout with no variables. It maps the root and six views that have ids into
 * the slots the superclass expects, and it does no work in each pass, since nothing is observed or
 * set.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;

import com.app.sugarcosmetics.R;

/**
 * This binding has no variables: it only exposes views, and executeBindings() has nothing to update.
 */
public class AvailableCouponsBinding extends com.app.sugarcosmetics.binding.ProgressRecyclerBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, with slots 1 to 6 taken here and slot 0
     * left for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.space, 1);
        sViewsWithIds.put(R.id.guidelineleft, 2);
        sViewsWithIds.put(R.id.guidelineright, 3);
        sViewsWithIds.put(R.id.labelAvailableCoupons, 4);
        sViewsWithIds.put(R.id.recyclerview_available_coupons, 5);
        sViewsWithIds.put(com.razorpay.R.id.progressBar, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AvailableCouponsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 7 covers slot 0 plus slots 1 to 6 listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AvailableCouponsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed field slots, since nothing observable is registered. Slot 6 is passed
        // before slot 5 to follow the superclass parameter order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag, and setRootTag then stores this binding on the root so it
        // can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any id and ignores the value, since there is no field to store it in.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so no field change can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag set by invalidateAll(), since there are no bound values to push
            // to views.
            mDirtyFlags = 0;
        }
    }
    // dirty flags; 0x1L marks the initial bind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
