/*
 * Hands each player progress value to b on the configured emitter, and drops it when no emitter is
 * set.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworkplayer.ProgressListener

class PlayerProgressListener internal constructor() : ProgressListener {
    override fun onProgress(progress: Int) {
        FwSDK.config.emitter?.b(progress)
    }
}
