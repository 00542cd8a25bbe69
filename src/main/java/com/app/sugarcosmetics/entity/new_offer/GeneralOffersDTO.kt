package com.app.sugarcosmetics.entity.new_offer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An offer open to everyone: code, title, banner image and the link it opens.
 */
@Parcelize
data class GeneralOffersDTO(
    var code: String? = null,
    var title: String? = null,
    val offers_img_url: String? = null,
    val offers_alink_url: String? = null
) : Parcelable
