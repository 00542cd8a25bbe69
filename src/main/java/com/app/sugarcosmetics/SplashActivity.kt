/*
 * Shows the splash layout, then posts one delayed Runnable on the main looper that asks Navigator
 * to open home and finish this activity.
 */
package com.app.sugarcosmetics

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.util.Navigator

/**
 * The launcher. It shows the brand for a moment, then opens the home screen and finishes.
 * DeepLinkRouter also sends an empty link here.
 */
class SplashActivity : AppCompatActivity() {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept as one instance so onDestroy can remove exactly the callback that onCreate posted.
     */
    private val openHome = Runnable { Navigator.openHomeAndFinish(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        handler.postDelayed(openHome, SPLASH_MILLIS)
    }

    override fun onDestroy() {
        // Without this, leaving within the 1000 ms would still open home after this screen is
        // gone.
        handler.removeCallbacks(openHome)
        super.onDestroy()
    }

    companion object {
        const val SPLASH_MILLIS = 1000L
    }
}
