// Stand-in for AutoScrollViewPager (com.github.demoNo:AutoScrollViewPager): not served by any registry here.
// A ViewPager that, once started, moves to the next page at a fixed interval while it is on screen.
package com.github.demono;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class AutoScrollViewPager extends ViewPager {
    private static final long INTERVAL_MS = 3000;

    private boolean autoScroll;

    private final Runnable scrollToNext = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        removeCallbacks(scrollToNext);
        if (isAttachedToWindow()) {
            postDelayed(scrollToNext, INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            removeCallbacks(scrollToNext);
            postDelayed(scrollToNext, INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollToNext);
        super.onDetachedFromWindow();
    }
}
