/*
 * Receives SMS Retriever broadcasts from the consent flow and reports the result to
 * smsBroadcastReceiverListener. A SUCCESS status hands over the consent intent, and a TIMEOUT
 * calls onFailure. Any other status code or action is ignored. The lateinit listener must be
 * assigned before the first broadcast arrives.
 */
package com.app.sugarcosmetics.login.login_flow_v2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsBroadcastReceiver : BroadcastReceiver() {

    lateinit var smsBroadcastReceiverListener: SmsRetrieverListener

    override fun onReceive(context: Context?, intent: Intent?) {

        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras = intent.extras
            // The cast assumes that every SMS_RETRIEVED_ACTION broadcast carries a Status in its
            // extras.
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status

            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    smsBroadcastReceiverListener.onSuccess(consentIntent)
                }
                CommonStatusCodes.TIMEOUT -> {
                    smsBroadcastReceiverListener.onFailure()
                }
            }
        }
    }


}
