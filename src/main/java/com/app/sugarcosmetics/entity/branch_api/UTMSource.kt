/*
 * Holds one record of UTM campaign fields linked to a customer and device, usable both as a
 * SugarResponse and as a Parcelable.
 */
package com.app.sugarcosmetics.entity.branch_api

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Every field is nullable, so readers must handle null for any of them, including id.
 */
@Parcelize
data class UTMSource(
    val created_at: String?,
    val customer_id: String?,
    val device_id: String?,
    val id: Int?,
    val updated_at: String?,
    val url: String?,
    val utm_campaign: String?,
    val utm_content: String?,
    val utm_medium: String?,
    val utm_source: String?,
    val utm_term: String?
): SugarResponse(),Parcelable
