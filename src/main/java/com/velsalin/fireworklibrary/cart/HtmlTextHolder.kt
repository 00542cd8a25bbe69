package com.velsalin.fireworklibrary.cart

import android.content.Context
import android.widget.TextView

/**
 * What an HTML description is rendered with: its text view, the placeholder for images that
 * can't be loaded, and the widest an image may be drawn.
 */
class HtmlTextHolder(
    val textView: TextView?,
    val context: Context,
    val drawableResId: Int,
    val maxWidth: Int,
    val htmlText: String
)
