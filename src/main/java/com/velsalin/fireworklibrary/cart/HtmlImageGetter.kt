/*
 * Turns HTML image sources into drawables. An HTTPS URL that passes the web-URL check is
 * downloaded and decoded, and a base64 source over 200 characters is decoded from the text after
 * its first comma. Anything else keeps the holder's placeholder, and loaded images are clamped to
 * holder.maxWidth.
 */
package com.velsalin.fireworklibrary.cart

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.util.Base64
import android.util.Patterns
import androidx.appcompat.content.res.AppCompatResources
import java.net.HttpURLConnection
import java.net.URL

class HtmlImageGetter(private val holder: HtmlTextHolder) :
    Html.ImageGetter {

    fun isWebUrl(value: String): Boolean {
        return Patterns.WEB_URL.matcher(value).matches()
    }

    override fun getDrawable(source: String?): Drawable {
        var d = AppCompatResources.getDrawable(holder.textView!!.context, holder.drawableResId) as Drawable
        try {
            // Sources that are null, blank or under 10 characters, and HTTPS sources failing the
            // URL check, return the placeholder before any bounds are set here.
            if (source.isNullOrBlank() || source.length < 10) return d
            // Download image from HTTPS URL:
            if (source.startsWith("https://")) {
                if (!isWebUrl(source)) return d

                // The download blocks the calling thread until the image has been decoded.
                val url = URL(source)
                val connection = url.openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val input = connection.inputStream
                val bmp = BitmapFactory.decodeStream(input)
                d = BitmapDrawable(holder.context.resources, bmp)

            }

            // Load base64 image:
            else if (source.startsWith("base64") && source.length > 200) {
                // With no comma in the source, substringAfter returns the whole string, prefix
                // included.
                val base64Data = source.substringAfter(",")
                val byteArray = Base64.decode(base64Data, Base64.DEFAULT)

                val bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)

                d = BitmapDrawable(holder.context.resources, bmp)

            }

            var width = d.intrinsicWidth.toFloat()
            var height = d.intrinsicHeight.toFloat()
            // Only images wider than the limit are scaled, keeping aspect ratio: 800x600 with
            // maxWidth 400 gives a height of 400 / (800 / 600) = 300.
            if (width > holder.maxWidth) {
                width = holder.maxWidth.toFloat()
                height = width / (d.intrinsicWidth.toFloat() / height)
            }
            d.setBounds(0, 0, width.toInt(), height.toInt())
            return d

        } catch (ignored: Exception) {
            // Any failure falls back to a fixed 100x100 box on whichever drawable was current.
            d.setBounds(0, 0, 100, 100)
            return d
        }
    }

}
