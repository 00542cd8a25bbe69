/*
 * Parses holder.htmlText into a Spanned in compact mode, with HtmlImageGetter supplying images,
 * then shows it in the holder's TextView.
 */
package com.velsalin.fireworklibrary.cart

import android.text.Spanned
import androidx.core.text.HtmlCompat
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class HtmlParseLauncher(
    private val spannedRef: Ref.ObjectRef<Spanned>,
    private val holder: HtmlTextHolder
) {

    suspend fun parse(scope: CoroutineScope) {
        val job = scope.launch {

            spannedRef.element = HtmlCompat.fromHtml(
                holder.htmlText,
                HtmlCompat.FROM_HTML_MODE_COMPACT,
                HtmlImageGetter(holder),
                null
            )
        }

        // Joining first keeps setText from running before spannedRef is filled; the text is then
        // set on the main thread.
        job.join()
        withContext(Dispatchers.Main) {
            holder.textView!!.setText(spannedRef.element)
        }
    }

}
