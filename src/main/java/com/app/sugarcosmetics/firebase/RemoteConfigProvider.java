/*
 * Static access to a new RemoteConfigManager per call, so each caller gets its own listener list.
 */
package com.app.sugarcosmetics.firebase;

import android.content.Context;

/**
 * Gives the checkout screen its remote config manager.
 */
public final class RemoteConfigProvider {

    private RemoteConfigProvider() { }

    public static RemoteConfigManager get(Context context) {
        return RemoteConfigManager.getInstance(context);
    }
}
