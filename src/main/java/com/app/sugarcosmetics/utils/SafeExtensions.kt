package com.app.sugarcosmetics.utils

/** The element at [index], or null when the list is shorter. */
fun <T> List<T>.safeGet(index: Int): T? = getOrNull(index)

/** The amount text as a number; text that is not a number counts as 0. */
fun String.toSafeDouble(): Double = toDoubleOrNull() ?: 0.0
