package com.app.sugarcosmetics.customview.snackbar;

import android.view.View;

import androidx.core.g.p0;
import androidx.core.g.z0;

import com.google.android.material.snackbar.w;

final class SnackbarContentCallback implements w {
    private final View contentView;

    /**
     * The view is fixed at construction; every call animates that same view.
     */
    public SnackbarContentCallback(View content) {
        this.contentView = content;
    }

    // Fades the content from transparent to opaque
    @Override
    public void a(int delay, int duration) {
        // These two methods mirror each other and pass delay and duration through unchanged. A
        // change to one should be matched in the other.
        p0.F0(this.contentView, 0.0F);
        z0 contentViewAnim = p0.d(this.contentView);
        contentViewAnim.d(1.0F);
        contentViewAnim.e(duration);
        contentViewAnim.i(delay);
    }

    // Fades the content from opaque to transparent
    @Override
    public void b(int delay, int duration) {
        p0.F0(this.contentView, 1.0F);
        z0 contentViewAnim = p0.d(this.contentView);
        contentViewAnim.d(0.0F);
        contentViewAnim.e(duration);
        contentViewAnim.i(delay);
    }
}
