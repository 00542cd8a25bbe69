/*
 * Binds a ProductOptionsKit to a single text view, holding the view reference and the variable
 * itself. setProductOptionsKit raises bit 0x1 and invalidateAll sets bit 0x2. executeBindings
 * clears both under the lock and writes the kit's variant title, or null, when either bit is set.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit;

/**
 * One kit option in the product-with-selection sheet (adapter_product_with_selection): shows the
 * option's variant title.
 */
public class AdapterProductWithSelectionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two slots: the root at 0 and the option text at 1, which is found by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textview_product_option, 1);
    }
    @NonNull
    public final TextView textviewProductOption;
    /**
     * Not observed; changes inside the kit appear only after the setter runs again or the binding
     * is invalidated.
     */
    @Bindable
    protected ProductOptionsKit productOptionsKit;
    private long mDirtyFlags = -1L;

    public AdapterProductWithSelectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AdapterProductWithSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing registers for change callbacks and onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        this.textviewProductOption = (TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.app.sugarcosmetics.BR.productOptionsKit == variableId) {
            setProductOptionsKit((ProductOptionsKit) variable);
            return true;
        }
        return false;
    }

    public void setProductOptionsKit(@Nullable ProductOptionsKit productOptionsKit) {
        this.productOptionsKit = productOptionsKit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.productOptionsKit);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductOptionsKit kit = productOptionsKit;
        // Mask 0x3 covers both bits, so a new kit and the first full pass take the same path. A
        // null kit blanks the text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textviewProductOption, kit != null ? kit.getVariant_title() : null);
        }
    }
}
