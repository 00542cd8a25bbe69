package com.app.sugarcosmetics.entity.homeV2

import android.os.Parcelable
import com.app.sugarcosmetics.entity.home.Product
import kotlinx.parcelize.Parcelize

/**
 * One item of a home section: a banner (mediaUrl, mediaText, url a tap opens, optional timer) or a product card (product_json).
 */
@Parcelize
data class ContentData(
    val mediaUrl: String? = null,
    val mediaText: String? = null,
    var url: String? = null,
    var isTimerEnable: Int? = null,
    var offerText: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    val product_json: Product? = null
) : Parcelable
