/*
 * A nested scroll view that hides the soft keyboard from its window each time it is asked whether
 * to intercept a touch, then defers to the normal interception decision.
 */
package com.app.sugarcosmetics.sugar_customs

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager

import androidx.core.widget.NestedScrollView

class SugarNestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
        return super.onInterceptTouchEvent(ev)
    }
}
