/*
 * Hosts the top-level tabs. A navigation tap maps a menu id to its index in TAB_ITEMS and moves
 * the pager to that index. Intents that arrive at onCreate or onNewIntent choose a tab through
 * showTab, which goes through the same listener. At startup the activity registers with
 * UpdateChecker. When remote config arrives, onConfigFetched compares the installed version with a
 * remote minimum and then either blocks the app with a store dialog or starts an in-app update.
 */
package com.app.sugarcosmetics.homescreen.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.common.InAppUpdateManager
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.SugarManualScrollingAvoidViewPager
import com.app.sugarcosmetics.entity.firebase.FirebaseReferralConfig
import com.app.sugarcosmetics.entity.firebase.FirebaseRemoteConfigObject
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.RemoteConfigListener
import com.app.sugarcosmetics.firebase.UpdateChecker
import com.app.sugarcosmetics.firebase.VersionCodeHelper
import com.app.sugarcosmetics.homescreen.view.adapter.HomePagerAdapter
import com.app.sugarcosmetics.homescreen.view.fragments.CartFragment
import com.app.sugarcosmetics.homescreen.view.fragments.CategoriesFragment
import com.app.sugarcosmetics.homescreen.view.fragments.HomeFragment_V2
import com.app.sugarcosmetics.homescreen.view.fragments.MoreFragment
import com.app.sugarcosmetics.homescreen.view.fragments.MyAccountFragment
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.install.model.InstallStatus
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

/**
 * The main shell: a pager with the five tabs of HomePagerAdapter (0 home, 1 categories, 2 cart,
 * 3 account, 4 more), switched by the bottom navigation. The bag badge follows bagQuantity().
 */
class HomeScreenActivity : SugarActivity(), RemoteConfigListener {

