/*
 * Binds the product detail screen. It forwards price, listener, product, view model, position and
 * variants to the included content_single_product binding, and wires the add-to-cart and buy-now
 * buttons. Each setter sets one dirty bit. executeBindings pushes to the included binding only the
 * values whose bit, or the everything bit 0x200, is set, then runs that binding's pending work in
 * the same pass. invalidateAll, hasPendingBindings and setLifecycleOwner also reach the included
 * binding, keeping the two in step. Clicks call the ProductClickListener only when both the
 * callback and the product are set.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.product.Product;
import com.app.sugarcosmetics.handler.ClickHandler;
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel;
import com.app.sugarcosmetics.ui.ProductClickListener;
import com.app.sugarcosmetics.ui.adapter.VariantsAdapter;

public class ProductDetailBindingImpl extends ProductScreenBinding3  implements com.app.sugarcosmetics.generated.callback.OnClickListener.Listener {

    /**
     * Sized for 21 binding slots, the same count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(21);
    private static final SparseIntArray sViewsWithIds;
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    static {
        // The include inside the view at slot 1 becomes slot 4, which is cast to
        // ProductScreenBinding and passed to super as the included binding.
        sIncludes.setIncludes(1, new String[]{"content_single_product"}, new int[]{4},
                new int[]{com.app.sugarcosmetics.R.layout.content_single_product});
        // Views found by id rather than by binding tag fill slots 5 to 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361915, 5);
        sViewsWithIds.put(2131363777, 6);
        sViewsWithIds.put(2131362854, 7);
        sViewsWithIds.put(2131363849, 8);
        sViewsWithIds.put(2131363229, 9);
        sViewsWithIds.put(2131362737, 10);
        sViewsWithIds.put(com.app.sugarcosmetics.R.id.guidelineleft, 11);
        sViewsWithIds.put(com.app.sugarcosmetics.R.id.guidelineRight, 12);
        sViewsWithIds.put(com.app.sugarcosmetics.R.id.layout_rate, 13);
        sViewsWithIds.put(2131363173, 14);
        sViewsWithIds.put(com.app.sugarcosmetics.R.id.textview_rating_for_product, 15);
        sViewsWithIds.put(2131363772, 16);
        sViewsWithIds.put(2131362045, 17);
        sViewsWithIds.put(com.app.sugarcosmetics.R.id.space, 18);
        sViewsWithIds.put(2131361997, 19);
        sViewsWithIds.put(com.razorpay.R.id.progressBar, 20);
    }

    public ProductDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ProductDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the included binding is observed as local field 0, so its changes
        // reach onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (com.rd.PageIndicatorView) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.app.sugarcosmetics.binding.ProductScreenBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.RatingBar) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.Space) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        this.addToCartButton.setTag(null);
        this.buyNowButton.setTag(null);
        this.notifyButton.setTag(null);
        this.coordinatorLayout.setTag(null);
        // Tags on the button and coordinator views were cleared above; the root's tag is set here
        // so it points back to this binding.
        setRootTag(root);
        // listeners
        mCallback2 = new com.app.sugarcosmetics.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.app.sugarcosmetics.generated.callback.OnClickListener(this, 1);
        // Sets the everything bit so the first pass pushes every value into the include and
        // attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned outright because 0x200 already makes every branch run.
                mDirtyFlags = 0x200L;
        }
        // The include is invalidated too, so it fully rebinds when executeBindingsOn runs it.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A stale include counts as pending here, so callers checking this binding do not miss
        // work left in the include.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so any LiveData it observes follows the same lifecycle.
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeContent((com.app.sugarcosmetics.binding.ProductScreenBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(com.app.sugarcosmetics.binding.ProductScreenBinding ContentSingleProduct, int fieldId) {
        // Only fieldId 0 sets the content bit 0x1. Returning true tells ViewDataBinding the change
        // was handled, and it then requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Eight variable ids are accepted, and any other id returns false.
        boolean variableSet = true;
        if (com.app.sugarcosmetics.BR.callback == variableId) {
            setCallback((ProductClickListener) variable);
        }
        else if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel) variable);
        }
        else if (com.app.sugarcosmetics.BR.product == variableId) {
            setProduct((com.app.sugarcosmetics.entity.product.Product) variable);
        }
        else if (com.app.sugarcosmetics.BR.variantSelector == variableId) {
            setVariantSelector((VariantsAdapter) variable);
        }
        else if (com.app.sugarcosmetics.BR.price == variableId) {
            setPrice((java.lang.Double) variable);
        }
        else if (com.app.sugarcosmetics.BR.variants == variableId) {
            setVariants((com.app.sugarcosmetics.entity.home.Variants) variable);
        }
        else if (com.app.sugarcosmetics.BR.listener == variableId) {
            setListener((ClickHandler) variable);
        }
        else if (com.app.sugarcosmetics.BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable ProductClickListener Callback) {
        this.callback = Callback;
        synchronized(this) {
            // No mask in executeBindings tests 0x2. The callback is read from the field at click
            // time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.callback);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable ClickHandler Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x80 selects the 0x280 branch, which passes the listener to the include's
            // setImageAdapter.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.listener);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.position = Position;
        synchronized(this) {
            // Bit 0x100 selects the 0x300 branch, which passes the position to the include's
            // setQuantity.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.position);
        super.requestRebind();
    }
    public void setVariantSelector(@Nullable VariantsAdapter VariantSelector) {
        // not used by any binding of this layout
    }
    @Override
    public void setProduct(@Nullable com.app.sugarcosmetics.entity.product.Product Product) {
        this.product = Product;
        synchronized(this) {
            // Bit 0x8 drives the include's setProduct. The product is also read when a button is
            // clicked.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.product);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 selects the 0x204 branch.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setPrice(@Nullable java.lang.Double Price) {
        this.price = Price;
        synchronized(this) {
            // Bit 0x20 selects the 0x220 branch.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.price);
        super.requestRebind();
    }
    @Override
    public void setVariants(@Nullable com.app.sugarcosmetics.entity.home.Variants Variants) {
        this.variants = Variants;
        synchronized(this) {
            // Bit 0x40 selects the 0x240 branch. The variants are also read at click time.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.variants);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps setter calls made during this pass for the
            // next pass.
            mDirtyFlags = 0;
        }
        ProductScreenViewModel viewModel = this.viewModel;
        Product product = this.product;
        java.lang.Double price = this.price;
        Variants variants = this.variants;
        ClickHandler listener = this.listener;
        java.lang.Integer position = this.position;

        // Button listeners are fixed objects, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x200L) != 0) {
            this.addToCartButton.setOnClickListener(mCallback2);
            this.buyNowButton.setOnClickListener(mCallback1);
        }
        // Mask 0x220 is the price bit 0x20 plus the everything bit 0x200. After setPrice alone,
        // dirtyFlags is 0x20 and only this push runs. After invalidateAll, 0x200 matches all six
        // masks.
        if ((dirtyFlags & 0x220L) != 0) {
            this.includedBinding.setPrice(price);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.includedBinding.setImageAdapter(listener);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            this.includedBinding.setProduct(product);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            this.includedBinding.setProductViewModel(viewModel);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.includedBinding.setQuantity(position);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.includedBinding.setVariants(variants);
        }
        // Runs the include's bindings now, so the values pushed above reach its views in this same
        // pass.
        ViewDataBinding.executeBindingsOn(includedBinding);

    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback
        ProductClickListener callback = this.callback;
        // variants
        Variants variants = this.variants;
        // product
        Product product = this.product;

        // Source id 2 comes from mCallback2 on addToCartButton, and 1 from mCallback1 on
        // buyNowButton.
        switch(sourceId) {
            case 2: {
                // callback != null && product != null
                boolean callbackJavaLangObjectNull = (callback) != (null);
                boolean productJavaLangObjectNull = (product) != (null);
                if ((callbackJavaLangObjectNull) && (productJavaLangObjectNull)) {
                    // The first argument is the product's getSugar_type() value. A null variants
                    // is passed through unchanged.
                    callback.onAddToCartClick(((product!= null) ? product.getSugar_type() : null), ((product!= null) ? product : null), ((variants!= null) ? variants : null));
                }
                break;
            }
            case 1: {
                // callback != null && product != null
                boolean callbackJavaLangObjectNull1 = (callback) != (null);
                boolean productJavaLangObjectNull1 = (product) != (null);
                if ((callbackJavaLangObjectNull1) && (productJavaLangObjectNull1)) {
                    // Same arguments as add-to-cart. A null callback or product skips the call
                    // entirely.
                    callback.onBuyNowClick(((product!= null) ? product.getSugar_type() : null), ((product!= null) ? product : null), ((variants!= null) ? variants : null));
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): callback
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): product
        flag 5 (0x20L): price
        flag 6 (0x40L): variants
        flag 7 (0x80L): listener
        flag 8 (0x100L): position
        flag 9 (0x200L): everything (set by invalidateAll)
    flag mapping end*/
}
