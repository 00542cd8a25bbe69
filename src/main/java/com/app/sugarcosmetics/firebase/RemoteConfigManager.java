/*
 * Acts as the single RemoteConfigListener handed to UpdateChecker and fans each result out to its
 * own listener list. Its many register and fetch methods are aliases that reduce to addListener,
 * setListener or fetch. A result reaches only the listeners present when onConfigFetched or
 * onFailure runs, so register before fetching.
 */
package com.app.sugarcosmetics.firebase;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches remote config through UpdateChecker for one screen or adapter and hands the result to
 * every listener registered on it. Each getInstance call gives a new manager, so listeners of one
 * caller never receive another caller's fetch.
 */
public final class RemoteConfigManager implements RemoteConfigListener {
    private final Context context;
    /**
     * The list allows duplicates: adding the same listener twice makes it be called twice per
     * result.
     */
    private final List<RemoteConfigListener> listeners = new ArrayList<>();

    public RemoteConfigManager(Context context) {
        this.context = context;
    }

    public static RemoteConfigManager getInstance(Context context) {
        return new RemoteConfigManager(context);
    }

    public void addListener(RemoteConfigListener listener) {
        listeners.add(listener);
    }

    public void setListener(RemoteConfigListener listener) {
        // All earlier listeners are dropped. After addListener(a), addListener(b), setListener(c),
        // only c is called.
        listeners.clear();
        listeners.add(listener);
    }

    public void listenRemoteConfigChanges(RemoteConfigListener listener) {
        addListener(listener);
    }

    public void setOnOutOfStockLimitListener(RemoteConfigListener listener) {
        addListener(listener);
    }

    public void fetch() {
        // Every call builds its own UpdateChecker with this manager as callback, so two fetches
        // start two separate checks.
        new UpdateChecker(context, this).checkForUpdate();
    }

    public void fetchConfig() {
        fetch();
    }

    public void fetchRemoteConfig() {
        fetch();
    }

    public void init() {
        fetch();
    }

    @Override
    public void onConfigFetched(FirebaseRemoteConfig remoteConfig) {
        // Looping over a copy lets a listener add or remove listeners during the callback without
        // a ConcurrentModificationException.
        for (RemoteConfigListener listener : new ArrayList<>(listeners)) {
            listener.onConfigFetched(remoteConfig);
        }
    }

    @Override
    public void onFailure() {
        for (RemoteConfigListener listener : new ArrayList<>(listeners)) {
            listener.onFailure();
        }
    }
}
