/*
 * Binds a screen whose root holds an included login-form layout and a toolbar, and forwards its
 * listener and view model into the included binding. The setters record a dirty bit and request a
 * rebind. executeBindings then pushes down only the changed values and runs the included binding's
 * pending work. invalidateAll, hasPendingBindings and setLifecycleOwner all cascade to the
 * included layout, so the two behave as one unit.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.app.sugarcosmetics.BR;
import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.handler.ClickHandler;
import com.app.sugarcosmetics.login.AccountViewModel;

public class ContentLoginBinding extends ForgetPasswordBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Three view slots. Slot 1 is filled with the binding of the included layout, which is
        // placed inside the view at slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(
                3);
        sIncludes.setIncludes(0, new String[]{"content_login"}, new int[]{1},
                new int[]{
                        R.layout.content_login});
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the view with this resource id to slot 2, which the constructor casts to the
        // toolbar.
        sViewsWithIds.put(2131363772, 2);
    }

    /**
     * The dirty bits are 0x1 for an included-binding change, 0x2 for the listener, 0x4 for the
     * view model and 0x8 for a full invalidate. Starting at -1 sets every bit, so the first pass
     * does all the work.
     */
    private long mDirtyFlags = -1L;

    public ContentLoginBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the 3-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ContentLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The localFieldCount of 1 reserves the single observed slot, which onFieldChange handles
        // as case 0.
        super(bindingComponent, root, 1,
                (com.app.sugarcosmetics.binding.LoginFormBaseBinding) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
        // Clears the mapping tag on the root layout. setRootTag then ties the root view to this
        // binding.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the flags instead of OR-ing them in. 0x8 alone is enough, because the two
            // masks in executeBindings (0xc and 0xa) both contain 0x8, so both values get pushed.
            mDirtyFlags = 0x8L;
        }
        // The included layout must also rebind fully, or its own views would keep stale values.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts too, so callers see the state of the whole
        // tree.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, which tells the caller the variable is not declared in this
        // layout.
        if (com.app.sugarcosmetics.BR.listener == variableId) {
            setListener((ClickHandler) variable);
        } else if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            setViewModel((com.app.sugarcosmetics.login.AccountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable ClickHandler Listener) {
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.listener);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.app.sugarcosmetics.login.AccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData observed by the included layout follows the same lifecycle.
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContentLoginViewModel((LoginFormBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContentLoginViewModel(LoginFormBaseBinding ContentLoginViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1. Any other field id is reported as
        // not handled.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits for the next rebind instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickHandler listener = this.listener;
        AccountViewModel viewModel = this.viewModel;

        // 0xc is the view-model bit (0x4) or the full-invalidate bit (0x8). After setListener
        // alone the flags are 0x2, and 0x2 & 0xc is 0, so the view model is not sent again.
        if ((dirtyFlags & 0xcL) != 0) {
            this.includedLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.includedLayout.setListener(listener);
        }
        // Runs the included binding's pending bindings now, in the same pass, rather than waiting
        // for it to be scheduled separately.
        executeBindingsOn(includedLayout);
    }
}
