/*
 * A UPI payment layout binding that only captures views: it observes no data, and a binding pass
 * just clears its flag. mapBindings returns a nine-slot array holding the tagged root at index 0
 * and eight views found by id at 1 to 8, and these go to the base class in the order its
 * constructor expects.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.paymentscreen.PaymentViewModel;

import net.cachapa.expandablelayout.ExpandableLayout;

public class UpiPaymentBinding extends PreferredUpiBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public UpiPaymentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private UpiPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing is observed; slot 0 is the root
        // ConstraintLayout, and the rest come from sViewsWithIds.
        super(bindingComponent, root, 0, (View)bindings[1], (ExpandableLayout) bindings[6], (ImageView)bindings[2], (ImageView)bindings[5], (View)bindings[8], (ConstraintLayout)bindings[0], (RecyclerView)bindings[7], (TextView)bindings[3], (TextView)bindings[4]);
        this.mDirtyFlags = -1L;
        this.constraintLayout2.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the full-refresh bit; executeBindings clears it without acting on it.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no LiveData or observable is registered, so no change can schedule a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Only the viewModel id returns true. Every other id returns false.
        if (com.app.sugarcosmetics.BR.viewModel != variableId) {
            handled = false;
        } else {
            this.setViewModel((PaymentViewModel)variable);
        }

        return handled;
    }

    @Override
    public void setViewModel(PaymentViewModel viewModel) {
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags so that hasPendingBindings turns false; no view is touched.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        // Slots 1 to 8, all within the 9 allocated in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_header, 1);
        sViewsWithIds.put(R.id.image_view, 2);
        sViewsWithIds.put(R.id.text_view, 3);
        sViewsWithIds.put(R.id.text_view_new_upi, 4);
        sViewsWithIds.put(R.id.image_view_next, 5);
        sViewsWithIds.put(R.id.expandable_layout, 6);
        sViewsWithIds.put(R.id.recyclerview_upi, 7);
        sViewsWithIds.put(R.id.invisibleView, 8);
    }
}
