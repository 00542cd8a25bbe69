/*
 * Holds the web page screen's views: back icon, loading spinner, title row, type label and the
 * WebView itself. There are no bound variables, so callers drive these views directly.
 */
package com.velsalin.fireworklibrary.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {

  public final ImageView back;

  public final ProgressBar loading;

  public final LinearLayout titleLayout;

  public final TextView videoType;

  public final WebView webView;

  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, ProgressBar loading, LinearLayout titleLayout, TextView videoType,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.loading = loading;
    this.titleLayout = titleLayout;
    this.videoType = videoType;
    this.webView = webView;
  }
}
