package com.app.sugarcosmetics.entity.truecaller

import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * A Truecaller profile sent for verification of its signature.
 */
@Parcelize
data class VerifyTruecallerUserRequest(
    var avatarUrl: String? = null,
    val countryCode: String? = null,
    var email: String? = null,
    var firstName: String? = null,
    val gender: String? = null,
    val isAmbassador: Boolean? = null,
    val isSimChanged: Boolean? = null,
    val isTrueName: Boolean? = null,
    var lastName: String? = null,
    val payload: String? = null,
    var phoneNumber: String? = null,
    val requestNonce: String? = null,
    var signature: String? = null,
    val signatureAlgorithm: String? = null,
    val userLocale: String? = null,
    val verificationTimestamp: Long? = null
) : SugarRequest(), Parcelable
