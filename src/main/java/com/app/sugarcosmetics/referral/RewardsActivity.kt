/*
 * Reuses the referral layout's toolbar and fragment_container, titles it My Rewards, and replaces
 * whatever is in the container with a new RewardsFragment that gets the intent's extras. The up
 * arrow only finishes the activity.
 */
package com.app.sugarcosmetics.referral

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.sugar_customs.SugarActivity

/**
 * Hosts RewardsFragment, which does the work; the intent's extras become its arguments.
 */
class RewardsActivity : SugarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referral)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setTitle(R.string.title_my_rewards)
        toolbar.setNavigationOnClickListener { finish() }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, RewardsFragment().apply { arguments = intent.extras })
            .commit()
    }
}
