/*
 * Keeps mute, playing and volume state as LiveData and derives a combined flag that is true only
 * while playing at or above a minimum volume. A content observer is registered in init and removed
 * in onCleared. It watches system settings and feeds the music stream volume into
 * onStreamVolumeChanged, which updates the mute flag. toggleMute changes the music stream and the
 * mute flag together.
 */
package com.velsalin.fireworklibrary

import android.app.Application
import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

class VolumeViewModel(application: Application) : AndroidViewModel(application) {
    private val mutedData = MutableLiveData(false)
    val mutedState: MutableLiveData<Boolean> = mutedData

    val playingState = MutableLiveData(false)

    val volumeLevel = MutableLiveData(-1)

    private val volumeObserver = VolumeObserver(application, this, Handler(Looper.getMainLooper()))

    private var lastVolume = -1

    // mediator that emits `true` only when playing is true AND volume >= minVolume
    private var minVolume = 0
    private val combinedState = MediatorLiveData<Boolean>()
    val combinedView: MediatorLiveData<Boolean> = combinedState

    init {
        application.contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI, true, volumeObserver
        )


        // These hold the latest value seen from each source. With the default minVolume of 0, an
        // unset volume of -1 or Int.MIN_VALUE keeps the combined flag false. For example, playing
        // true with volume -1 gives false.
        var currentPlaying: Boolean = false
        var currentVolume: Int = Int.MIN_VALUE

        combinedState.addSource(volumeLevel) { v ->
            currentVolume = v
            combinedState.value = (currentPlaying == true) && (currentVolume >= minVolume)
        }
        combinedState.addSource(playingState) { p ->
            currentPlaying = p
            combinedState.value = (currentPlaying == true) && (currentVolume >= minVolume)
        }
    }

    fun setVolumeLevel(v: Int) { volumeLevel.value = v }

    fun setPlayingState(p: Boolean) { playingState.value = p }

    /**
     * minVolume is read only when a source emits, so a new minimum takes effect at the next volume
     * or playing change.
     */
    fun setMinVolume(v: Int) { minVolume = v }

    /**
     * A volume of 0 sets muted, and muted clears only on a move from 0 to a positive level.
     * lastVolume starts at -1, so a first reading of 5 leaves the flag unchanged.
     */
    fun onStreamVolumeChanged(v: Int) {
        if (v == 0) {
            mutedData.value = true
        } else if (lastVolume == 0 && v > 0) {
            mutedData.value = false
        }
        lastVolume = v
    }

    fun toggleMute(audioManager: AudioManager) {
        // On API 23 and above the stream is adjusted with the system UI shown, and older versions
        // use setStreamMute. In both branches the flag is set here directly, apart from the
        // observer.
        if (mutedData.value == true) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_UNMUTE,
                    AudioManager.FLAG_SHOW_UI
                )
            } else {
                // deprecated but works on older devices
                @Suppress("DEPRECATION")
                audioManager.setStreamMute(
                    AudioManager.STREAM_MUSIC,
                    false
                )
            }
            mutedData.value = false
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_MUTE,
                    AudioManager.FLAG_SHOW_UI
                )
            } else {
                // deprecated but works on older devices
                @Suppress("DEPRECATION")
                audioManager.setStreamMute(
                    AudioManager.STREAM_MUSIC,
                    true
                )
            }
            mutedData.value = true
        }
    }

    override fun onCleared() {
        getApplication<Application>().contentResolver.unregisterContentObserver(volumeObserver)
        super.onCleared()
    }

    class VolumeObserver(
        private val context: Context,
        private val playbackViewModel: VolumeViewModel,
        handler: Handler
    ) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            // Any change under the system settings URI, descendants included, triggers a fresh
            // read of the music stream volume.
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            playbackViewModel.onStreamVolumeChanged(currentVolume)
        }
    }
}
