/*
 * Sets every registered player's isPlaying flag to false.
 */
package com.velsalin.fireworklibrary

fun clearPlayingFlagsCoroutine() {
    FwSDK.players.forEach { (_, vm) -> vm.isPlaying.value = false }
}
