/*
 * Drives the video player screen from four values and one observable. Each setter stores its
 * value, sets a bit in mDirtyFlags under the object's lock and requests a rebind. executeBindings
 * snapshots and clears the bits, derives label text and visibilities from the ad type, feed item
 * and share flag, and writes only the views whose bits are set. It then pushes the feed item and
 * listener into the nested detail binding and runs that binding's pass. Six
 * PositionClickListeners, attached on a full rebind, route button clicks to onViewClicked, which
 * calls into the video state read at click time.
 */
package com.velsalin.fireworklibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.velsalin.fireworklibrary.BR;
import com.velsalin.fireworklibrary.R;
import com.velsalin.fireworklibrary.s2.listener.ClickHandler;
import com.velsalin.fireworklibrary.s2.listener.PositionClickListener;
import com.velsalin.fireworklibrary.model.FeedItem;
import com.velsalin.fireworklibrary.views.AdViewModel;
import com.velsalin.fireworklibrary.views.BaseVideoViewFragment;
import com.velsalin.fireworklibrary.views.SimpleVideoFragment;
import com.velsalin.fireworklibrary.views.VideoView;

public class VideoPlayerBindingImpl extends VideoPlayerBinding implements ClickHandler {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The root in slot 0 contains one included layout, fw_fragment_detailinfo, whose binding is
    // placed in slot 12 of the 25-slot array.
    sIncludes = new ViewDataBinding.IncludedLayouts(25);
    sIncludes.setIncludes(0, new String[] {"fw_fragment_detailinfo"}, new int[] {12}, new int[] {R.layout.fw_fragment_detailinfo});
    // Id-mapped views take slots 11 and 13 to 24. Slots 0 to 10 hold the root, the content layout
    // and the views that carry bindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.product_card, 11);
    sViewsWithIds.put(R.id.player_view, 13);
    sViewsWithIds.put(R.id.progress_bar, 14);
    sViewsWithIds.put(R.id.description_container, 15);
    sViewsWithIds.put(R.id.animated_container, 16);
    sViewsWithIds.put(R.id.cta_container, 17);
    sViewsWithIds.put(R.id.light, 18);
    sViewsWithIds.put(R.id.colorful, 19);
    sViewsWithIds.put(R.id.profile_back_container, 20);
    sViewsWithIds.put(R.id.reveal_icon, 21);
    sViewsWithIds.put(R.id.video_type, 22);
    sViewsWithIds.put(R.id.overlay, 23);
    sViewsWithIds.put(R.id.ad_parent_layout, 24);
  }
  // views
  private final ConstraintLayout contentLayout;
  // listeners
  private final View.OnClickListener advertiserClickListener;
  private final View.OnClickListener likeClickListener;
  private final View.OnClickListener playClickListener;
  private final View.OnClickListener fullscreenClickListener;
  private final View.OnClickListener moreClickListener;
  private final View.OnClickListener shareClickListener;

  public VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 2: field 0 is the share-enabled observable registered in executeBindings,
    // and field 1 is handled by onDetailInfoChanged. Each cast picks the slot for the base
    // constructor parameter in the same position, so the order must match that parameter list.
    super(bindingComponent, root, 2
        , (FrameLayout) bindings[24]
        , (LinearLayout) bindings[16]
        , (ImageView) bindings[8]
        , (TextView) bindings[6]
        , (View) bindings[19]
        , (TextView) bindings[4]
        , (ConstraintLayout) bindings[17]
        , (ConstraintLayout) bindings[15]
        , (DetailInfoBinding) bindings[12]
        , (View) bindings[18]
        , (ImageView) bindings[5]
        , (RelativeLayout) bindings[0]
        , (View) bindings[23]
        , (ImageView) bindings[2]
        , (VideoView) bindings[13]
        , (View) bindings[11]
        , (ConstraintLayout) bindings[20]
        , (SeekBar) bindings[14]
        , (LinearLayout) bindings[10]
        , (ImageView) bindings[21]
        , (ImageView) bindings[3]
        , (TextView) bindings[9]
        , (TextView) bindings[22]
        , (ImageView) bindings[7]
        );
    // The tags used to locate the bound views during mapping are cleared once the views are found.
    this.moreButton.setTag(null);
    this.titleText.setTag(null);
    this.advertiserText.setTag(null);
    this.contentLayout = (ConstraintLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.likeButton.setTag(null);
    this.rootLayout.setTag(null);
    this.playButton.setTag(null);
    this.adContainer.setTag(null);
    this.shareButton.setTag(null);
    this.adLabel.setTag(null);
    this.fullscreenButton.setTag(null);
    setRootTag(root);
    // listeners
    this.advertiserClickListener = new PositionClickListener(this, 3);
    this.likeClickListener = new PositionClickListener(this, 4);
    this.playClickListener = new PositionClickListener(this, 1);
    this.fullscreenClickListener = new PositionClickListener(this, 5);
    this.moreClickListener = new PositionClickListener(this, 6);
    this.shareClickListener = new PositionClickListener(this, 2);
    // Sets the full-rebind bit 0x80, which every mask in executeBindings includes, so the first
    // pass writes every bound view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 128;
    }
    // The nested panel is invalidated as well, so a full rebind also rewrites its title and
    // listeners.
    detailInfoLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the nested panel counts as pending here, because its pass runs inside this
    // one.
    if (detailInfoLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the nested binding observes the same lifecycle as this one.
    detailInfoLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Returns false for ids not listed; BR.position is routed to setSeekPosition.
    boolean variableSet = true;
    if (BR.adType == variableId) {
      setAdType((java.lang.Integer) variable);
    }
    else if (BR.feedItem == variableId) {
      setDetailInfo((FeedItem) variable);
    }
    else if (BR.position == variableId) {
      setSeekPosition((java.lang.Integer) variable);
    }
    else if (BR.videoState == variableId) {
      setVideoState((SimpleVideoFragment) variable);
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
  public void setSeekPosition(Integer seekPosition) {
  }

  @Override
  public void setAdType(Integer adType) {
    this.adType = adType;
    synchronized(this) {
      // Bit 0x4 is part of mask 0x84, which recomputes and writes the ad label text.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.adType);
    super.requestRebind();
  }

  @Override
  public void setListener(AdViewModel listener) {
    this.listener = listener;
    synchronized(this) {
      // Bit 0x40 is part of mask 0xc0, which hands the listener to the nested panel.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  @Override
  public void setVideoState(SimpleVideoFragment videoState) {
    this.videoState = videoState;
    synchronized(this) {
      // Bit 0x20 is part of mask 0xa1, so a new video state has its share flag reread and the
      // observable registered again.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.videoState);
    super.requestRebind();
  }

  @Override
  public void setDetailInfo(FeedItem detailInfo) {
    this.detailInfo = detailInfo;
    synchronized(this) {
      // Bit 0x8 is part of mask 0x88, which covers the title, the ad container and ad label
      // visibility, and the nested panel's feed item.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.feedItem);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Called when a registered observable changes, with the local field id telling which one. Id 0
    // is the share-enabled flag registered in executeBindings. Returning true signals that a
    // rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onAdStateChanged((ObservableBoolean) object, fieldId);
      case 1 :
        return onDetailInfoChanged((DetailInfoBinding) object, fieldId);
    }
    return false;
  }
  private boolean onAdStateChanged(ObservableBoolean shareEnabled, int fieldId) {
    // Only a whole-object change (BR.all) marks a bit. Any other field id is reported as
    // not handled.
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onDetailInfoChanged(DetailInfoBinding detailInfoBinding, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onViewClicked(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // Each case reads the video state once into a local, so a concurrent setVideoState cannot
        // replace it between the null check and the call. With no video state the click is
        // dropped. The share case also passes the current feed item, which may be null.
        BaseVideoViewFragment videoState = this.videoState;
        if ((videoState) != (null)) {
          videoState.toggleVideoPlayback(callbackArg_0);
        }
        break;
      }
      case 2: {
        BaseVideoViewFragment videoState = this.videoState;
        FeedItem detailInfoObj = detailInfo;
        if ((videoState) != (null)) {
          videoState.shareVideo(callbackArg_0, detailInfoObj);
        }
        break;
      }
      case 3: {
        BaseVideoViewFragment videoState = this.videoState;
        if ((videoState) != (null)) {
          videoState.onCtaClick(callbackArg_0);
        }
        break;
      }
      case 4: {
        BaseVideoViewFragment videoState = this.videoState;
        if ((videoState) != (null)) {
          videoState.onPlayerReady(callbackArg_0);
        }
        break;
      }
      case 5: {
        BaseVideoViewFragment videoState = this.videoState;
        if ((videoState) != (null)) {
          videoState.onMuteClick(callbackArg_0);
        }
        break;
      }
      case 6: {
        BaseVideoViewFragment videoState = this.videoState;
        if ((videoState) != (null)) {
          videoState.onCloseClick(callbackArg_0);
        }
        break;
      }
      default:
        break;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // Read and clear happen under one lock; changes made after this set their bits again and
        // request another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    Integer adType = this.adType;
    FeedItem detailInfo = this.detailInfo;
    BaseVideoViewFragment videoState = this.videoState;
    AdViewModel listener = this.listener;
    int shareButtonVisibility = View.VISIBLE;
    // Mask 0x84 means adType or full rebind. For example, adType 1 makes sponsored true and picks
    // R.string.fw_sponsored. adType 2, or null (which safeUnbox turns into 0), picks
    // R.string.fw_ad.
    long adTypeFlags = dirtyFlags & 0x84L;
    String adLabelText;
    if (adTypeFlags != 0) {
      boolean sponsored = ViewDataBinding.safeUnbox(adType) == 1;
      if (adTypeFlags != 0) {
        dirtyFlags |= sponsored ? 0x2000L : 0x1000L;
      }
      adLabelText = adLabel.getResources().getString(sponsored ? R.string.fw_sponsored : R.string.fw_ad);
    }
    else {
      adLabelText = null;
    }
    // Mask 0x88 means detailInfo or full rebind. With a null feed item both types are null, so
    // frameless and isAd are false. The ad container and ad label then both become GONE, and the
    // title is null.
    long detailInfoFlags = dirtyFlags & 0x88L;
    int adLabelVisibility;
    int adContainerVisibility;
    String detailInfoTitle;
    if (detailInfoFlags != 0) {
      String frameType;
      String itemType;
      if (detailInfo != null) {
        frameType = detailInfo.getLayoutType();
        detailInfoTitle = detailInfo.getTitle();
        itemType = detailInfo.getVideoType();
      }
      else {
        itemType = null;
        frameType = null;
        detailInfoTitle = null;
      }
      boolean frameless;
      if (frameType != null) {
        // The match ignores case, so "FRAMELESS" also shows the ad container; any other layout
        // type, or none, hides it.
        frameless = frameType.equalsIgnoreCase("frameless");
      }
      else {
        frameless = false;
      }
      if (detailInfoFlags != 0) {
        dirtyFlags |= frameless ? 0x200L : 0x100L;
      }
      boolean isAd;
      if (itemType != null) {
        // "ad" in any letter case makes the ad label visible.
        isAd = itemType.equalsIgnoreCase("ad");
      }
      else {
        isAd = false;
      }
      if ((dirtyFlags & 0x88L) != 0) {
        dirtyFlags |= isAd ? 0x8000L : 0x4000L;
      }
      adLabelVisibility = View.GONE;
      adContainerVisibility = frameless ? View.VISIBLE : View.GONE;
      if (isAd) {
        adLabelVisibility = View.VISIBLE;
      }
    }
    else {
      // These values are never applied, because the views they feed are written only when the same
      // 0x88 mask is set.
      adContainerVisibility = 0;
      detailInfoTitle = null;
      adLabelVisibility = 0;
    }
    // Mask 0xa1 means the share observable, videoState, or a full rebind.
    long shareFlags = dirtyFlags & 0xa1L;
    if (shareFlags != 0) {
      ObservableBoolean shareEnabled;
      if (videoState != null) {
        shareEnabled = videoState.getShareEnabled();
      }
      else {
        shareEnabled = null;
      }
      // Re-registers local field 0 on the current observable, which is null when there is no video
      // state. Later changes to that flag then arrive in onFieldChange and set bit 0x1.
      updateRegistration(0, shareEnabled);
      boolean shareEnabledValue;
      if (shareEnabled != null) {
        shareEnabledValue = shareEnabled.get();
      }
      else {
        shareEnabledValue = false;
      }
      if (shareFlags != 0) {
        dirtyFlags |= shareEnabledValue ? 0x800L : 0x400L;
      }
      if (!shareEnabledValue) {
        // INVISIBLE rather than GONE, so the hidden share button keeps its space. With no video
        // state or no observable, the value counts as false and the button is hidden.
        shareButtonVisibility = View.INVISIBLE;
      }
    }
    long listenerFlags = dirtyFlags & 0xc0L;
    // Click listeners are attached only on a full rebind. They read the video state when a click
    // arrives, so later setVideoState calls need no reattachment.
    if ((dirtyFlags & 0x80L) != 0) {
      this.moreButton.setOnClickListener(moreClickListener);
      this.advertiserText.setOnClickListener(advertiserClickListener);
      this.likeButton.setOnClickListener(likeClickListener);
      this.playButton.setOnClickListener(playClickListener);
      this.shareButton.setOnClickListener(shareClickListener);
      this.fullscreenButton.setOnClickListener(fullscreenClickListener);
    }
    if ((dirtyFlags & 0x88L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, detailInfoTitle);
      // The nested panel receives its feed item here, which sets its own dirty bit;
      // executeBindingsOn at the end applies it within this pass.
      this.detailInfoLayout.setDetailInfo(detailInfo);
      this.adContainer.setVisibility(adContainerVisibility);
      this.adLabel.setVisibility(adLabelVisibility);
    }
    if (listenerFlags != 0) {
      // Runs when the listener changed or on a full rebind, and may pass null to the panel.
      this.detailInfoLayout.setListener(listener);
    }
    if ((0xa1L & dirtyFlags) != 0) {
      this.shareButton.setVisibility(shareButtonVisibility);
    }
    if ((dirtyFlags & 0x84L) != 0) {
      TextViewBindingAdapter.setText(this.adLabel, adLabelText);
    }
    // Runs the nested panel's pending bindings now, after its feed item and listener were set
    // above, so both layouts update in one pass.
    executeBindingsOn(detailInfoLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): videoState.getShareEnabled()
      flag 1 (0x2L): detailInfoLayout
      flag 2 (0x4L): adType
      flag 3 (0x8L): detailInfo
      flag 5 (0x20L): videoState
      flag 6 (0x40L): listener
      flag 7 (0x80L): full rebind
    flag mapping end*/
}
