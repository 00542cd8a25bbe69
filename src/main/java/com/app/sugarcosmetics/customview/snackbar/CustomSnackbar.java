/*
 * Instances come from make, which hands parent and duration to Companion.create. The private
 * constructor passes parent, content view and callback on to BaseTransientBottomBar. setMessage
 * and setAction both look up their views by id in getView(), so that view must contain
 * snackbar_text and snackbar_action.
 */
package com.app.sugarcosmetics.customview.snackbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.util.Navigator;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The add-to-cart snackbar (layout snackbar_layout): a message and one action that opens the home
 * screen's cart for the screen named in setAction.
 */
public final class CustomSnackbar extends BaseTransientBottomBar<CustomSnackbar> {
    public static final SnackbarFactory Companion = new SnackbarFactory(null);

    private CustomSnackbar(ViewGroup parent, View content, com.google.android.material.snackbar.ContentViewCallback callback) {
        super(parent, content, callback);
    }

    // Synthetic constructor taking Kotlin's constructor marker, as SnackbarFactory calls it
    public CustomSnackbar(ViewGroup parent, View content, com.google.android.material.snackbar.ContentViewCallback callback, DefaultConstructorMarker marker) {
        // The marker argument is ignored, and the call is the same as the private constructor.
        this(parent, content, callback);
    }

    public static CustomSnackbar make(ViewGroup parent, int duration) {
        return Companion.create(parent, duration);
    }

    public final void setMessage(String message) {
        ((TextView) getView().findViewById(R.id.snackbar_text)).setText(message);
    }

    public final void setAction(String text, AppCompatActivity activity, String activityName) {
        TextView action = getView().findViewById(R.id.snackbar_action);
        action.setText(text);
        // Tapping the action hides the snackbar first and then opens the home screen for
        // activityName from the given activity.
        action.setOnClickListener(view -> {
            dismiss();
            Navigator.INSTANCE.openHomeWithActivityName(activity, activityName);
        });
    }
}
