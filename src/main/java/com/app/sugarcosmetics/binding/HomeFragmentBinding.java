/*
 * Attaches three RecyclerView adapters, supplied as binding variables, to three recyclers on the
 * home layout. Each setter stores its adapter, sets its own dirty bit and requests a rebind.
 * executeBindings then snapshots and clears the mask and calls setAdapter only for recyclers whose
 * bit, or the full-refresh bit 0x8, is set. No observable fields are registered, so only the
 * setters and invalidateAll cause work.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.github.demono.AutoScrollViewPager;
import com.rd.PageIndicatorView;

public class HomeFragmentBinding  extends HomeScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places ids without binding expressions at slots 4 to 13. Slots 0 to 3 are the tagged root
     * and the three recyclers whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_home_holder, 4);
        sViewsWithIds.put(R.id.layout_banner, 5);
        sViewsWithIds.put(R.id.text_title_security, 6);
        sViewsWithIds.put(R.id.page_indicator, 7);
        sViewsWithIds.put(R.id.textview_callback, 8);
        sViewsWithIds.put(R.id.text_last_updated, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.guidelinebottom, 11);
        sViewsWithIds.put(R.id.titleText, 12);
        sViewsWithIds.put(com.razorpay.R.id.progressBar, 13);
    }

    // bit mask of bindings still to be evaluated; -1 marks everything dirty
    private long dirtyFlags = -1;


    public HomeFragmentBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14,
                sIncludes, sViewsWithIds));
    }
    private HomeFragmentBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Zero local observable fields: nothing is registered, which is why onFieldChange below
        // always returns false.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[10]
                , (NestedScrollView) bindings[0]
                , (ConstraintLayout) bindings[4]
                , (Guideline) bindings[11]
                , (PageIndicatorView) bindings[7]
                , (ProgressBar) bindings[13]
                , (RecyclerView) bindings[2]
                , (RecyclerView) bindings[3]
                , (RecyclerView) bindings[1]
                , (ConstraintLayout) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[12]
                , (TextView) bindings[8]
                , (AutoScrollViewPager) bindings[6]
        );
        this.scrollView.setTag(null);
        this.cartRecycler.setTag(null);
        this.promotionRecycler.setTag(null);
        this.showcaseRecycler.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x8, which every mask in executeBindings includes, so the first pass
        // attaches all three adapters, even those still null.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Recognises three BR ids and routes each to its typed setter. Any other id returns false and
     * leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (com.app.sugarcosmetics.BR.categoryHandler == variableId) {
            setCategoryHandler((com.app.sugarcosmetics.homescreen.view.adapter.CartAdapter) variable);
        }
        else if (com.app.sugarcosmetics.BR.bannerHandler == variableId) {
            setBannerHandler((com.app.sugarcosmetics.homescreen.view.adapter.ShowcaseAdapter) variable);
        }
        else if (com.app.sugarcosmetics.BR.productHandler == variableId) {
            setProductHandler((com.app.sugarcosmetics.homescreen.view.adapter.PromotionAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bits per variable: categoryHandler 0x1, bannerHandler 0x2 and productHandler 0x4. Each
     * setter stores the value before setting its bit, so the next pass reads it.
     */
    @Override
    public void setCategoryHandler(com.app.sugarcosmetics.homescreen.view.adapter.CartAdapter categoryHandler) {
        this.categoryHandler = categoryHandler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.categoryHandler);
        super.requestRebind();
    }
    @Override
    public void setProductHandler(com.app.sugarcosmetics.homescreen.view.adapter.PromotionAdapter productHandler) {
        this.productHandler = productHandler;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.productHandler);
        super.requestRebind();
    }
    @Override
    public void setBannerHandler(com.app.sugarcosmetics.homescreen.view.adapter.ShowcaseAdapter bannerHandler) {
        this.bannerHandler = bannerHandler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.bannerHandler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a setter racing this pass sets a fresh bit for the
        // next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.app.sugarcosmetics.homescreen.view.adapter.CartAdapter categoryHandler = this.categoryHandler;
        com.app.sugarcosmetics.homescreen.view.adapter.ShowcaseAdapter bannerHandler = this.bannerHandler;
        com.app.sugarcosmetics.homescreen.view.adapter.PromotionAdapter productHandler = this.productHandler;
        // Example: after only setProductHandler the mask is 0x4. 0x4 & 0x9 and 0x4 & 0xa are 0,
        // while 0x4 & 0xc is 4, so only promotionRecycler gets a new adapter.
        if ((dirtyFlags & 0x9L) != 0) {
            // A null handler is passed straight to setAdapter, which detaches any adapter the
            // recycler held.
            this.cartRecycler.setAdapter(categoryHandler);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.promotionRecycler.setAdapter(productHandler);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.showcaseRecycler.setAdapter(bannerHandler);
        }
    }
}
