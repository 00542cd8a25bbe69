/*
 * ViewPager whose touch handling can be turned off and that can run vertically. In vertical mode,
 * motion events pass through PagerTransforms.transformEvent before the base ViewPager sees them,
 * and pages are drawn by DepthPageTransformer.
 */
package com.velsalin.fireworklibrary.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Subclass of [ViewPager] whose swipe behavior can be disabled.
 *
 * Subclass of [ViewPager] that supports vertical orientation
 */
public final class FireworkViewPager extends ViewPager {

    private boolean swipeEnabled;
    private boolean verticalOrientation;

    public FireworkViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Unlike ViewPager, attrs must be non-null here.
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.swipeEnabled = true;
    }

    public final boolean getSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        boolean z;
        if (this.swipeEnabled) {
            if (!verticalOrientation) {
                z = super.onInterceptTouchEvent(event);
            } else {
                // transformEvent is applied a second time after the base class has made its
                // intercept decision, so the event leaves this method transformed twice.
                PagerTransforms.transformEvent(this, event);
                z = super.onInterceptTouchEvent(event);
                PagerTransforms.transformEvent(this, event);
            }
        } else {
            // With swiping off, neither touch method claims the event, so children still get
            // touches and the pager does not scroll.
            z = false;
        }
        return z;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        boolean handled;
        if (this.swipeEnabled) {
            if (!this.verticalOrientation) {
                handled = super.onTouchEvent(event);
            } else {
                // Here the event is transformed once and not transformed again afterwards.
                PagerTransforms.transformEvent(this, event);
                handled = super.onTouchEvent(event);
            }
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * 1 selects horizontal and 2 vertical; other values leave the mode unchanged, and going back
     * to 1 leaves the DepthPageTransformer installed.
     */
    public final void setOrientation(int orientation) {
        switch (orientation) {
            case 1:
                verticalOrientation = false;
                break;
            case 2:
                verticalOrientation = true;
                setPageTransformer(true, new DepthPageTransformer());
                break;
        }
    }

    /**
     * Same effect as setSwipeEnabled.
     */
    public final void setPagingEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    public final void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

}
