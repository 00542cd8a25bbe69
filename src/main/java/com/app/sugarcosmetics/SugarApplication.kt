/*
 * Process-wide start-up, run once per process in onCreate: the Facebook SDK first, then the
 * video-feed library with its client id, redirect URI and a status listener. registerRestoreId
 * sends a support-chat id through a new repository and keeps an observer on the reply.
 */
package com.app.sugarcosmetics

import android.app.Application
import android.util.Log
import com.app.sugarcosmetics.entity.freshchat.FreshChatRequest
import com.app.sugarcosmetics.freshchat.FreshchatRepository
import com.facebook.FacebookSdk
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.SdkState

/**
 * The application class named in the manifest. SugarActivity casts its application to it. At start
 * it initialises the Facebook SDK (sign-in) and the video-feed library, which the home feed embeds.
 */
class SugarApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Sign-in screens use the Facebook SDK's LoginManager, which needs the SDK initialised
        // (manifest meta-data com.facebook.sdk.ApplicationId).
        FacebookSdk.sdkInitialize(this)
        // The library's state changes are only logged at debug level under TAG; start-up goes on
        // whatever state it reports.
        FwSDK.init(this, FIREWORK_CLIENT_ID, FIREWORK_REDIRECT_URI, object : FwSDK.SdkStatusListener {
            override fun onStateChanged(state: SdkState, msg: String) {
                Log.d(TAG, "video library: $state $msg")
            }
        })
    }

    /** Registers the support chat's conversation id with the server; the observer keeps it once saved there. */
    fun registerRestoreId(restoreId: String) {
        val responseData = FreshchatRepository().sendRequest(FreshChatRequest(restoreId))
        // observeForever ties the observer to no lifecycle, and the application object lives as
        // long as the process. The observer is given the LiveData it watches as well as the id.
        responseData.observeForever(FreshchatRestoreObserver(this, restoreId, responseData))
    }

    companion object {
        private const val TAG = "SugarApplication"
        private const val FIREWORK_CLIENT_ID = "sugarcosmetics-android"
        private const val FIREWORK_REDIRECT_URI = "sugarcosmetics://firework"
    }
}
