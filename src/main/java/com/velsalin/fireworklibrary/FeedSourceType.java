/*
 * Feed source kinds, each pairing a fixed id from 1 to 5 with a label string; Companion is built
 * with a null argument.
 */
package com.velsalin.fireworklibrary;

public enum FeedSourceType {
    DISCOVER(1, "discover"),
    CHANNEL(2, "channel"),
    PLAYLIST(3, "playlist"),
    HASHTAG(4, "hashtag_popular"),
    PLAYLIST_GROUP(5, "playlist_group");


    private final int sourceId;

    private String label;

    public final String getLabel() {
        return label;
    }

    public final int getSourceId() {
        return sourceId;
    }


    public static final FeedSourceTypeCompanion Companion = new FeedSourceTypeCompanion(null);

    private FeedSourceType(int id, String l) {
        this.sourceId = id;
        this.label = l;
    }
}
