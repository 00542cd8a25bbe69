package com.app.sugarcosmetics.sugar_customs

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SugarSwipeRefreshLayout(context: Context?, attrs: AttributeSet?) : SwipeRefreshLayout(context!!, attrs) {

    private var recyclerView: RecyclerView? = null
    private var mPrevX = 0f
    private val mTouchSlop: Int

    fun addRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // addRecyclerView() must be called before any touch. A null recycler view or a layout
        // manager that is not linear makes the cast throw. The layout intercepts only while findFirstCompletelyVisibleItemPosition()
        // returns 0.
        val visible = (recyclerView?.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0
        println("Visible : $visible")
        if (!visible)
            return false
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mPrevX = MotionEvent.obtain(event).x
                super.onInterceptTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                val eventX = event.x
                val xDiff = Math.abs(eventX - mPrevX)
                // Sideways drags wider than the touch slop are left to the child, so horizontal
                // swipes do not start a refresh.
                if (xDiff > mTouchSlop) {
                    false
                } else super.onInterceptTouchEvent(event)

            }
            else -> super.onInterceptTouchEvent(event)
        }
    }

    init {

        //Measure the touch slop
        val vc = ViewConfiguration.get(context)
        mTouchSlop = vc.scaledTouchSlop
    }
}
