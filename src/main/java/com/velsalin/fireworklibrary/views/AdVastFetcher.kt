/*
 * Makes a blocking Retrofit call for the VAST document and builds a model from the body with
 * VastBuilder. It calls load on that model and returns the raw response. helper.vastModel ends up
 * holding a loaded model, or null.
 */
package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.vast.VastBuilder
import retrofit2.Response

/**
 * Fetches the VAST XML from the given URL and stores the parsed model in the helper.
 */
class AdVastFetcher(private val adUrl: String, private val helper: EventReportingHelper) {
    fun fetch(): Response<String> {
        var response = FwSDK.fireworkService.fetchVast(adUrl, FwSDK.headerMap).execute()
        val data = response.body()
        var isParsed = false
        data?.let {
            val builder = VastBuilder()
            builder.setXml(it)
            helper.vastModel = builder.build()
            val state = helper.vastModel
            state?.let {
                state.load()
                isParsed = true
            }
        }
        // Runs when the body was null, or when VastBuilder built no model; in both cases any model
        // from an earlier fetch is cleared.
        if (!isParsed) {
            helper.vastModel = null
        }
        return response
    }
}
