package com.app.sugarcosmetics.firebase;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Callback for a remote config fetch. onFailure receives no exception detail.
 */
public interface RemoteConfigListener {
    void onConfigFetched(FirebaseRemoteConfig remoteConfig);
    void onFailure();
}
