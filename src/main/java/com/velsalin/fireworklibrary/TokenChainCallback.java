/*
 * Reacts to one ad-tag attempt. A non-null ad is pushed to the manager's feed emitter when one
 * exists; in every other case, showAdAt is called again with the same url and list and index + 1.
 */
package com.velsalin.fireworklibrary;

import com.velsalin.fireworklibrary.model.AdModel;

import io.reactivex.Emitter;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class TokenChainCallback implements FwSDK.AdResultCallback {

    final EmbedFeedViewModel manager;
    final String url;
    final ArrayList<AdTag> handlers;
    final int index;

    TokenChainCallback(EmbedFeedViewModel manager, String url, ArrayList<AdTag> handlers, int index)
    {
        this.manager = manager;
        this.url = url;
        this.handlers = handlers;
        this.index = index;
    }



    @Override
    public void onResult(@Nullable AdModel ad) {

        // With no feed listener, even a real ad moves the chain on to the next tag.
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
