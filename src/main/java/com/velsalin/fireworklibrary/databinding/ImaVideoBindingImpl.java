/*
 * Maps the video layout into its root constraint layout and the video view, and accepts the
 * position, video-state and feed-item variables by id. Only the feed item is stored, and no setter
 * sets a dirty bit. A binding pass therefore only clears the flags set by invalidateAll.
 */
package com.velsalin.fireworklibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velsalin.fireworklibrary.BR;
import com.velsalin.fireworklibrary.R;
import com.velsalin.fireworklibrary.model.FeedItem;
import com.velsalin.fireworklibrary.views.ImaVideoView;
import com.velsalin.fireworklibrary.views.SimpleVideoFragment;

public class ImaVideoBindingImpl extends ImaVideoBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The video view is found by id and placed in slot 1; slot 0 is the root.
    sViewsWithIds.put(R.id.imaVideoView, 1);
  }
  // views
  private final ConstraintLayout rootLayout;

  public ImaVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root and the video view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ImaVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImaVideoView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the full-rebind bit so hasPendingBindings reports true until the first pass clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 8;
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
    // Any id other than the three listed returns false, so a caller can tell the variable was not
    // taken.
    boolean variableSet = true;
    if (BR.position == variableId) {
      setPosition((java.lang.Integer) variable);
    }
    else if (BR.videoState == variableId) {
      setVideoState((SimpleVideoFragment) variable);
    }
    else if (BR.feedItem == variableId) {
      setVideoInfo((FeedItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPosition(Integer position) {
  }

  public void setVideoInfo(FeedItem videoInfo) {
    // Only stores the item; no dirty bit is set and no rebind is requested.
    this.videoInfo = videoInfo;
  }

  @Override
  public void setVideoState(SimpleVideoFragment videoState) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting to zero ends the pending state begun by invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag; 0x8 marks a full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
