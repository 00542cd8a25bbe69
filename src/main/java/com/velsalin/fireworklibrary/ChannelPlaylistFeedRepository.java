/*
 * Loads a channel playlist's feed page by page through GraphQL. fetchFeed returns EmptyState once
 * the inherited finished flag is set; until a cursor and feed id are both held it runs a mutation
 * that creates the feed for the channel and playlist and asks for its first items, and afterwards
 * it reads the stored feed after the stored cursor. Both paths go through the inherited query
 * method, with item fields supplied by getQuery.
 */
package com.velsalin.fireworklibrary;

import com.velsalin.fireworklibrary.model.EmptyState;
import com.velsalin.fireworklibrary.model.FeedItem;
import com.velsalin.fireworklibrary.model.Result2;

import kotlin.coroutines.Continuation;

public final class ChannelPlaylistFeedRepository extends FeedResponseParser {

        private Object queryCreateChannelPlaylistFeed(String channelId, String playlistId, int first, Continuation<? super Result2<? extends FeedItem>> continuation) {
                // Five blocks are open before getQuery, which must close edges, itemsConnection
                // and Feed; the text after it adds the PlaylistNotFoundError and Error branches
                // and closes the mutation field and root.
                String qq = "mutation {\n" +
                        "  createChannelPlaylistFeed(channelId: \"" + channelId + "\", playlistId:\"" + playlistId + "\")  {\n" +
                        "  ... on Feed { \n" +
                        "     id\n" +
                        "    itemsConnection(first: " + first + ") {\n" +
                        "      pageInfo {\n" +
                        "\t\t\t\tstartCursor\n" +
                        "        endCursor\n" +
                        "        hasPreviousPage\n" +
                        "        hasNextPage\n" +
                        "      }\n" +
                        "      edges {\n" +
                        "        cursor\n" +
                        "        variant\n" +
                        getQuery() +
                        "  ... on PlaylistNotFoundError{ \n" +
                        "   message\n" +
                        " }\n" +
                        "  ... on Error{ \n" +
                        "   message\n" +
                        " }\n" +
                        " }\n" +
                        "}";

                return this.query(qq, continuation);
        }

        /**
         * Reads the already created feed by its stored id, starting after the stored cursor; the
         * FeedNotFoundError branch covers an id the server no longer knows.
         */
        private Object queryFeed(int first, Continuation<? super Result2<? extends FeedItem>> continuation) {
                String qq = "{\n" +
                        "  feed(id: \"" + getFeedId() + "\")\n" +
                        "  {\n" +
                        "    ... on Feed { \n" +
                        "      id\n" +
                        "      itemsConnection(first: " + first + ", after: \"" + getCursor() + "\") {\n" +
                        "        pageInfo {\n" +
                        "          startCursor\n" +
                        "          endCursor\n" +
                        "          hasPreviousPage\n" +
                        "          hasNextPage\n" +
                        "      \t}\n" +
                        "        edges {\n" +
                        "          cursor\n" +
                        "          variant\n" +
                        getQuery() +
                        "    ... on FeedNotFoundError {\n" +
                        "      message\n" +
                        "    }\n" +
                        "  ... on Error{ \n" +
                        "   message\n" +
                        "   }\n" +
                        "  }\n" +
                        "}";

                return this.query(qq, continuation);
        }

        /**
         * Returns EmptyState directly when finished, otherwise the value query produces under the
         * Kotlin suspend convention.
         */
        public final Object fetchFeed(String channelId, String playlistId, int pageSize, Continuation<? super Result2<? extends FeedItem>> continuation) {

                // Stops before building any request once the last page has been reached.
                if (this.isFinished()) return EmptyState.instance;

                // A page is read from an existing feed only when both cursor and feed id are set;
                // otherwise a fresh playlist feed is created with these ids.
                if (this.getCursor() != null && this.getFeedId() != null) {
                        return this.queryFeed(pageSize, continuation);
                }
                return this.queryCreateChannelPlaylistFeed(channelId, playlistId, pageSize, continuation);

        }

}
