/*
 * Passes page start and finish events through to a PageEventListener, and hands every URL the
 * WebView tries to load to Navigator as a deep link.
 */
package com.app.sugarcosmetics;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sugarcosmetics.util.Navigator;

public final class SugarWebViewClient extends WebViewClient {
    private final PageEventListener handler;
    private final AppCompatActivity context;

    public SugarWebViewClient(PageEventListener sugarWebViewHandler, String handlerPath, AppCompatActivity context) {
        super();
        this.handler = sugarWebViewHandler;
        this.context = context;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.handler.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.handler.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String message = "Url : " + url;
        System.out.println(message);
        Navigator.instance.openDeepLink(this.context, url, null);
        return true;
    }
}
