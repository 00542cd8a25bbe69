/*
 * Pairs the category list with a totalCategoryCount that is stored as given rather than computed
 * from the list's size.
 */
package com.app.sugarcosmetics.entity.category

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Resbody(
        val category: ArrayList<CategoryX>,
        val totalCategoryCount: Int
):Parcelable
