/*
 * Runs the ad configuration request for a playlist query on the calling thread and converts the
 * response into AdPlacements.
 */
package com.velsalin.fireworklibrary

internal fun adConfigPlaylistFetch(queryMap: HashMap<String, String>): AdPlacements {
    val adConfigCall = FwSDK.fireworkWebService.getAdConfigurationoV3(
        queryMap,
        FwSDK.getRequestHeader()
    )
    return RemoteDataSource.fromRetrofitCall(adConfigCall.execute())
}
