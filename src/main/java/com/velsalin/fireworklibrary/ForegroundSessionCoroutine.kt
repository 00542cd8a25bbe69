/*
 * Restarts playback with a stored refresh token, clamping a negative expiry to zero, then signals
 * resume.
 */
package com.velsalin.fireworklibrary

fun foregroundSessionCoroutine() {
    FwSDK.refreshToken?.let { token ->
        val ttl = if (FwSDK.tokenExpiresIn < 0) 0 else FwSDK.tokenExpiresIn
        FwSDK.startPlayback(token, ttl)
    }
    FwSDK.onResumed()
}
