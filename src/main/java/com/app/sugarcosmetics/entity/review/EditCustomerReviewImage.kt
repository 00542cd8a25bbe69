package com.app.sugarcosmetics.entity.review

import android.os.Parcelable
import com.app.sugarcosmetics.constants.Constants
import kotlinx.parcelize.Parcelize

/**
 * A photo slot of the review editor: its url (or picked image) and its kind.
 */
@Parcelize
data class EditCustomerReviewImage(
    var url: String? = null,
    var type: Constants.ImageType? = null
) : Parcelable
