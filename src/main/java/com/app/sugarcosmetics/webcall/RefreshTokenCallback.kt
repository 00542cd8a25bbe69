/*
 * A single-method interface, so Kotlin callers can pass a lambda. onComplete receives the result,
 * which may be null.
 */
package com.app.sugarcosmetics.webcall

import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone

/** Gets the server's answer to a token refresh, or null when no tokens are stored. */
fun interface RefreshTokenCallback {
    fun onComplete(respone: RefreshTokenMainRespone?)
}
