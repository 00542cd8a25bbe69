/*
 * Describes one category with its image, display order, text, link and list of SubCategory
 * entries, all Parcelable so the tree can be passed whole.
 */
package com.app.sugarcosmetics.entity.category

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CategoryX(
        val id: Int,
        val image: String,
        val sequence: Int,
        val subCategory: ArrayList<SubCategory>,
        val text: String,
        val url: String
) : Parcelable
