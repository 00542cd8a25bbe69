/*
 * Loads a playlist group and its playlists in pages through GraphQL. loadNextPage chooses the
 * first-page or after-cursor argument and builds the query; parseResponse then stores the group's
 * name, id, description and creator id, moves the cursor and finished flag on, and turns each
 * playlist edge into a PlaylistItem. The metadata fields are rewritten on every parsed page and
 * hold null or 0 until the first one.
 */
package com.velsalin.fireworklibrary;

import com.velsalin.fireworklibrary.model.ContentLoadedState;
import com.velsalin.fireworklibrary.model.EmptyState;
import com.velsalin.fireworklibrary.model.Error;
import com.velsalin.fireworklibrary.model.PlaylistItem;
import com.velsalin.fireworklibrary.model.Result2;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlaylistGroupLoader extends GraphQlPager<PlaylistItem> {

   
    private String name;
    private int groupId;
    private String description;
    private String creatorId;

    private Object queryPlaylistGroup(String playlistId, int first, String after, Continuation<? super Result2<? extends PlaylistItem>> continuation) {
        // after is spliced in as the whole argument list of playlistsConnection, so it must be a
        // full argument such as first: 10; each playlist asks for one video only, to get a
        // thumbnail.
        String qq = "{ \n" +
                "  playlistGroup(id: \"" + playlistId + "\") {\n" +
                "    ... on PlaylistGroup {\n" +
                "      creator {\n" +
                "        id\n" +
                "        avatarUrl\n" +
                "        followersCount\n" +
                "      }\n" +
                "      description\n" +
                "      id\n" +
                "      name\n" +
                "      \n" +
                "      playlistsConnection (" + after + ") {\n" +
                "        pageInfo {\n" +
                "          hasNextPage\n" +
                "          endCursor\n" +
                "        }\n" +
                "        \n" +
                "        edges { \n" +
                "          \n" +
                "          node {            \n" +
                "            id\n" +
                "            name\n" +
                "            \n" +
                "            videosConnection(first: 1 ) {\n" +
                "          \t\tedges {\n" +
                "                 node {\n" +
                "                \tthumbnailUrl\n" +
                "                }\n" +
                "              }    \n" +
                "            }\n" +
                "          }\n" +
                "        }\n" +
                "      }\n" +
                "      \n" +
                "    }\n" +
                "    ... on PlaylistGroupNotFoundError {\n" +
                "      message\n" +
                "    }\n" +
                "  }\n" +
                "}";
        return query(qq, continuation);
    }

    @Override
    public Result2<PlaylistItem> parseResponse(String json) {

        try {
            // A null or empty body yields an Error with an empty message instead of an exception.
            if (json == null || json.length() == 0) return new Error<>("");

            JSONObject jsonObject = new JSONObject(json);
            // A missing key throws JSONException: e.g. a PlaylistGroupNotFoundError reply carries
            // only message, so reading name fails and the exception reaches the caller.
            JSONObject groupObject = jsonObject.getJSONObject("data").getJSONObject("playlistGroup");

            this.name = groupObject.getString("name");
            // getInt also accepts a numeric string, so an id of "42" gives 42; any other id throws
            // JSONException.
            this.groupId = groupObject.getInt("id");
            this.description = groupObject.getString("description");
            this.creatorId = groupObject.getJSONObject("creator").getString("id");
            JSONObject playlistsObject = groupObject.getJSONObject("playlistsConnection");
            JSONArray playlists = playlistsObject.getJSONArray("edges");
            int length = playlists.length();

            // optString returns an empty string for a missing endCursor and the text null for a
            // JSON null one, so the cursor is never set to null here.
            setCursor(playlistsObject.getJSONObject("pageInfo").optString("endCursor"));

            // The text null therefore marks the last page; an empty cursor is not treated as
            // finished.
            setFinished(getCursor() == null || Intrinsics.areEqual(getCursor(), "null"));

            // A last page that still has edges returns its items; only the following loadNextPage
            // call returns EmptyState.
            if (isFinished() && playlists.length() <= 0) {
                return EmptyState.instance;
            }
            List<PlaylistItem> items = new ArrayList<PlaylistItem>();
            if (length > 0) {
                // Runs i from 0 to length - 1, breaking after the last index; the length check
                // above keeps it from reading index 0 of an empty array.
                for (int i = 0; ; i++) {
                    JSONObject node = playlists.getJSONObject(i).getJSONObject("node");
                    String id = node.getString("id");
                    String name = node.getString("name");

                    JSONArray videos = node.getJSONObject("videosConnection").getJSONArray("edges");

                    // A playlist with no videos keeps an empty thumbnail.
                    String thumbnail = "";
                    if (videos.length() > 0) {
                        thumbnail = videos.getJSONObject(0).getJSONObject("node").getString("thumbnailUrl");
                    }
                    items.add((new PlaylistItem(id, name, thumbnail, 0, 8, null)));
                    if (i + 1 >= length) {
                        break;
                    }
                }
            }
            return new ContentLoadedState<PlaylistItem>(items);
        } catch (Throwable e) {
            // Any Throwable, checked or not, is rethrown unchanged; the throw keyword only
            // satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(e);
        }
    }

    public final Object loadNextPage(String id, int first, Continuation<? super Result2<? extends PlaylistItem>> continuation) {
        if (this.isFinished()) {
            return EmptyState.instance;
        } else {
            if (this.getCursor() == null) {
                // The first request asks for 10 playlists; later pages pass no count.
                return this.queryPlaylistGroup(id, first, "first: 10", continuation);
            }
            // Later pages pass only the saved cursor, quoted, as the after argument.
            return this.queryPlaylistGroup(id, first, "after: \"" + this.getCursor() + "\"", continuation);
        }
    }

    public final String getName() {
        return this.name;
    }

    public final int getGroupId() {
        return this.groupId;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getCreatorId() {
        return this.creatorId;
    }

    // Rethrows checked JSON exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and the original exception keeps
        // its type and stack trace.
        throw (T) thrown;
    }
}
