/*
 * Base activity that initializes the session before creation, discards any saved state and pins
 * the font scale to 1.0, so text is drawn at normal size whatever system font size is chosen.
 */
package com.app.sugarcosmetics.sugar_customs

import android.content.Context
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.app.sugarcosmetics.SugarApplication
import com.app.sugarcosmetics.controller.SessionController

open class SugarActivity : AppCompatActivity() {


    open fun setHomeFragment() {
    }

    open fun notifyDataSetChangedForHomeScreenPager() {
    }

    /**
     * Finishes the activity directly instead of running the default back handling, so no fragment
     * back stack is popped here.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        SessionController.initialize(this, null)
        println("SavdInstance : ${savedInstanceState}")
        // Both branches end up passing null, so the framework never restores saved fragment or
        // view state.
        if (savedInstanceState != null) {
            super.onCreate(null)
        } else {
            super.onCreate(savedInstanceState)
        }

        resources.configuration.fontScale = 1.0f //0.85 small size, 1 normal size, 1,15 big etc
        val metrics = resources.displayMetrics
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        // Setting scaledDensity to density times 1.0 makes sp units equal dp units.
        metrics.scaledDensity = resources.configuration.fontScale * metrics.density
        baseContext.resources.updateConfiguration(resources.configuration, metrics)

        val sugarApplication = application as SugarApplication
    }



}
