/*
 * Holds the detail panel's views (close and call-to-action buttons, logo row, guideline and title)
 * and the two values bound into them. The setters are left to a subclass, which must mark each
 * value for rebinding.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.velsalin.fireworklibrary.model.FeedItem;
import com.velsalin.fireworklibrary.views.AdViewModel;

public abstract class DetailInfoBinding extends ViewDataBinding {

  public final Button closeButton;

  public final LinearLayout logoLayout;

  public final Button ctaButton;

  public final Guideline topViewGuideline;

  public final TextView titleText;

  /**
   * Feed item whose title is shown; written only through setDetailInfo in the subclass.
   */
  protected FeedItem detailInfo;

  /**
   * Receives the close and call-to-action clicks; read when a click arrives rather than during a
   * binding pass.
   */
  protected AdViewModel listener;

  protected DetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, LinearLayout logoLayout, Button ctaButton, Guideline topViewGuideline,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.logoLayout = logoLayout;
    this.ctaButton = ctaButton;
    this.topViewGuideline = topViewGuideline;
    this.titleText = titleText;
  }

  public abstract void setListener(AdViewModel listener);

  public abstract void setDetailInfo(FeedItem detailInfo);
}
