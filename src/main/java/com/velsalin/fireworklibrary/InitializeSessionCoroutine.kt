/*
 * Sets the context, reports Initialized, activates all players and resumes, then starts playback
 * only if a refresh token exists.
 */
package com.velsalin.fireworklibrary

import android.content.Context

fun initializeSessionCoroutine(call: Context) {
    FwSDK.initContext(call)
    FwSDK.notifyStatus(SdkState.Initialized, "")
    FwSDK.setAllPlayersActiveFor(FwSDK.players, true)
    FwSDK.onResumed()
    val token = FwSDK.refreshToken ?: return
    FwSDK.startPlayback(token, FwSDK.tokenExpiresIn)
}
