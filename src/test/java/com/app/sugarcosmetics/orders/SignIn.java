/*
 * Puts a seed customer into the signed-in state a login leaves. The stub server's session store
 * issues fresh access and refresh tokens for the customer looked up by id. Those tokens and the
 * profile fields are then written to the app's session storage, together with the customer id.
 * Tests call this before launching any screen, so screens find a session when they start.
 */
package com.app.sugarcosmetics.orders;

import android.content.Context;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.local_storage.AuthTokens;
import com.app.sugarcosmetics.local_storage.SessionHelper;
import com.app.sugarcosmetics.local_storage.SessionManager;
import com.app.sugarcosmetics.local_storage.UserSession;
import com.app.sugarcosmetics.stubserver.Sessions;
import com.app.sugarcosmetics.testsupport.StubServerRule;

import org.robolectric.RuntimeEnvironment;

/** Signs a seed customer in (5001 Asha, 5002 Vikram), as a login would leave the session. */
public final class SignIn {
    public static void asha(StubServerRule server) {
        customer(server, 5001, "asha@example.com", "Asha", "Rao", "9000000001");
    }

    public static void vikram(StubServerRule server) {
        customer(server, 5002, "vikram@example.com", "Vikram", "Shah", "9000000002");
    }

    private static void customer(StubServerRule server, long id, String email, String first, String last, String phone) {
        Context context = RuntimeEnvironment.getApplication();
        // The tokens come from the server's own session store, so requests the app makes with them
        // are recognised as this customer's.
        Sessions.Customer customer = server.get().sessions().issueTokens(server.get().sessions().customer(id));
        // The access token goes both into the user session and, with the refresh token, into
        // AuthTokens. The id is stored as text in the session and again as a number on the next
        // line.
        SessionHelper.INSTANCE.saveUserSession(context,
                new UserSession(email, null, null, first, last, Constants.LoginType.INSTANCE.getNORMAL(), customer.accessToken, String.valueOf(id), phone),
                new AuthTokens(customer.accessToken, customer.refreshToken));
        SessionManager.INSTANCE.saveCustomerId(context, id);
    }

    private SignIn() {
    }
}
