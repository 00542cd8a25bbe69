/*
 * Two callbacks around one page load; both pass the WebView and the URL, and the start call also
 * passes a favicon bitmap.
 */
package com.app.sugarcosmetics;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Told by {@link SugarWebViewClient} when a page in a web screen starts and finishes loading.
 */
public interface PageEventListener {
    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);
}
