/*
 * Holds the ad card's views and the values bound to them. The constructor receives each view
 * already resolved from the layout and stores it in a public final field, so callers reach views
 * directly. The protected viewModel, handler, item and adType fields hold the current variable
 * values. AdCardBindingImpl's setters write these fields, and it reads them again when binding and
 * when a view is clicked. detailInfo is the binding of an included layout. It is registered as
 * contained, so its change notifications reach this binding.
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
import com.velsalin.fireworklibrary.views.FullBleedVideoFragment;
import com.velsalin.fireworklibrary.views.VideoView;

public abstract class AdCardBinding extends ViewDataBinding {
  public final FrameLayout adParentLayout;

  public final LinearLayout animatedContainer;

  public final ImageView adImage;

  public final TextView adLabel;

  public final View colorful;

  public final TextView descriptionText;

  public final ConstraintLayout descriptionContainer;

  protected AdViewModel viewModel;

  protected FullBleedVideoFragment handler;

  protected FeedItem item;

  /**
   * Boxed so it can be null. AdCardBindingImpl unboxes it with safeUnbox, so null counts as 0 and
   * selects the plain ad label instead of the sponsored one.
   */
  protected Integer adType;

  public final ConstraintLayout ctaContainer;

  /**
   * Nested binding for the included detail-info layout. It receives the item and the view model as
   * its listener when this binding runs.
   */
  public final DetailInfoBinding detailInfo;

  public final View light;

  public final ImageView productImage;

  public final RelativeLayout bottomBar;

  public final View overlay;

  public final ImageView shareButton;

  public final VideoView playerView;

  public final View productCard;

  public final ConstraintLayout profileBackContainer;

  public final SeekBar progressBar;

  public final LinearLayout sponsoredContainer;

  public final ImageView revealIcon;

  public final ImageView closeButton;

  public final TextView sponsoredLabel;

  public final TextView videoType;

  public final ImageView actionButton;

  /**
   * _localFieldCount sizes the table of observed fields that the base class keeps. The concrete
   * class passes 2: one slot for the share observable and one for detailInfo.
   */
  protected AdCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adParentLayout, LinearLayout animatedContainer, ImageView adImage,
      TextView adLabel, View colorful, TextView descriptionText,
      ConstraintLayout ctaContainer, ConstraintLayout descriptionContainer,
      DetailInfoBinding detailInfo, View light, ImageView productImage, RelativeLayout bottomBar,
      View overlay, ImageView shareButton, VideoView playerView, View productCard,
      ConstraintLayout profileBackContainer, SeekBar progressBar, LinearLayout sponsoredContainer,
      ImageView revealIcon, ImageView closeButton, TextView sponsoredLabel, TextView videoType,
      ImageView actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adParentLayout = adParentLayout;
    this.animatedContainer = animatedContainer;
    this.adImage = adImage;
    this.adLabel = adLabel;
    this.colorful = colorful;
    this.descriptionText = descriptionText;
    this.descriptionContainer = descriptionContainer;
    this.ctaContainer = ctaContainer;
    this.detailInfo = detailInfo;
    // Registers the included binding with this one, so changes inside it are reported to this
    // binding's onFieldChange.
    setContainedBinding(this.detailInfo);
    this.light = light;
    this.productImage = productImage;
    this.bottomBar = bottomBar;
    this.overlay = overlay;
    this.shareButton = shareButton;
    this.playerView = playerView;
    this.productCard = productCard;
    this.profileBackContainer = profileBackContainer;
    this.progressBar = progressBar;
    this.sponsoredContainer = sponsoredContainer;
    this.revealIcon = revealIcon;
    this.closeButton = closeButton;
    this.sponsoredLabel = sponsoredLabel;
    this.videoType = videoType;
    this.actionButton = actionButton;
  }

  public abstract void setViewModel(AdViewModel viewModel);

  public abstract void setHandler(FullBleedVideoFragment handler);

  public abstract void setItem(FeedItem item);

  public abstract void setAdType(Integer adType);

  /**
   * Unlike the other setters it has no backing field here, and the concrete class ignores the
   * value.
   */
  public abstract void setPosition(Integer position);
}
