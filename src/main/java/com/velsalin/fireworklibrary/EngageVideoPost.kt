/*
 * Posts the JSON body as a string of engagements for a video id, blocking until the call completes
 * and ignoring the response.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.network.VideoApi
import org.json.JSONObject

internal fun engageVideoPost(service: VideoApi, id: String, body: JSONObject) {
    service.postEngagements(id, body.toString(), FwSDK.getRequestHeader())
        .execute()
}
