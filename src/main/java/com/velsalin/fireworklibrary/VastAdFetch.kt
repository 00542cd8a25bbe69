package com.velsalin.fireworklibrary

import android.util.Log
import com.velsalin.fireworklibrary.model.ResponseStatus
import com.velsalin.fireworklibrary.model.VastParser

internal fun vastAdFetch(
    vastUrl: String?,
    listener: FwSDK.AdResultCallback?,
    countValue: Int
){
    // Each redirect hands requestPlayerAds a count one lower than received.
    var count = countValue
    val helper = FwSDK
    // A null vastUrl fails at !! and, like network errors, is logged and answered with no ad.
    try {
        val response = helper.fireworkWebService.deleteUrl(vastUrl!!)
            .execute()
        if (response.isSuccessful) {
            response.body()?.let {
                // Parse and callback errors are answered with no ad; failed or empty responses do
                // nothing.
                kotlin.runCatching {
                    val parsed = VastParser.parseResponse(it)
                    when {
                        parsed.first == ResponseStatus.VALID.value -> helper.postBody(it, listener)
                        parsed.first == ResponseStatus.REDIRECT.value -> {
                            count--
                            helper.requestPlayerAds(parsed.second, listener, count)
                        }
                        else -> Log.e("VAST:error", "Invalid vast")
                    }
                }.onFailure { listener?.onResult(null) }
            }
        }
    } catch (e: Throwable) {
        Log.e("VAST:error", "request failed")
        listener?.onResult(null)
    }
}
