/*
 * Each getInstance call returns a new RemoteConfigManager for the given context, so callers never
 * share listeners; the constructor keeps nothing from its argument.
 */
package com.app.sugarcosmetics.firebase;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * UpdateChecker's companion: hands out the remote config manager to Java callers
 * (UpdateChecker.Companion.getInstance).
 */
public final class FirebaseAnalyticsProvider {

    public FirebaseAnalyticsProvider(DefaultConstructorMarker marker) {
    }

    public final RemoteConfigManager getInstance(Context context) {
        return RemoteConfigManager.getInstance(context);
    }
}
