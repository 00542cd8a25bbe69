/*
 * Wraps an optional UTMSource in a Parcelable so it can be passed between Android components.
 */
package com.app.sugarcosmetics.entity.branch_api

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Data(
    val UTMSource: UTMSource?
) : Parcelable
