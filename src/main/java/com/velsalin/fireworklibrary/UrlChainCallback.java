/*
 * Receives the result of trying one ad tag. A delivered ad is emitted to the manager's feed
 * listener if that listener is set; otherwise the manager moves on to the next tag (index + 1) of
 * the same list.
 */
package com.velsalin.fireworklibrary;

import com.velsalin.fireworklibrary.model.AdModel;

import io.reactivex.Emitter;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class UrlChainCallback implements FwSDK.AdResultCallback {

    final EmbedFeedViewModel manager;
    final String url;
    final ArrayList<AdTag> handlers;
    final int index;

    UrlChainCallback(EmbedFeedViewModel manager, String url, ArrayList<AdTag> handlers, int index)
    {
        this.manager = manager;
        this.url = url;
        this.handlers = handlers;
        this.index = index;
    }



    @Override
    public void onResult(@Nullable AdModel ad) {

        // Stays false when the ad is null or the listener is null; both cases advance the chain.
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
