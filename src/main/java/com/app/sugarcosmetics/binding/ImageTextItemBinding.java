/*
 * Binds a layout made of a root ConstraintLayout, two images and a text view, and it has no data
 * expressions. The views are mapped once, at construction. Only the paymentViewModel variable is
 * accepted. Each bind pass just clears the dirty flags, so binding never changes the views after
 * inflation.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.app.sugarcosmetics.R;

public class ImageTextItemBinding extends AdapterCredBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 1 to 3 of the bindings array from these ids; slot 0 is the root container.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.credImages, 1);
        sViewsWithIds.put(R.id.checkboxItem2, 2);
        sViewsWithIds.put(R.id.image_view_next, 3);

    }

    public ImageTextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageTextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable is ever registered and onFieldChange is never
        // reached with data.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
        );
        this.credContainer.setTag(null);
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
                // 0x2 is the only flag; it keeps hasPendingBindings true until the next
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true only for the paymentViewModel id; any other id gives false so the caller
        // knows this layout lacks it. A value of another type throws ClassCastException at the
        // cast.
        if (com.app.sugarcosmetics.BR.paymentViewModel == variableId) {
            setPaymentViewModel((com.app.sugarcosmetics.paymentscreen.PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPaymentViewModel(com.app.sugarcosmetics.paymentscreen.PaymentViewModel ViewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to evaluate, clearing the flags is all that ends a pending rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
