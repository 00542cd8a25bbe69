/*
 * Executes the v3 ad configuration call synchronously with SDK headers, blocking the thread, and
 * converts the response through RemoteDataSource.
 */
package com.velsalin.fireworklibrary

internal suspend fun fetchAppAdConfig(queryMap: HashMap<String, String>): AdPlacements {
    val call =
        FwSDK.fireworkWebService.getAdConfigurationoV3(
            queryMap,
            FwSDK.getRequestHeader()
        )
    val adConfig = call.execute()
    return RemoteDataSource.fromRetrofitCall(adConfig)
}
