/*
 * The user is passed between screens as a Parcelable and stored as JSON. Only the primary
 * constructor's properties are parcelled.
 */
package com.app.sugarcosmetics.local_storage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The signed in user as the login screens build it.
 */
@Parcelize
data class UserSession(
    var email: String? = null,
    var mobile: String? = null,
    var loginId: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var loginType: String? = null,
    var token: String? = null,
    var userId: String? = null,
    var phoneNumber: String? = null
) : Parcelable {
    /**
     * Runs on construction and on copy(). A given mobile is never replaced, e.g. mobile "1" with
     * phoneNumber "2" keeps "1".
     */
    init {
        // The logins hand the number over as phoneNumber; the address form reads it as mobile
        if (mobile == null) mobile = phoneNumber
    }

    // The same values under the names some screens read them by
    val id: String? get() = userId
    /**
     * These getters have no backing fields, so they are not parcelled or serialized and always
     * follow userId and phoneNumber.
     */
    val customerId: String? get() = userId
    val phone: String? get() = phoneNumber
}
