/*
 * Exchanges a one-time code for a token, then opens a new session and prepares the base URLs, the
 * advertising id and the common event fields. After that it sends the login, launch and
 * session-create events in that order.
 */
package com.velsalin.fireworklibrary

import android.content.Context
import com.velsalin.fireworklibrary.v2.DeviceInfo
import com.velsalin.fireworklibrary.network.LogHelper

fun loginAndSessionCoroutine(oneTimeCode: String, context: Context) {
    val tokenUrl = DeviceInfo.baseUrl + "/oauth/token"
    val netResp = LogHelper.requestToken(tokenUrl, FwSDK.oauthAppUid, FwSDK.deviceId, oneTimeCode)

    FwSDK.sessionId = FwSDK.newSessionId()
    FwSDK.registerBaseUrlsFor()
    FwSDK.parseTokenResponseFor(netResp)
    FwSDK.initAdvertisingId(context)
    FwSDK.fillCommonFields(EventSender.commonFields)

    FwSDK.sendEvent("session:login", null, null)
    FwSDK.sendEvent("system:launch_app", null, null)
    FwSDK.sendEvent("session:session_create", null, null)

}
