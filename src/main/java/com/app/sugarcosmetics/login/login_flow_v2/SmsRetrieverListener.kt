/*
 * There are two outcomes: a success may still carry a null intent, while a timeout carries
 * nothing.
 */
package com.app.sugarcosmetics.login.login_flow_v2

import android.content.Intent

/**
 * Told by [SmsBroadcastReceiver] how the SMS User Consent request ended: with the consent screen's
 * intent, or timed out.
 */
interface SmsRetrieverListener {
    fun onSuccess(intent: Intent?)
    fun onFailure()
}
