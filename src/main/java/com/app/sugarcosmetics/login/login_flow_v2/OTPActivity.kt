/*
 * Runs the phone-login screens inside one container. onCreate reads the skip flag and the
 * post-login target from the intent and installs OTPFragment as the root; fragments then call back
 * through LoginFlowListener to show the OTP, sign-in or sign-up screens. onLoginSuccess uses the
 * stored target to pick a Navigator exit. Back and toolbar actions first check whether OTPFragment
 * is the current fragment: only there do they leave the flow, and elsewhere they pop the back
 * stack. Both fields are set only in onCreate, so every callback relies on it having run.
 */
package com.app.sugarcosmetics.login.login_flow_v2

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.local_storage.AuthTokens
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.local_storage.UserSession
import com.app.sugarcosmetics.controller.FragmentNavigator
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import kotlinx.android.synthetic.main.activity_otp.*

class OTPActivity : SugarActivity(), LoginFlowListener {

    // Null when the intent had no extras; all checks compare with true, so null behaves like
    // false.
    var skipButton: Boolean? = null
        private set
    private var proceedToPreviousScreen: String? = null

    /** Whether the user left the consent box (WhatsApp updates) checked. */
    fun isTrackingOptIn(): Boolean = Constants.whatsappUpdateEnabled == 1

    // The keyboard is hidden before the OTP fragment is added, so it does not stay over the new
    // screen.
    override fun showOtpScreen(bundle: Bundle?) {
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(container?.windowToken, 0)
        FragmentNavigator.instance.addFragment(
            this, R.id.container, OtpRecFragment(), bundle
        )
    }

    override fun showSignIn(bundle: Bundle) {
        FragmentNavigator.instance.replaceFragment(
            this, R.id.container, SignInFragment(), bundle
        )
    }

    // Every exit through finish, including the toolbar home button on OTPFragment, hides the
    // keyboard and reports RESULT_OK to the caller.
    override fun finish() {
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(container?.windowToken, 0)
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun showSignUp(bundle: Bundle?) {
        FragmentNavigator.instance.replaceFragmentWithBackStack(
            this, R.id.container, SignUpFragment(), bundle
        )
    }

    // equals on a nullable String returns false when the receiver is null and the constant is not,
    // so a missing extra falls through to handleLoginSuccess.
    override fun onLoginSuccess(userObject: UserSession, securityToken: AuthTokens) {
        when {
            proceedToPreviousScreen.equals(Constants.Activity.proceedToPreviousScreenAfterLogin) -> Navigator.instance.finishLoginWithResult(
                this, userObject, securityToken
            )
            proceedToPreviousScreen.equals(Constants.Fragment.cartFragment) -> Navigator.instance.openHomeAfterLogin(
                this, userObject, securityToken
            )
            else -> Navigator.instance.handleLoginSuccess(this, userObject, securityToken)
        }
    }

    // On the root OTPFragment with the skip flag set, back opens home instead of just closing this
    // screen.
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment is OTPFragment) {
            if (skipButton == true) {
                Navigator.instance.openHomeAndFinish(this)
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp)
        val bundle = intent.extras
        // getBoolean gives false when the key is absent; the value is null only when there are no
        // extras at all.
        skipButton = bundle?.getBoolean(Constants.Bundle.SKIP_BUTTON)
        proceedToPreviousScreen =
            intent.getStringExtra(Constants.Activity.proceedToPreviousScreenAfterLogin)
        setSupportActionBar(toolbar)
        if (skipButton == true) {
            EventTracker.trackEventAndReport(this, "login_page_view")
        }
        // The root fragment gets the same extras, so it sees the skip flag and target too.
        FragmentNavigator.instance.setRootFragment(
            this, R.id.container, OTPFragment(), intent.extras
        )

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_skip, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                val fragment = supportFragmentManager.findFragmentById(R.id.container)
                if (fragment is OTPFragment) {
                    finish()
                } else {
                    supportFragmentManager.popBackStackImmediate()
                }
            }
            R.id.navigation_skip -> {
                val fragment = supportFragmentManager.findFragmentById(R.id.container)
                if (fragment is OTPFragment) {
                    // Any stored session is cleared before going home, so skipping does not keep
                    // an earlier login.
                    SessionHelper.clearSession(this)
                    EventTracker.trackEventByName(
                        this, "opt_login_skipped"
                    )
                    Navigator.instance.openHomeAndFinish(this)
                } else {
                    supportFragmentManager.popBackStackImmediate()
                }
            }
        }
        // Returns true for any item, including ids not matched above.
        return true
    }
}
