/*
 * Loads a channel's personalized feed page by page through GraphQL. fetchFeed first returns
 * EmptyState once the inherited finished flag is set; while no cursor and feed id are both held it
 * sends a mutation that creates the feed and asks for its first items, and once both are set it
 * reads the next page of that feed after the cursor. Both queries send their text through the
 * inherited query method, and the item fields come from getQuery.
 */
package com.velsalin.fireworklibrary;

import com.velsalin.fireworklibrary.model.EmptyState;
import com.velsalin.fireworklibrary.model.FeedItem;
import com.velsalin.fireworklibrary.model.Result2;

import kotlin.coroutines.Continuation;

public final class ChannelPersonalizedFeedRepository extends FeedResponseParser {

        private Object queryCreateChannelPersonalizedFeed(String channelId, int first, Continuation<? super Result2<? extends FeedItem>> continuation) {
                // The text opens five blocks up to edges; getQuery must supply the item selection
                // and close the edges, itemsConnection and Feed blocks, since what follows closes
                // only the mutation field and the root.
                String qq = "mutation {\n" +
                        "  createChannelPersonalizedFeed(channelId: \"" + channelId + "\")  {\n" +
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
                        "  ... on ChannelNotFoundError{ \n" +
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
         * A plain query rather than a mutation: it reads the existing feed by stored id,
         * continuing after the stored cursor; getQuery must again close three blocks for the
         * braces to balance.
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
         * The Object return follows the Kotlin suspend convention: it is either EmptyState itself
         * or whatever query returns through the continuation.
         */
        public final Object fetchFeed(String channelId, int pageSize, Continuation<? super Result2<? extends FeedItem>> continuation) {

                // Checked first, so no request goes out after the last page.
                if (this.isFinished()) return EmptyState.instance;

                // Both values are needed; with only one of them set, a new personalized feed is
                // created instead.
                if (this.getCursor() != null && this.getFeedId() != null) {
                        return this.queryFeed(pageSize, continuation);
                }
                return this.queryCreateChannelPersonalizedFeed(channelId, pageSize, continuation);

        }

}
