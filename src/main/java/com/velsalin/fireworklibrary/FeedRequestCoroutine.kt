/*
 * Builds a pager request, runs it synchronously on feedClient, and hands parseResponse the body
 * text, or null if the call did not succeed.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.model.Result2

fun feedRequestCoroutine(repository: GraphQlPager<*>, endpoint: String): Result2<*> {
    val request = GraphQlPager.createRequest(repository, endpoint)
    val response = FwSDK.feedClient.newCall(request).execute()
    val string = response.use { if (it.isSuccessful) it.body?.string() else null }
    return repository.parseResponse(string)
}
