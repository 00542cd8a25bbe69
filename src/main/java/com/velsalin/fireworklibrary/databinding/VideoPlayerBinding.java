/*
 * Holds every view of the video player screen, the detail panel's own binding among them as a
 * nested binding. Also holds the four values bound into them: ad type, feed item, video state and
 * listener. The subclass implements the setters, turns those values into text, visibility and
 * click routing, and passes the feed item and listener on to the nested panel. The constructor
 * only stores the views it is given, so the order of its parameters decides which view each field
 * receives.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velsalin.fireworklibrary.model.FeedItem;
import com.velsalin.fireworklibrary.views.AdViewModel;
import com.velsalin.fireworklibrary.views.SimpleVideoFragment;
import com.velsalin.fireworklibrary.views.VideoView;

public abstract class VideoPlayerBinding extends ViewDataBinding {

  public final FrameLayout adParentLayout;

  public final LinearLayout animatedContainer;

  public final ImageView moreButton;

  public final TextView titleText;

  public final View colorfulView;

  public final TextView advertiserText;

  public final ConstraintLayout ctaContainer;

  public final ConstraintLayout descriptionContainer;

  /**
   * Nested binding of the included detail panel, whose title and listener are set from this
   * binding's pass.
   */
  public final DetailInfoBinding detailInfoLayout;

  public final View lightView;

  public final ImageView likeButton;

  public final RelativeLayout rootLayout;

  public final View overlayView;

  public final ImageView playButton;

  public final VideoView playerView;

  public final View productCard;

  public final ConstraintLayout profileBackContainer;

  public final SeekBar progressBar;

  public final LinearLayout adContainer;

  public final ImageView revealIcon;

  public final ImageView shareButton;

  public final TextView adLabel;

  public final TextView videoType;

  public final ImageView fullscreenButton;

  /**
   * Ad type code: 1 selects the sponsored label, and any other value, null included, selects the
   * plain ad label.
   */
  protected Integer adType;

  protected FeedItem detailInfo;

  /**
   * Source of the share-enabled flag and target of the player's button clicks.
   */
  protected SimpleVideoFragment videoState;

  /**
   * Forwarded to the detail panel; this binding's own clicks do not use it.
   */
  protected AdViewModel listener;

  protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adParentLayout, LinearLayout animatedContainer, ImageView moreButton,
      TextView titleText, View colorfulView, TextView advertiserText,
      ConstraintLayout ctaContainer, ConstraintLayout descriptionContainer,
      DetailInfoBinding detailInfoLayout, View lightView, ImageView likeButton,
      RelativeLayout rootLayout, View overlayView, ImageView playButton, VideoView playerView,
      View productCard, ConstraintLayout profileBackContainer, SeekBar progressBar,
      LinearLayout adContainer, ImageView revealIcon, ImageView shareButton, TextView adLabel,
      TextView videoType, ImageView fullscreenButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adParentLayout = adParentLayout;
    this.animatedContainer = animatedContainer;
    this.moreButton = moreButton;
    this.titleText = titleText;
    this.colorfulView = colorfulView;
    this.advertiserText = advertiserText;
    this.ctaContainer = ctaContainer;
    this.descriptionContainer = descriptionContainer;
    this.detailInfoLayout = detailInfoLayout;
    // Registers this binding as the container of the nested one, so the nested binding's rebind
    // requests go through this binding. Its views are then updated within this binding's pass.
    setContainedBinding(this.detailInfoLayout);
    this.lightView = lightView;
    this.likeButton = likeButton;
    this.rootLayout = rootLayout;
    this.overlayView = overlayView;
    this.playButton = playButton;
    this.playerView = playerView;
    this.productCard = productCard;
    this.profileBackContainer = profileBackContainer;
    this.progressBar = progressBar;
    this.adContainer = adContainer;
    this.revealIcon = revealIcon;
    this.shareButton = shareButton;
    this.adLabel = adLabel;
    this.videoType = videoType;
    this.fullscreenButton = fullscreenButton;
  }

  public abstract void setAdType(Integer adType);

  public abstract void setListener(AdViewModel listener);

  public abstract void setVideoState(SimpleVideoFragment videoState);

  /**
   * Has no matching field in this class.
   */
  public abstract void setSeekPosition(Integer seekPosition);

  public abstract void setDetailInfo(FeedItem detailInfo);
}
