/*
 * Describes one subcategory with its parent categoryId, order, title, image, link and timestamps,
 * in Parcelable form.
 */
package com.app.sugarcosmetics.entity.category

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

/**
 * updatedAt is typed Any and marked RawValue, so Parcelize writes it with writeValue and only
 * types that Parcel supports will parcel.
 */
@Parcelize
data class SubCategory(
        val categoryId: Int,
        val createdAt: String,
        val id: Int,
        val image: String,
        val sequence: Int,
        val title: String,
        val updatedAt: @RawValue Any,
        val url: String
) : Parcelable
