/*
 * Collects settings through its setter methods. build then creates an HtmlTextHolder from them and
 * launches HtmlParseLauncher on the lifecycle scope's IO dispatcher, with an empty object ref for
 * the result.
 */
package com.velsalin.fireworklibrary.cart

import android.text.Spanned
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Renders an HTML product description with its images into a text view, off the main thread and
 * for as long as the owner's lifecycle lasts. Configure it, then build().
 */
class HtmlImageLoader {
    private var scope: LifecycleCoroutineScope? = null
    private var maxWidth = 0f
    private var drawableResId = 0
    private var html: String = ""
    private var textView: TextView? = null

    fun lifecycleOwner(scope: LifecycleCoroutineScope) {
        this.scope = scope
    }

    fun maxWidth(maxWidth: Float) {
        this.maxWidth = maxWidth
    }

    fun defaultDrawable(drawableResId: Int) {
        this.drawableResId = drawableResId
    }

    fun html(html: String) {
        this.html = html
    }

    /** The text view the rendered description goes to. */
    fun clickHandler(textView: TextView) {
        this.textView = textView
    }

    fun build() {
        // Without a text view, build does nothing. Without a scope, the holder is built but no
        // parse starts.
        val view = textView ?: return
        // maxWidth is truncated to whole pixels; for example, 320.7f becomes 320.
        val holder = HtmlTextHolder(view, view.context, drawableResId, maxWidth.toInt(), html)
        scope?.launch(Dispatchers.IO) {
            HtmlParseLauncher(Ref.ObjectRef<Spanned>(), holder).parse(this)
        }
    }
}
