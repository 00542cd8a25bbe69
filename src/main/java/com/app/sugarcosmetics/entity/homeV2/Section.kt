package com.app.sugarcosmetics.entity.homeV2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One home section; layoutType picks the layout its contentData is shown in.
 */
@Parcelize
data class Section(
    var id: String? = null,
    var title: String? = null,
    var layoutType: Int? = null,
    val sequence: Int? = null,
    val contentData: ArrayList<ContentData>? = null
) : Parcelable
