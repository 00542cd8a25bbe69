/*
 * Shows no layout of its own. Because finish runs right after the start, the back button on the
 * OTP screen skips this activity.
 */
package com.app.sugarcosmetics.login

import android.content.Intent
import android.os.Bundle
import com.app.sugarcosmetics.login.login_flow_v2.OTPActivity
import com.app.sugarcosmetics.sugar_customs.SugarActivity

/**
 * Sign-up entry. Accounts are created through the phone login: a number the server does not know
 * leads on to the sign-up step, so this hands its extras (source screen, skip flag) to the OTP
 * flow and closes.
 */
class RegistrationActivity : SugarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val otpIntent = Intent(this, OTPActivity::class.java)
        // When there are no extras, the OTP screen starts without any.
        intent?.extras?.let { otpIntent.putExtras(it) }
        startActivity(otpIntent)
        // Closes only after the OTP screen has been started.
        finish()
    }
}
