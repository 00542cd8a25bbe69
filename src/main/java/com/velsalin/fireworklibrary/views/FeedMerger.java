/*
 * Merges incoming feed results into the inherited buffer. Loaded content is appended with repeats
 * dropped by id. A none state empties the buffer and reports an expiry event, and any other state
 * is returned unchanged.
 */
package com.velsalin.fireworklibrary.views;

import com.velsalin.fireworklibrary.FwSDK;
import com.velsalin.fireworklibrary.model.ContentLoadedState;
import com.velsalin.fireworklibrary.model.Error;
import com.velsalin.fireworklibrary.model.FeedItem;
import com.velsalin.fireworklibrary.model.NoneState;
import com.velsalin.fireworklibrary.model.Result2;

import java.util.List;

public abstract class FeedMerger extends FeedBuffer<FeedItem> {

    public FeedMerger(int capacity) {
        super(capacity);
    }

    /**
     * @param feed Incoming data
     * @return State of the FeedBuffer after the incoming data has been merged in.
     */
    public Result2<FeedItem> mergeFeed(Result2<FeedItem> feed) {
        if (feed instanceof ContentLoadedState) {
            for (FeedItem item : (List<FeedItem>) ((ContentLoadedState) feed).getItems()) {
                // An id seen in an earlier merge or earlier in this batch is skipped; e.g. ids a,b
                // then b,c leaves a,b,c.
                if (!getSeenIds().contains(item.getId())) {
                    getItems().add(item);
                    getSeenIds().add(item.getId());
                }
            }
            // The returned state wraps the whole accumulated list, not only the new page.
            feed = new ContentLoadedState<>(getItems());
        } else if (feed instanceof NoneState) {
            // Items and ids are cleared together so the id set never refers to dropped items.
            getItems().clear();
            getSeenIds().clear();
            // The buffer's capacity is what gets passed as the id to getOrCreatePlayer.
            FwSDK.INSTANCE.trackEvent("feed:feed_id_expired", "embed_player",
                    FwSDK.INSTANCE.getOrCreatePlayer(getCapacity(), null), null, 0);
        } else {
            boolean isError = feed instanceof Error;
        }
        return feed;
    }
}
