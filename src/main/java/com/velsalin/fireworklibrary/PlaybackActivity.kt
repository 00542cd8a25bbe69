/*
 * Hosts a FireworkPlayerFragment for a registered feed and adapts the window to the screen.
 * onCreate picks a theme and sets FwSDK.sdkEnabled from a feature flag or from whether a tall
 * video fits. It then passes the start position and feed ids to the fragment. onResume applies the
 * system UI mode, and volume keys and onStart push the music volume to VolumeViewModel. When its
 * combinedView emits true, the activity closes through a simulated back key.
 */
package com.velsalin.fireworklibrary

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.velsalin.fireworklibrary.views.FeedRegistry
import com.velsalin.fireworklibrary.views.FireworkPlayerFragment

class PlaybackActivity : AppCompatActivity() {
    private var playbackPosition = 0
    private var fullScreenEnabled = false
    private var embedParentFeedId: Int? = null
    /**
     * Holds Int.MIN_VALUE until onCreate reads the intent; onCloseEvent uses it to look up the
     * player for tracking.
     */
    private var feedId = Int.MIN_VALUE
    /**
     * The view model is created on first access, which happens in onCreate or onStart, after the
     * activity is attached.
     */
    private val viewModel: VolumeViewModel by lazy {
        ViewModelProvider(this).get(VolumeViewModel::class.java)
    }

    /**
     * Asks whether a 9:16 video at full screen width fits below the status bar; for example, width
     * 1080 needs 1920 pixels, which fits a 2340-pixel screen with a 63-pixel bar (2277).
     */
    private fun fitsVideoAspectRatio(): Boolean {
        val metrics = resources.getDisplayMetrics()
        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels

        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // An id of 0 means the platform dimen was not found, so no status bar height is
        // subtracted.
        val statusBarHeight: Int = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
        val videoHeightFor16To9 = (screenWidth * 16) / 9
        return videoHeightFor16To9 <= (screenHeight - statusBarHeight)
    }

    /**
     * Used when the full-screen feature flag is on: hides the status and navigation bars in sticky
     * immersive mode on the root layout.
     */
    private fun hideSystemUi() {
        val rootLayout: ConstraintLayout = findViewById(R.id.parent_layout)
        rootLayout.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LOW_PROFILE
        )
    }

    /**
     * Reads the current music stream volume and hands it to the view model.
     */
    private fun syncVolume() {
        val am = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        viewModel.onStreamVolumeChanged(am.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // On Android 10, when this activity is the task root and neither the navigation fragment's
        // child stack nor the activity stack has entries, it finishes after its transition;
        // execution still continues below.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && isTaskRoot) {
            val navHostFragment: Fragment? = supportFragmentManager.primaryNavigationFragment
            val childFragmentManager = navHostFragment?.childFragmentManager
            val backStackEntryCount = childFragmentManager?.backStackEntryCount ?: 0
            if(backStackEntryCount == 0 &&
                supportFragmentManager.backStackEntryCount == 0) {
                finishAfterTransition()
            }
        }

        // The player fragment handles the back press first, and then the activity finishes whether
        // or not the fragment exists.
        if(supportFragmentManager.findFragmentById(R.id.player_fragment) != null) {
          val activePlayers =
              supportFragmentManager.findFragmentById(R.id.player_fragment) as FireworkPlayerFragment
          activePlayers.handleBackPressed()
        }

        finish()
    }

    /**
     * The helpers take the activity as a parameter because the companion has no instance of its
     * own.
     */
    private companion object {
        private fun onApplyWindowInsets(
            activity: PlaybackActivity,
            view: View,
            windowInset: WindowInsetsCompat
        ): WindowInsetsCompat {
            // Uses the top system inset as the root layout's top margin, then consumes the insets
            // so they are not applied again further down.
            val topBar = activity.findViewById<View>(R.id.parent_layout)
            topBar.setTopMargin(windowInset.systemWindowInsetTop)
            return windowInset.consumeSystemWindowInsets()
        }
        private fun onCloseEvent(activity: PlaybackActivity, event: Boolean?) {
            // Only true closes the activity; false or null is ignored. The close is tracked, then
            // a back key press and release are dispatched.
            if(event == true) {
                FwSDK.trackEvent("close", "embed_player", FwSDK.getPlayer(activity.feedId))
                activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The flag and "does not fit" branches both use a full-screen theme with the SDK disabled;
        // the window feature and theme must be set before setContentView.
        fullScreenEnabled = FeatureFlags.instance.isEnabled()
        if(fullScreenEnabled) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setTheme(R.style.FireworkSDK_NoActionBar_FullScreen)
            FwSDK.sdkEnabled = false
        } else if(fitsVideoAspectRatio()) {
            setTheme(R.style.Theme_AppCompat_NoActionBar)
            FwSDK.sdkEnabled = true
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setTheme(R.style.FireworkSDK_NoActionBar_FullScreen)
            FwSDK.sdkEnabled = false
        }

        // Reads the "poisition" extra, keeping 0 if it or the intent is missing.
        playbackPosition = intent?.getIntExtra("poisition", playbackPosition) ?: playbackPosition
        // The player fragment exists only after this layout is inflated; each cast below throws if
        // it is absent.
        setContentView(R.layout.fw_activity_playback)

        (supportFragmentManager.findFragmentById(R.id.player_fragment) as FireworkPlayerFragment).setStartPosition(playbackPosition)
        (supportFragmentManager.findFragmentById(R.id.player_fragment) as FireworkPlayerFragment).setRetainInstance(false)

        feedId = intent?.getIntExtra("feed_id", 0) ?: 0
        // Is -1 when the extra is missing, and null only when there is no intent.
        embedParentFeedId = intent?.getIntExtra("embedinstance_parent_feed_id", -1)

        // finish() only schedules closing, so setFeed and the observer below still run for an
        // unknown feed.
        if(FeedRegistry.getFeed(feedId) == null) {
            finish()
        }
        
        (supportFragmentManager.findFragmentById(R.id.player_fragment) as FireworkPlayerFragment)
            .setFeed(feedId, embedParentFeedId)

        viewModel.combinedView.observe(this@PlaybackActivity) {
            onCloseEvent(this@PlaybackActivity, it)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The key is first passed to the default handling, and that result is returned unchanged.
        val result = super.onKeyDown(keyCode, event)

        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> syncVolume()
        }

        return result
    }

    override fun onResume() {
        super.onResume()
        // These settings are applied again on every resume, because system UI state can change
        // while the activity is paused.
        if(!fullScreenEnabled) {
            setImmersiveFullscreen()
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.parent_layout)) { v, windowInset ->
                onApplyWindowInsets(this@PlaybackActivity, v, windowInset)
            }
        } else {
            hideSystemUi()
        }
    }

    override fun onStart() {
        super.onStart()
        // Syncs on start so the view model picks up volume changes made while the activity was
        // stopped.
        syncVolume()
    }
}
