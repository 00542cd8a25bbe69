/*
 * Keeps the access token fresh in a loop. It waits the current lifetime in seconds, then refreshes
 * the token and writes the new token and lifetime back into the caller's Ref holders. After that
 * it notifies FwSDK on the main thread.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal suspend fun refreshAccessTokenCoroutine(tokenExpiresIn: Ref.IntRef, accessToken: Ref.ObjectRef<String?>, retries: Ref.IntRef) {
    delay(1000L * tokenExpiresIn.element)

    while (true) {
        // A null token skips the refresh, but the loop still waits and tries again.
        accessToken.element?.let { token ->
            val rc = FwSDK.refreshToken(token)
            if (rc.first == 200 || rc.first == 201) {
                val handled = FwSDK.parseTokenResponseFor(JSONObject(rc.second as String))
                accessToken.element = handled.first
                tokenExpiresIn.element = (handled.second as Number).toInt()
                withContext(Dispatchers.Main) {
                    FwSDK.refreshAccessTokenRunner()
                }
            } else {
                // The count is checked before it is incremented and is never reset here, so
                // starting from 0 the seventh failure reports RefreshTokenFailed and ends the
                // loop.
                if (retries.element > 5) {
                    FwSDK.notifyStatus(SdkState.RefreshTokenFailed, rc.second.toString())
                    return
                }
                // retry quickly after a failed refresh
                tokenExpiresIn.element = 1
                retries.element = retries.element + 1
            }
        }
        delay(1000L * tokenExpiresIn.element)
    }
}
