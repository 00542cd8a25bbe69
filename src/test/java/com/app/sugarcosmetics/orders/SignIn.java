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

/** Signs the seed customer 5001 in, as a login would leave the session. */
public final class SignIn {
    public static void asha(StubServerRule server) {
        Context context = RuntimeEnvironment.getApplication();
        Sessions.Customer asha = server.get().sessions().issueTokens(server.get().sessions().customer(5001));
        SessionHelper.INSTANCE.saveUserSession(context,
                new UserSession("asha@example.com", null, null, "Asha", "Rao", Constants.LoginType.INSTANCE.getNORMAL(), asha.accessToken, "5001", "9000000001"),
                new AuthTokens(asha.accessToken, asha.refreshToken));
        SessionManager.INSTANCE.saveCustomerId(context, 5001L);
    }

    private SignIn() {
    }
}
