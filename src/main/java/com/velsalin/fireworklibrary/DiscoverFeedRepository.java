/*
 * Loads the discover feed page by page through GraphQL. fetchFeed returns EmptyState once the
 * inherited finished flag is set; until a cursor and feed id are both held it runs a mutation that
 * creates a discover feed and returns its first items, then it pages through that feed after the
 * stored cursor. fetchFeedDefault picks the page size from bit flags before calling fetchFeed, and
 * both queries go through the inherited query method with item fields from getQuery.
 */
package com.velsalin.fireworklibrary;

import com.velsalin.fireworklibrary.model.EmptyState;
import com.velsalin.fireworklibrary.model.FeedItem;
import com.velsalin.fireworklibrary.model.Result2;

import kotlin.coroutines.Continuation;

public final class DiscoverFeedRepository extends FeedResponseParser {

        private Object queryCreateDiscoverFeed( int first, Continuation<? super Result2<? extends FeedItem>> continuation) {
                // createDiscoverFeed takes no arguments, and unlike the channel feeds it has no
                // not-found branch, only Error; getQuery must close the edges, itemsConnection and
                // Feed blocks.
                String qq = "mutation {\n" +
                        "  createDiscoverFeed {\n" +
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
                        "  ... on Error{ \n" +
                        "   message\n" +
                        "   }\n" +
                        " }\n" +
                        "}";

                return this.query(qq, continuation);
        }

        // Page size defaults to 20 when bit 1 of the mask is set
        public static Object fetchFeedDefault(DiscoverFeedRepository repository, int first, Continuation continuation, int mask, Object marker) {
                // With mask 1 a passed first of 5 becomes 20; with mask 0 the 5 is kept.
                return repository.fetchFeed((mask & 1) != 0 ? 20 : first, continuation);
        }

        private Object queryFeed(int first, Continuation<? super Result2<? extends FeedItem>> continuation) {
                // logThread is called with the label createFeed before each paging query is built.
                FwSDK.INSTANCE.logThread("createFeed");
                // Continues the stored feed after the stored cursor; the braces balance only if
                // getQuery closes three of the five blocks opened before it.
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
         * Returns EmptyState directly when finished, otherwise what query returns under the Kotlin
         * suspend convention.
         */
        public final Object fetchFeed(int pageSize, Continuation<? super Result2<? extends FeedItem>> continuation) {

                if (this.isFinished()) return EmptyState.instance;

                // Only with both cursor and feed id set does it page; if either is null a new
                // discover feed is created.
                if (this.getCursor() != null && this.getFeedId() != null) {
                        return this.queryFeed(pageSize, continuation);
                }
                return this.queryCreateDiscoverFeed( pageSize, continuation);

        }

}
