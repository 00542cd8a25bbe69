/*
 * Fetches Firebase Remote Config and reports the result to a RemoteConfigListener. The instance
 * method fetches, activates on success and then hands the config to the listener's
 * onConfigFetched. A failed fetch calls onFailure instead, so one of the two runs per call. The
 * static methods skip the listener and go through Companion.
 */
package com.app.sugarcosmetics.firebase;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class UpdateChecker {
    private final RemoteConfigListener listener;

    public static final FirebaseAnalyticsProvider Companion = new FirebaseAnalyticsProvider(null);

    public UpdateChecker(Context context, RemoteConfigListener onUpdateNeededListener) {
        this.listener = onUpdateNeededListener;
    }

    /**
     * The screens reach the remote config manager under these names; each gives a new manager.
     */
    public static RemoteConfigManager getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static RemoteConfigManager remoteConfig(Context context) {
        return Companion.getInstance(context);
    }

    public static RemoteConfigManager getRemoteConfig(Context context) {
        return Companion.getInstance(context);
    }

    public static RemoteConfigManager getManager(Context context) {
        return Companion.getInstance(context);
    }

    public static RemoteConfigManager getFirebaseInstance(Context context) {
        return Companion.getInstance(context);
    }

    /**
     * Fetches remote config for a screen that registers no listener of its own.
     */
    public static void checkForUpdate(Context context) {
        Companion.getInstance(context).fetch();
    }

    private static final void onFetchFailure(UpdateChecker updateChecker, Exception exc) {
        // The exception is dropped; the listener learns only that the fetch failed.
        updateChecker.listener.onFailure();
    }

    private static final void onFetchSuccess(FirebaseRemoteConfig remoteConfig, UpdateChecker updateChecker, Void result) {
        // A complete listener runs whether activation succeeds or fails, so the listener receives
        // the config in both cases.
        remoteConfig.activate().addOnCompleteListener(task ->
                updateChecker.listener.onConfigFetched(remoteConfig));
    }

    public final void checkForUpdate() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // A zero cache expiry asks the server each time instead of reusing cached values.
        Task<Void> fetchTask = remoteConfig.fetch(0L);
        final UpdateChecker updateChecker = this;
        fetchTask.addOnSuccessListener((OnSuccessListener<Void>) result -> onFetchSuccess(remoteConfig, updateChecker, result))
                .addOnFailureListener(exc -> onFetchFailure(updateChecker, exc));
    }
}
