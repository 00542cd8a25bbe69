/*
 * Concrete binding for a login screen layout that includes content_registration as a child
 * binding. Its only variable is a LoginEmailSource view model, which executeBindings forwards to
 * the included binding. Invalidation, lifecycle owner and pending-binding checks are also passed
 * down to that child, so parent and child rebind together.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.login.LoginEmailSource;

public class LoginScreenBindingImpl extends LoginScreenBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Three binding slots. Slot 0 is the root, which includes content_registration as slot 1, and
    // the one id in sViewsWithIds maps to slot 2, later cast to Toolbar.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[]{"content_registration"},new int[]{1},new int[]{R.layout.content_registration});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363772, 2);
  }

  /**
   * Starts as all ones until the constructor's invalidateAll replaces it with 4L. Bits: 0x1 is
   * child content changed, 0x2 is view model, 0x4 is full invalidation.
   */
  private long mDirtyFlags = -1L;

  public LoginScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LoginScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves a single observable slot, used for the included binding and seen as local
    // field 0 in onFieldChange.
    super(bindingComponent, root, 1, (LoginBaseBinding) bindings[1], (ConstraintLayout) bindings[0], (Toolbar) bindings[2]);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // Still pending while the included binding has unapplied changes, even if this binding has
    // none.
    if (contentRegistration.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4L;
    }
    contentRegistration.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeContent((LoginBaseBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeContent(LoginBaseBinding contentRegistration, int fieldId) {
    // Only fieldId 0 marks 0x1. That bit is outside mask 0x6, so it forwards no view model; the
    // child is still rebound by the unconditional executeBindingsOn at the end.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The owner is passed down so LiveData observed by the included binding follows the same
    // lifecycle.
    contentRegistration.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (com.app.sugarcosmetics.BR.viewModel == variableId) {
      setViewModel((LoginEmailSource) variable);

    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(LoginEmailSource viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.app.sugarcosmetics.BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LoginEmailSource viewModel = mViewModel;

    // 0x6 covers a new view model or a full invalidation. For example, after invalidateAll (4L), 4
    // & 6 = 4, so even a null view model is pushed to the child.
    if ((dirtyFlags & 0x6L) != 0) {

      contentRegistration.setViewModel(viewModel);
    }

    // Runs on every pass, so changes pending in the child are applied as part of this binding's
    // pass.
    ViewDataBinding.executeBindingsOn(contentRegistration);
  }
}
