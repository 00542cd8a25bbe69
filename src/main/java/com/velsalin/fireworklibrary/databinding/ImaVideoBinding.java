/*
 * Holds the video layout's single video view and the feed item bound to it, and declares a
 * video-state setter for the subclass to implement.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velsalin.fireworklibrary.model.FeedItem;
import com.velsalin.fireworklibrary.views.ImaVideoView;
import com.velsalin.fireworklibrary.views.SimpleVideoFragment;

public abstract class ImaVideoBinding extends ViewDataBinding {

  public final ImaVideoView imaVideoView;

  protected FeedItem videoInfo;

  protected ImaVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImaVideoView imaVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imaVideoView = imaVideoView;
  }

  public abstract void setVideoState(SimpleVideoFragment videoState);
}
