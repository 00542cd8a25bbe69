/*
 * Converts dp to pixels with the screen's density. toInt truncates, so 1 dp at density 1.5 gives 1
 * px.
 */
package com.app.sugarcosmetics.customview.searchview

import android.content.Context
import android.util.TypedValue

object DimensUtils {
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}
