/*
 * Passes the received ad model to the listener, if one is set.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.model.AdModel

internal fun videoAdReceivedCallback(listener: FwSDK.AdResultCallback?, videoAd: AdModel) {
    listener?.onResult(videoAd)
}
