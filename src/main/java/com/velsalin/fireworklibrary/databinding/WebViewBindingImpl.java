/*
 * Finds the web page screen's views by id and hands them to WebViewBinding. With no variables or
 * expressions, each binding pass only clears the dirty flags, leaving the views for callers to set
 * up.
 */
package com.velsalin.fireworklibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velsalin.fireworklibrary.R;

public class WebViewBindingImpl extends WebViewBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id gets a fixed slot from 1 to 5 in the array that mapBindings returns; slot 0 is the
    // root relative layout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleLayout, 1);
    sViewsWithIds.put(R.id.back, 2);
    sViewsWithIds.put(R.id.video_type, 3);
    sViewsWithIds.put(R.id.webview, 4);
    sViewsWithIds.put(R.id.loading, 5);
  }
  // views
  private final RelativeLayout rootLayout;

  public WebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root plus the five views listed above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ProgressBar) bindings[5]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[3]
        , (WebView) bindings[4]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // The root's tag is cleared after mapping, and setRootTag then links the root view back to
    // this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag. Setting it makes hasPendingBindings return true until
        // executeBindings resets it to zero.
        mDirtyFlags = 1;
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
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag; 0x1 marks a full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
