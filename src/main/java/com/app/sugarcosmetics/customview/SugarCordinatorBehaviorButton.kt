/*
 * The CoordinatorLayout asks the button for its behavior and lays the button out as depending on
 * any Snackbar layout. It then calls the behavior each time that snackbar moves or leaves.
 */
package com.app.sugarcosmetics.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar

/**
 * A bottom button that moves up out of the way while a snackbar shows in the same
 * CoordinatorLayout.
 */
class SugarCordinatorBehaviorButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs), CoordinatorLayout.AttachedBehavior {

    /**
     * A new behavior object is made each time one is asked for; it keeps no state.
     */
    override fun getBehavior(): CoordinatorLayout.Behavior<*> = SnackbarBehavior()

    class SnackbarBehavior : CoordinatorLayout.Behavior<View>() {
        override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean =
            dependency is Snackbar.SnackbarLayout

        override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
            // Keeps the button on the snackbar's top edge. For a 120 px snackbar, fully shown
            // (translationY 0), the button rises by 120; halfway in (translationY 60), it rises by
            // 60. minOf never lets the button move down.
            child.translationY = minOf(0f, dependency.translationY - dependency.height)
            return true
        }

        override fun onDependentViewRemoved(parent: CoordinatorLayout, child: View, dependency: View) {
            // Once the snackbar is gone, the button returns to its own place.
            child.translationY = 0f
        }
    }
}
