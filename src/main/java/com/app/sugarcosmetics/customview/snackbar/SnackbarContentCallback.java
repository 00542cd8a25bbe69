/*
 * Supplies the Material snackbar with fade animations for a single content view: each call first
 * snaps the view to the starting alpha, then animates it to the other end using the delay and
 * duration the snackbar passes in.
 */
package com.app.sugarcosmetics.customview.snackbar;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.google.android.material.snackbar.ContentViewCallback;

final class SnackbarContentCallback implements ContentViewCallback {
    private final View contentView;

    public SnackbarContentCallback(View content) {
        this.contentView = content;
    }

    // Fades the content from transparent to opaque
    @Override
    public void animateContentIn(int delay, int duration) {
        // Setting alpha first makes the fade begin from fully transparent even if an earlier
        // animation left it partway, and the animator starts on its own on the next frame, so no
        // start call is needed.
        ViewCompat.setAlpha(this.contentView, 0.0F);
        ViewPropertyAnimatorCompat contentViewAnim = ViewCompat.animate(this.contentView);
        contentViewAnim.alpha(1.0F);
        contentViewAnim.setDuration(duration);
        contentViewAnim.setStartDelay(delay);
    }

    // Fades the content from opaque to transparent
    @Override
    public void animateContentOut(int delay, int duration) {
        ViewCompat.setAlpha(this.contentView, 1.0F);
        ViewPropertyAnimatorCompat contentViewAnim = ViewCompat.animate(this.contentView);
        contentViewAnim.alpha(0.0F);
        contentViewAnim.setDuration(duration);
        contentViewAnim.setStartDelay(delay);
    }
}
