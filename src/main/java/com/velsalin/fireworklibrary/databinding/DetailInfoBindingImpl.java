/*
 * Binds a feed item's title and two button clicks into the detail panel. Each setter stores its
 * value, sets its bit in mDirtyFlags under the object's lock and requests a rebind.
 * executeBindings later takes and clears those bits and writes only the views they affect. Clicks
 * reach onViewClicked through two PositionClickListeners attached on the first full pass. The
 * listener is read at click time, so changing it needs no view update.
 */
package com.velsalin.fireworklibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velsalin.fireworklibrary.BR;
import com.velsalin.fireworklibrary.R;
import com.velsalin.fireworklibrary.s2.listener.ClickHandler;
import com.velsalin.fireworklibrary.s2.listener.PositionClickListener;
import com.velsalin.fireworklibrary.model.FeedItem;
import com.velsalin.fireworklibrary.views.AdViewModel;

public class DetailInfoBindingImpl extends DetailInfoBinding implements ClickHandler {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only the guideline (slot 4) and logo row (slot 5) are found by id. Slots 0 to 3 hold the
    // root and the three views that carry bindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topViewGuidelineStart, 4);
    sViewsWithIds.put(R.id.logoLayout, 5);
  }
  // views
  private final ConstraintLayout rootLayout;
  // listeners
  private final View.OnClickListener ctaClickListener;
  private final View.OnClickListener closeClickListener;

  public DetailInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills an array of 6 slots, one for each view index cast below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DetailInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (LinearLayout) bindings[5]
        , (Button) bindings[2]
        , (Guideline) bindings[4]
        , (TextView) bindings[1]
        );
    // The tags used to locate the bound views during mapping are cleared once the views are found.
    this.closeButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.ctaButton.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    this.ctaClickListener = new PositionClickListener(this, 1);
    this.closeClickListener = new PositionClickListener(this, 2);
    // Starts with only the full-rebind bit 0x4 set, so the first pass both attaches the click
    // listeners and writes the title.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4;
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
    if (BR.feedItem == variableId) {
      setDetailInfo((FeedItem) variable);
    }
    else if (BR.listener == variableId) {
      setListener((AdViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListener(AdViewModel listener) {
    this.listener = listener;
    synchronized(this) {
      // Bit 0x2 is in no mask checked by executeBindings. The new listener still takes effect
      // because onViewClicked reads the field when a click arrives.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  @Override
  public void setDetailInfo(FeedItem detailInfo) {
    this.detailInfo = detailInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.feedItem);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onViewClicked(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // Both fields are copied to locals so a concurrent setter cannot swap them between the
        // null check and the call. A null listener makes the click a no-op, while a null feed item
        // is passed on as is.
        FeedItem detailInfoObj = detailInfo;
        AdViewModel listenerObj = listener;
        if (listenerObj != null) {
          listenerObj.onCallToAction(callbackArg_0, detailInfoObj);
        }
        break;
      }
      case 2: {
        AdViewModel listenerObj = listener;
        if (listenerObj != null) {
          listenerObj.onClose();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // Snapshot and clear happen in one locked step. A setter that runs afterwards sets its bit
        // again and triggers a later pass, so no change is lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String detailInfoTitle = null;
    FeedItem detailInfo = this.detailInfo;
    // Mask 0x5 means detailInfo or full rebind. After setDetailInfo alone, dirtyFlags is 0x1 and
    // 0x1 & 0x5 = 0x1, so the title is rewritten. After setListener alone it is 0x2, and this
    // branch is skipped.
    long detailInfoFlags = dirtyFlags & 0x5L;
    if (detailInfoFlags != 0 && detailInfo != null) {
      detailInfoTitle = detailInfo.getTitle();
    }
    // Listeners are attached only on a full rebind; the same listener objects are kept for the
    // binding's lifetime.
    if ((dirtyFlags & 0x4L) != 0) {
      this.closeButton.setOnClickListener(closeClickListener);
      this.ctaButton.setOnClickListener(ctaClickListener);
    }
    if (detailInfoFlags != 0) {
      // A null feed item reaches here as a null title.
      TextViewBindingAdapter.setText(this.titleText, detailInfoTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): detailInfo
      flag 1 (0x2L): listener
      flag 2 (0x4L): full rebind
    flag mapping end*/
}
