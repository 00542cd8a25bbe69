/*
 * Binds the forgot-password screen, whose coordinator root holds an included
 * content_forget_password layout, and pushes the listener and ForgotPasswordViewModel down into
 * that included binding. Setters record bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears the bits under the lock, forwards only the changed variables to
 * includedContent, then runs the included binding's own pass in the same call. Pending-state
 * checks, full invalidation and the lifecycle owner are also passed on to the included binding, so
 * the two layouts stay in step.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.handler.ClickHandler;
import com.app.sugarcosmetics.login.ForgotPasswordViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ForgetPasswordBinding extends ActivityForgetPasswordBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: 0 is the root coordinator, 1 the include, and 2 to 4 the app bar
        // views looked up by id below. The include is declared inside slot 0, placed at slot 1,
        // and inflated from R.layout.content_forget_password.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(
                0,
                new String[] {"content_forget_password"},
                new int[] {1},
                new int[] {R.layout.content_forget_password});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.toolbar_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills a five-entry array with the view or binding for each slot. The private
     * constructor then casts each entry to the superclass parameter of the matching type.
     */
    public ForgetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }
    private ForgetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observer slot 0 for the included binding, which is why
        // onFieldChange maps id 0 to onChangeInclude.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[2]
                , (AbstractLoginBinding) bindings[1]
                , (CoordinatorLayout) bindings[0]
                , (Toolbar) bindings[4]
                , (CollapsingToolbarLayout) bindings[3]
        );
        this.layoutRoot.setTag(null);
        // setRootTag stores this binding on root, so DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes both variables into the
        // include even while they are still null.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include keeps its own dirty flags, so a change pending there counts as pending here
        // too.
        if (includedContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 means full refresh. Assigning it instead of OR-ing drops any single bits,
            // which loses nothing because 0x8 is in both masks that executeBindings tests.
            mDirtyFlags = 8L;
        }
        // Cascades, so the included layout also re-evaluates every expression on its next pass.
        includedContent.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((AbstractLoginBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(AbstractLoginBinding Include, int fieldId) {
        // Only field id 0 marks bit 0x1; any other id leaves the flags unchanged and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding ties LiveData observation in the included layout to the same lifecycle as
        // this screen.
        includedContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any variable id other than listener and viewModel returns false, so callers can tell
        // that this layout does not declare it.
        if (com.app.sugarcosmetics.BR.listener == variableId) {
            setListener((ClickHandler) variable);
        }
        else if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((ForgotPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(ClickHandler Listener) {
        this.listener = Listener;
        synchronized (this) {
            // Bit 0x2 means the listener changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.listener);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ForgotPasswordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 means the view model changed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so a change made during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickHandler Listener = this.listener;
        ForgotPasswordViewModel ViewModel = this.viewModel;

        // Mask 0xc is viewModel or full refresh. Example: after only setListener the flags are
        // 0x2; 0x2 & 0xc is 0, so the model is not re-sent, while 0x2 & 0xa is 0x2, so the
        // callback is.
        if ((dirtyFlags & 0xcL) != 0) {
            this.includedContent.setViewModel(ViewModel);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.includedContent.setCallback(Listener);
        }
        // Runs the included binding's pending work in this same pass, so both layouts show the new
        // values together.
        ViewDataBinding.executeBindingsOn(this.includedContent);
    }
}
