/*
 * Each function forwards its arguments unchanged to the same-named ExtensionsKt method, so
 * behaviour such as what counts as zero or how prices are formatted lives there.
 */
package com.app.sugarcosmetics.common

import android.content.res.Resources
import android.view.View
import android.widget.TextView

// Kotlin callers import these helpers as top-level functions of this package, in the forms they
// call them; the work is done by ExtensionsKt, which the Java callers use.

fun View.clearViewFocus() = ExtensionsKt.clearViewFocus(this)

/**
 * An explicit import of this outranks the standard library's getOrNull, so files that import it
 * get this version for ArrayList.
 */
fun <T> ArrayList<T>.getOrNull(index: Int): T? = ExtensionsKt.getOrNull(this, index)

fun formatTwoDecimals(value: String): String = ExtensionsKt.formatTwoDecimals(value)

fun dpToPx(resources: Resources, dp: Float): Float? = ExtensionsKt.dpToPx(resources, dp)

fun Long.padWithZero(): String = ExtensionsKt.padWithZero(this)

fun setFormattedPrice(view: TextView, amount: String?) = ExtensionsKt.setFormattedPrice(view, amount)

fun String.toDoubleOrZero(): Double = ExtensionsKt.toDoubleOrZero(this)

fun String.toLongOrZero(): Long = ExtensionsKt.toLongOrZero(this)

fun String.toIntOrZero(): Int = ExtensionsKt.toIntOrZero(this)
