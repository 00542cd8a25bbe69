/*
 * Ad listener that, whenever the ad changes, removes the dismiss listener from its web view
 * dialog.
 */
package com.velsalin.fireworklibrary.cart;

import com.velsalin.fireworklibrary.AdListener;
import com.velsalin.fireworklibrary.views.WebViewDialogFragment;

public final class DismissCallback implements AdListener {
    final WebViewDialogFragment host;

    DismissCallback(WebViewDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onAdChanged() {
        host.setDismissListener(null);
    }
}
