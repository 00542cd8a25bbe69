/*
 * Gives the toolbar an up arrow that finishes the activity, then puts a ReferralFragment in
 * fragment_container with the launching intent's extras handed over as they are. Because replace
 * is used, any fragment already in the container, including one restored after recreation, gives
 * way to a new one.
 */
package com.app.sugarcosmetics.referral

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.sugar_customs.SugarActivity

/**
 * Hosts ReferralFragment, which does the work; the intent's extras become its arguments.
 */
class ReferralActivity : SugarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referral)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setTitle(R.string.title_refer_a_friend)
        toolbar.setNavigationOnClickListener { finish() }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, ReferralFragment().apply { arguments = intent.extras })
            .commit()
    }
}
