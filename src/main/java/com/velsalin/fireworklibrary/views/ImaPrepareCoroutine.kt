/*
 * Runs the auto-play check on the given IMA video view.
 */
package com.velsalin.fireworklibrary.views

fun imaPrepareCoroutine(v: ImaVideoView) {
    v.checkAutoPlay()
}
