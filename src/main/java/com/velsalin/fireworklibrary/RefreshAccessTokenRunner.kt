/*
 * Marks every player in FwSDK.players active with one call when run.
 */
package com.velsalin.fireworklibrary

class RefreshAccessTokenRunner {

    suspend fun run() {
        FwSDK.setAllPlayersActiveFor(FwSDK.players, true)
    }

}
