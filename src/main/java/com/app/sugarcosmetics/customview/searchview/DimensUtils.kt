package com.app.sugarcosmetics.customview.searchview

import android.content.Context
import android.util.TypedValue

object DimensUtils {
    /** [dp] density-independent pixels in pixels on this screen. */
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}
