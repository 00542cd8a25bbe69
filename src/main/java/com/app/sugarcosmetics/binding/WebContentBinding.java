/*
 * Abstract holder for a layout made of a WebView inside a ConstraintLayout. A subclass finds both
 * views and passes them in; the constructor stores them as public final fields after
 * ViewDataBinding setup.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebContentBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    @NonNull
    public final android.webkit.WebView webView;

    protected WebContentBinding(Object _bindingComponent, View _root, int localFieldCount,
                                androidx.constraintlayout.widget.ConstraintLayout containerLayout,
                                android.webkit.WebView webView) {
        super(_bindingComponent, _root, localFieldCount);
        this.containerLayout = containerLayout;
        this.webView = webView;
    }

}
