/*
 * Handles the outcome of one ad-tag attempt in a chain. A delivered ad goes to the manager's feed
 * emitter; otherwise the manager is asked to try the tag at the next index of the same list.
 */
package com.velsalin.fireworklibrary;

import com.velsalin.fireworklibrary.model.AdModel;

import io.reactivex.Emitter;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

/**
 * Chain of Responsibility: falls through to the next ad tag when no ad was delivered.
 */
public final class ConfigChainCallback implements FwSDK.AdResultCallback {

    final EmbedFeedViewModel manager;
    final String url;
    final ArrayList<AdTag> handlers;
    final int index;

    ConfigChainCallback(EmbedFeedViewModel manager, String url, ArrayList<AdTag> handlers, int index)
    {
        this.manager = manager;
        this.url = url;
        this.handlers = handlers;
        this.index = index;
    }

    @Override
    public void onResult(@Nullable AdModel ad) {

        // A non-null ad still falls through to the next tag when the feed listener is null,
        // because emitted stays false.
        boolean emitted = false;
        if (ad != null) {
            Emitter<AdModel> listener = manager.getFeedListener();
            if(listener!=null) {
                listener.onNext(ad);
                emitted = true;
            }
        }
        if (!emitted) {
            manager.showAdAt(url, handlers, index + 1);
        }
    }
}
