/*
 * Helpers for a vertically paging FireworkViewPager. transformEvent swaps a touch's x and y,
 * rescaled to the pager's size. applyPageTransform cancels each page's horizontal slide and moves
 * it vertically instead.
 */
package com.velsalin.fireworklibrary.views;

import android.view.MotionEvent;
import android.view.View;

public abstract class PagerTransforms {
    public static final MotionEvent transformEvent(FireworkViewPager viewPager, MotionEvent event) {
        applyCorrectScale(viewPager, event);
        return event;
    }

    public static final void applyPageTransform(View page, float position) {
        applyPageEffect(page, position);
    }

    private static final void applyPageEffect(View page, float position) {
        // Pages more than one page away are hidden.
        if (position < -1.0F) {
            page.setAlpha(0.0F);
        } else if (position <= 1.0F) {
            page.setAlpha(1.0F);
            // The x shift cancels the pager's horizontal offset while the y shift moves the page
            // vertically; e.g. position 0.5 on a 1000x2000 page gives x -500 and y 1000.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
        } else {
            page.setAlpha(0.0F);
        }
    }

    // Swaps the event's x and y, scaled to the pager's size
    private static final MotionEvent applyCorrectScale(FireworkViewPager viewPager, MotionEvent event) {
        float width = viewPager.getWidth();
        float height = viewPager.getHeight();
        // The event is changed in place. Example: a 1000x2000 pager and a touch at (100, 400)
        // gives x = 400/2000*1000 = 200 and y = 100/1000*2000 = 200.
        event.setLocation(event.getY() / height * width, event.getX() / width * height);
        return event;
    }
}
