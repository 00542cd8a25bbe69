/*
 * Concrete binding for a list screen layout with no binding variables or expressions. It maps ten
 * view slots, passes nine of them to ProductListBinding, and keeps slot 2 as its own rootLayout
 * field. With nothing to bind, executeBindings only clears the dirty flags, setVariable returns
 * true for every id, and onFieldChange returns false.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

public class RecyclerScreenBinding extends ProductListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 9 are filled from views found by id rather than by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(2131362154, 3);
        sViewsWithIds.put(2131363007, 4);
        sViewsWithIds.put(R.id.guidelineleft, 5);
        sViewsWithIds.put(R.id.guidelineright, 6);
        sViewsWithIds.put(2131362770, 7);
        sViewsWithIds.put(2131363235, 8);
        sViewsWithIds.put(com.razorpay.R.id.progressBar, 9);
    }

    public RecyclerScreenBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots, indexes 0 to 9. Slots 0 to 2 come from tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RecyclerScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.app.sugarcosmetics.sugar_customs.SugarNestedScrollView) bindings[4]
            , (android.widget.ProgressBar) bindings[9]
            , (com.app.sugarcosmetics.sugar_customs.SugarRecyclerView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.appBarLayout.setTag(null);
        // The explicit super. reaches the inherited rootLayout, which is bindings[0]. This class's
        // own rootLayout field, bindings[2], hides the inherited one.
        super.rootLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until the next executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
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
        // The result starts true and nothing changes it, so every variable id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views depend on variables, so clearing the bits is the whole pass.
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
