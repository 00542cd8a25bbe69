/*
 * Both touch methods return false, so the pager neither takes touches from its pages nor handles
 * swipes itself. Taps still reach the child views.
 */
package com.app.sugarcosmetics.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The home screen's pager. Swipes are ignored, so pages change only through the bottom navigation
 * (setCurrentItem).
 */
class SugarManualScrollingAvoidViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = false

    override fun onTouchEvent(ev: MotionEvent?): Boolean = false
}
