// Stand-in for the phone's text messages and Play services' SMS User Consent: neither can be had under
// Robolectric. Each text the stand-in server sends is announced to the app as the SMS Retriever would
// (SMS_RETRIEVED_ACTION with a consent intent); the consent prompt is answered "allow" and hands the
// text back.
package com.app.sugarcosmetics.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.app.sugarcosmetics.stubserver.StubServer;
import com.app.sugarcosmetics.stubserver.routes.NavRoutes;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

public final class DeviceSms {
    private int delivered;

    /** Announces each text sent since the last call; true when one was. */
    public boolean deliver(StubServer server) {
        List<String> sent = NavRoutes.of(server).sentMessages();
        boolean any = false;
        while (delivered < sent.size()) {
            Application app = RuntimeEnvironment.getApplication();
            Intent consent = new Intent(app, ConsentPrompt.class).putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sent.get(delivered++));
            Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                    .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                    .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent);
            app.sendBroadcast(retrieved, SmsRetriever.SEND_PERMISSION);
            any = true;
        }
        return any;
    }

    /** The consent prompt, answered "allow": returns the message it was given. */
    public static class ConsentPrompt extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(RESULT_OK, new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, getIntent().getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)));
            finish();
        }
    }
}
