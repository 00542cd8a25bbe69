package com.app.sugarcosmetics.firebase;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Callback for a remote config fetch. onFailure receives no exception detail. Listeners take the
 * fetched config under any of the three names; each passes it on to the next.
 */
public interface RemoteConfigListener {
    default void onConfigFetched(FirebaseRemoteConfig remoteConfig) { onRemoteConfigFetched(remoteConfig); }
    default void onRemoteConfigFetched(FirebaseRemoteConfig remoteConfig) { onRemoteConfigUpdated(remoteConfig); }
    default void onRemoteConfigUpdated(FirebaseRemoteConfig remoteConfig) { }
    void onFailure();
}
