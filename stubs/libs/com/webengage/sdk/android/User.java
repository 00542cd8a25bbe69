// Stand-in for the WebEngage SDK (com.webengage:android-sdk): not served by any registry here.
// Records how often the app logged the WebEngage user out.
package com.webengage.sdk.android;

import java.util.concurrent.atomic.AtomicInteger;

public class User {
    private final AtomicInteger logouts = new AtomicInteger();

    User() {
    }

    /**
     * Only counted here; WebEngage's logout ends the user session.
     */
    public void logout() {
        logouts.incrementAndGet();
    }

    public int getLogoutCount() {
        return logouts.get();
    }
}
