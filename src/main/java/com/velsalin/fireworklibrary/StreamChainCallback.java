/*
 * Callback for one step of an ad-tag fallback chain. When an ad is delivered and the manager has a
 * feed listener, the ad is emitted to it; otherwise the manager retries with the tag after index
 * in the same handlers list.
 */
package com.velsalin.fireworklibrary;

import com.velsalin.fireworklibrary.model.AdModel;

import io.reactivex.Emitter;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class StreamChainCallback implements FwSDK.AdResultCallback {

    final EmbedFeedViewModel manager;
    final String url;
    final ArrayList<AdTag> handlers;
    final int index;

    StreamChainCallback(EmbedFeedViewModel manager, String url, ArrayList<AdTag> handlers, int index)
    {
        this.manager = manager;
        this.url = url;
        this.handlers = handlers;
        this.index = index;
    }



    @Override
    public void onResult(@Nullable AdModel ad) {

        // A missing feed listener is handled like a missing ad.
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
