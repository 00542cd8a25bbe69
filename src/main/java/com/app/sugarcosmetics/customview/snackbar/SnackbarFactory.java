/*
 * Builds a CustomSnackbar around an inflated snackbar layout, pairs that view with a fade callback
 * that animates the same view, and sets the display duration.
 */
package com.app.sugarcosmetics.customview.snackbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.sugarcosmetics.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SnackbarFactory {
    private SnackbarFactory() {}

    public final CustomSnackbar create(ViewGroup parent, int duration) {
        // Inflated with attachToRoot false, so the view comes back unattached and the snackbar
        // itself can place it in parent.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.snackbar_layout, parent, false);

        SnackbarContentCallback callback = new SnackbarContentCallback(inflate);
        CustomSnackbar snackbar = new CustomSnackbar(parent, inflate, callback, null);
        snackbar.getView().setPadding(0, 0, 0, 0);
        snackbar.setDuration(duration);
        return snackbar;
    }

    // Synthetic constructor taking Kotlin's constructor marker
    public SnackbarFactory(DefaultConstructorMarker marker) {
        this();
    }
}
