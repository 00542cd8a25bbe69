/*
 * Shows a product's image and title in a cart row. setProduct stores the product and raises bit
 * 0x1. executeBindings snapshots the bits and clears them under the lock. When either the product
 * bit or the full bit is set, it loads the image source and sets the title, passing null for any
 * missing part.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.adapters.ImageBindingAdapter;
import com.app.sugarcosmetics.entity.home.Image;
import com.app.sugarcosmetics.entity.home.Product;

/**
 * The registry's binding for adapter_cart: one product's image and title, on ProductItemBinding2,
 * which CartAdapter uses. Dirty bits: 0x1 product, 0x2 full invalidation.
 */
public class AdapterCartBinding extends ProductItemBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These ids take slots 1–6 of the bindings array. Slot 0 is the root, whose binding tag is
     * cleared after mapping.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline_start, 1);
        sViewsWithIds.put(R.id.guideline_end, 2);
        sViewsWithIds.put(R.id.guideline_top, 3);
        sViewsWithIds.put(R.id.guideline_bottom, 4);
        sViewsWithIds.put(R.id.image_view_product, 5);
        sViewsWithIds.put(R.id.textview_product_title, 6);
    }
    private long mDirtyFlags = -1L;

    public AdapterCartBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AdapterCartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: product is a plain object and is not observed, so changes inside it
        // show only after setProduct or invalidateAll.
        super(bindingComponent, root, 0
                , (Guideline) bindings[1]
                , (Guideline) bindings[2]
                , (Guideline) bindings[3]
                , (Guideline) bindings[4]
                , (AppCompatImageView) bindings[5]
                , (TextView) bindings[6]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; 0x2 on its own makes executeBindings redo everything.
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
        // Only the product id is handled; any other id returns false and changes nothing.
        if (com.app.sugarcosmetics.BR.product == variableId) {
            setProduct((Product) variable);
            return true;
        }
        return false;
    }

    public void setProduct(@Nullable Product product) {
        this.product = product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.product);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Product product = this.product;
        // Mask 0x3 covers both bits, so a new product and a full invalidation follow the same
        // path.
        if ((dirtyFlags & 0x3L) != 0) {
            Image image = product != null ? product.getImage() : null;
            // A null product, a null image or a null src all pass null to loadImage as the source.
            ImageBindingAdapter.loadImage(this.imageView, image != null ? image.getSrc() : null);
            TextViewBindingAdapter.setText(this.nameView, product != null ? product.getTitle() : null);
        }
    }
}