    /**
     * Holds the bag count as text; other code posts to it through bagQuantity(), and the observer
     * in onCreate parses it.
     */
    private val bagQuantity = MutableLiveData<String>()
    private lateinit var viewPager: SugarManualScrollingAvoidViewPager
    private lateinit var bottomNavigation: BottomNavigationView
    private lateinit var pagerAdapter: HomePagerAdapter
    /**
     * Null until an optional update starts; it is kept in a field so the install callback can call
     * completeUpdate on it.
     */
    private var inAppUpdateManager: InAppUpdateManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_screen)
        viewPager = findViewById(R.id.viewpager_home_screen)
        bottomNavigation = findViewById(R.id.bottom_navigation_home)
        // The order here must match TAB_ITEMS, because a tab's index in that list is its pager
        // position.
        val fragments = arrayListOf<Fragment>(HomeFragment_V2(), CategoriesFragment(), CartFragment(), MyAccountFragment(), MoreFragment())
        pagerAdapter = HomePagerAdapter(supportFragmentManager, fragments, viewPager)
        // With a limit of five, every tab's fragment stays attached once created, rather than only
        // the pages next to the current one.
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = pagerAdapter
        // Returns true only for ids in TAB_ITEMS, so an unknown item is not marked selected;
        // reselecting the current tab neither moves the pager nor refreshes the adapter.
        bottomNavigation.setOnNavigationItemSelectedListener { item ->
            val position = TAB_ITEMS.indexOf(item.itemId)
            if (position >= 0 && viewPager.currentItem != position) {
                viewPager.currentItem = position
                notifyDataSetChangedForHomeScreenPager()
            }
            position >= 0
        }
        // Counts may arrive as decimals: "3.0" gives a badge of 3 and "2.9" gives 2, while null,
        // "" or non-numeric text gives 0, which removes the badge.
        bagQuantity.observe(this) { quantity ->
            val count = quantity?.toDoubleOrNull()?.toInt() ?: 0
            if (count > 0) {
                bottomNavigation.getOrCreateBadge(R.id.navigation_bag).number = count
            } else {
                bottomNavigation.removeBadge(R.id.navigation_bag)
            }
        }
        // This must come after the listener is set, because setting selectedItemId fires the
        // listener and that is what moves the pager. The UpdateChecker listener is added before
        // fetch so that the result has somewhere to go.
        showTab(intent)
        // The app checks for an update each time the home screen starts.
        UpdateChecker.getInstance(this).apply { addListener(this@HomeScreenActivity) }.fetch()
    }

    /**
     * Below the remote minimum version an update is due: a forced one blocks the app until the user
     * goes to the store; an optional one is left to Play's in-app update, installed once downloaded.
     */
    override fun onConfigFetched(remoteConfig: FirebaseRemoteConfig) {
        // An empty string means no rule is configured, and nothing happens.
        val json = remoteConfig.getString(Constants.FirebaseRemoteConfig.KEY_FORCE_UPDATE)
        if (json.isEmpty()) return
        val rule = Gson().fromJson(json, FirebaseRemoteConfigObject::class.java)
        // With no known installed version or no minimum, no prompt is shown. Example: installed
        // 120 with minimum 125 prompts; 125 or higher returns here.
        val versionCode = VersionCodeHelper.getVersionCode(this, this) ?: return
        val minimum = rule.minimum_version ?: return
        if (versionCode >= minimum) return
        EventTracker.trackFlagEvent(this, rule.force_update_required, "shown")
        // The flag is compared with true, so a missing flag takes the optional path.
        if (rule.force_update_required == true) {
            // The dialog is not cancelable, so back or an outside touch cannot dismiss it; the
            // only way out is the update button.
            AlertDialog.Builder(this)
                .setTitle(R.string.title_update_available)
                .setMessage(R.string.title_update_required)
                .setCancelable(false)
                .setPositiveButton(R.string.title_update) { _, _ ->
                    EventTracker.trackFlagEvent(this, true, "update")
                    // The market URI opens this app's own store listing, built from packageName.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                }
                .show()
        } else {
            // The callback reaches the manager through the field and finishes the install once the
            // status is DOWNLOADED; it ignores other statuses.
            inAppUpdateManager = InAppUpdateManager(this) { status: Int ->
                if (status == InstallStatus.DOWNLOADED) inAppUpdateManager?.completeUpdate()
            }.also { it.start() }
        }
    }

    /**
     * A failed fetch shows no prompt, and the app carries on.
     */
    override fun onFailure() {}

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent runs the tab choice again, so a running home screen can be switched to the
        // cart.
        showTab(intent)
    }

    /** The tab asked for by the intent: the view pager extra, or the cart for the add-to-cart controller. */
    private fun showTab(intent: Intent?) {
        // A missing extra or a null intent means tab 0.
        var position = intent?.getIntExtra(Constants.Viewpager.currentItem, 0) ?: 0
        // The add-to-cart controller wins over any pager extra and opens the bag tab.
        if (intent?.getStringExtra(Constants.Controller.controllerName) == Constants.Controller.addToCartMenu) position = 2
        // Out-of-range values are clamped: 7 becomes 4 and -1 becomes 0.
        bottomNavigation.selectedItemId = TAB_ITEMS[position.coerceIn(0, TAB_ITEMS.size - 1)]
    }

    /** The home menu; the tabs' fragments hide what they don't show (navigation_notification). */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home_screen, menu)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A login started from a tab changes what the tabs show.
        if (resultCode == Activity.RESULT_OK) notifyDataSetChangedForHomeScreenPager()
    }

    /**
     * Hands out the live data itself, so a posted value reaches the badge observer.
     */
    fun bagQuantity(): MutableLiveData<String> = bagQuantity

    /** The referral programme settings from remote config, or null when none are set. */
    fun getReferralConfig(): FirebaseReferralConfig? {
        // Reads the shared remote config instance; getString gives an empty string for an unset
        // key, which maps to null.
        val json = FirebaseRemoteConfig.getInstance().getString(KEY_REFERRAL_CONFIG)
        return if (json.isEmpty()) null else Gson().fromJson(json, FirebaseReferralConfig::class.java)
    }

    /**
     * A plain findViewById, which returns null when the layout has no view with that id.
     */
    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    override fun setHomeFragment() {
        // Selecting the home item fires the navigation listener, which moves the pager to tab 0.
        bottomNavigation.selectedItemId = TAB_ITEMS[0]
    }

    override fun notifyDataSetChangedForHomeScreenPager() {
        // Called after each tab switch and after an OK activity result.
        pagerAdapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * The remote config key that holds the referral settings as JSON.
         */
        private const val KEY_REFERRAL_CONFIG = "referral_config"
        /**
         * showTab clamps its index into this list's range, and the bag entry at index 2 is the tab
         * the add-to-cart controller opens.
         */
        private val TAB_ITEMS = listOf(R.id.navigation_home, R.id.navigation_categories, R.id.navigation_bag, R.id.navigation_account, R.id.navigation_more)
    }
}
