/*
 * Holds a nullable title and message, parcelled by the @Parcelize plugin.
 */
package com.app.sugarcosmetics.entity.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HtmlBody(
    var title: String?,
    var msg: String?
): Parcelable
