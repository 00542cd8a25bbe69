// Stand-in for the video library's API server (com.velsalin.fireworklibrary): OAuth token, feed GraphQL, events.
package com.app.sugarcosmetics.stubserver.routes;

import com.app.sugarcosmetics.stubserver.Exchange;
import com.app.sugarcosmetics.stubserver.Reply;
import com.app.sugarcosmetics.stubserver.Routes;
import com.app.sugarcosmetics.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The video library's server, on seed data stubs/data/videos.json. The library reaches it at
 * DeviceInfo's base URL (system property firework.base_url):
 * <ul>
 * <li>POST /oauth/token: form grant_type=refresh_token, client_id, refresh_token. A registered
 * client with an empty refresh token starts a new guest session; a refresh token issued here is
 * exchanged for new tokens (the old pair stops working); anything else is refused.</li>
 * <li>POST /graphiql: the feed queries the library sends (createDiscoverFeed,
 * createChannelPersonalizedFeed, createChannelPlaylistFeed, feed(id) paging by cursor,
 * playlistGroup(id)), with the bearer access token in Authorization.</li>
 * <li>GET /api/ad_setting: no ads are configured here (an empty answer).</li>
 * <li>POST /api/player_urls: the stream address of a seed video.</li>
 * <li>GET /trk/{event_type}: the event pixels (session, launch, feed and player events) with their
 * fields as query parameters (firework.pixel_url points the library here).</li>
 * <li>The event endpoints (embed instances, views, impressions, scroll, picks, shares): accepted
 * and kept in {@link StubServer#requests()}.</li>
 * </ul>
 */
public final class VideoRoutes implements Routes {

    private static final Pattern CHANNEL_FEED = Pattern.compile("createChannelPersonalizedFeed\\(channelId:\\s*\"([^\"]*)\"\\)");
    private static final Pattern PLAYLIST_FEED = Pattern.compile("createChannelPlaylistFeed\\(channelId:\\s*\"([^\"]*)\",\\s*playlistId:\\s*\"([^\"]*)\"\\)");
    private static final Pattern FEED = Pattern.compile("\\bfeed\\(id:\\s*\"([^\"]*)\"\\)");
    private static final Pattern GROUP = Pattern.compile("playlistGroup\\(id:\\s*\"([^\"]*)\"\\)");
    private static final Pattern ITEMS = Pattern.compile("itemsConnection\\(first:\\s*(\\d+)(?:,\\s*after:\\s*\"([^\"]*)\")?\\)");
    private static final Pattern PLAYLISTS = Pattern.compile("playlistsConnection\\s*\\(\\s*(?:first:\\s*(\\d+)|after\\s*:\\s*\"?([^\")\\s]*)\"?)\\s*\\)");
    private static final int GROUP_PAGE = 10;

    /** One issued session: its access token and refresh token, both valid until replaced. */
    private static final class Grant {
        final String clientId;
        final String accessToken = UUID.randomUUID().toString().replace("-", "");
        final String refreshToken = UUID.randomUUID().toString().replace("-", "");
        final long expiresAt;

        Grant(String clientId, long lifetimeSeconds) {
            this.clientId = clientId;
            this.expiresAt = System.currentTimeMillis() + lifetimeSeconds * 1000;
        }
    }

    private final Map<String, Grant> byAccess = new HashMap<>();
    private final Map<String, Grant> byRefresh = new HashMap<>();
    /** Feeds created by the create* mutations: feed id to the ordered video ids it pages through. */
    private final Map<String, List<String>> feeds = new HashMap<>();
    private int feedCount;
    private StubServer server;

    @Override
    public void register(StubServer s) {
        server = s;
        s.openRoute("POST", "/oauth/token", this::token);
        s.openRoute("POST", "/graphiql", this::graphql);
        s.openRoute("GET", "/api/ad_setting", ex -> Reply.status(200, ""));
        s.openRoute("POST", "/api/player_urls", this::playerUrl);
        s.openRoute("GET", "/trk/{event}", ex -> Reply.status(200, ""));
        for (String path : new String[]{"/api/embed_instances", "/api/thumbnail_impressions", "/api/cta_impressions",
                "/api/videos/scroll_videos", "/api/videos/scroll_end_videos", "/api/videos/{id}/views",
                "/api/videos/{id}/picked_videos", "/api/videos/{id}/shares", "/api/videos/{id}/engagements"}) {
            s.openRoute("POST", path, this::event);
        }
    }

    private JsonObject seed() {
        return server.store().file("videos");
    }

    // ---- OAuth ----

    private synchronized Reply token(Exchange ex) {
        Map<String, String> form = form(ex.body);
        if (!"refresh_token".equals(form.get("grant_type"))) return error(400, "unsupported_grant_type");
        String clientId = form.getOrDefault("client_id", "");
        if (!isClient(clientId)) return error(401, "invalid_client");
        String refresh = form.getOrDefault("refresh_token", "");
        if (!refresh.isEmpty()) {
            Grant old = byRefresh.get(refresh);
            if (old == null || !old.clientId.equals(clientId)) return error(400, "invalid_grant");
            byRefresh.remove(old.refreshToken);
            byAccess.remove(old.accessToken);
        }
        long lifetime = seed().get("tokenLifetimeSeconds").getAsLong();
        Grant grant = new Grant(clientId, lifetime);
        byAccess.put(grant.accessToken, grant);
        byRefresh.put(grant.refreshToken, grant);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", grant.accessToken);
        o.addProperty("refresh_token", grant.refreshToken);
        o.addProperty("token_type", "bearer");
        o.addProperty("token_expires_in", lifetime);
        o.addProperty("refresh_token_expires_in", 60L * 24 * 3600);
        return Reply.ok(o);
    }

    private boolean isClient(String clientId) {
        for (JsonElement c : seed().getAsJsonArray("clients")) {
            if (c.getAsJsonObject().get("clientId").getAsString().equals(clientId)) return true;
        }
        return false;
    }

    /** The session of the "bearer token" Authorization header, if its access token is live. */
    private synchronized boolean authorized(Exchange ex) {
        String auth = ex.header("Authorization");
        if (auth == null) return false;
        String token = auth.replaceFirst("(?i)^bearer\\s+", "").trim();
        Grant g = byAccess.get(token);
        return g != null && g.expiresAt > System.currentTimeMillis();
    }

    private static Reply error(int status, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        return Reply.json(status, o);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> m = new LinkedHashMap<>();
        if (body == null) return m;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---- GraphQL ----

    private synchronized Reply graphql(Exchange ex) {
        if (!authorized(ex)) return error(401, "invalid_token");
        String q = ex.body == null ? "" : ex.body;
        JsonObject data = new JsonObject();
        Matcher m;
        if (q.contains("createDiscoverFeed")) {
            data.add("createDiscoverFeed", newFeed(allVideoIds(), q));
        } else if ((m = CHANNEL_FEED.matcher(q)).find()) {
            JsonObject channel = channel(m.group(1));
            data.add("createChannelPersonalizedFeed", channel == null ? message("Channel not found.")
                    : newFeed(ids(channel.getAsJsonArray("videos")), q));
        } else if ((m = PLAYLIST_FEED.matcher(q)).find()) {
            JsonObject playlist = playlist(m.group(1), m.group(2));
            data.add("createChannelPlaylistFeed", playlist == null ? message("Playlist not found.")
                    : newFeed(ids(playlist.getAsJsonArray("videos")), q));
        } else if ((m = GROUP.matcher(q)).find()) {
            JsonObject group = group(m.group(1));
            data.add("playlistGroup", group == null ? message("Playlist group not found.") : groupPage(group, q));
        } else if ((m = FEED.matcher(q)).find()) {
            String id = m.group(1);
            List<String> feed = feeds.get(id);
            data.add("feed", feed == null ? message("Feed not found.") : page(id, feed, q));
        } else {
            JsonObject err = new JsonObject();
            JsonArray errors = new JsonArray();
            JsonObject e = new JsonObject();
            e.addProperty("message", "Unknown query");
            errors.add(e);
            err.add("errors", errors);
            return Reply.json(400, err);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.ok(o);
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private JsonObject newFeed(List<String> videoIds, String query) {
        String id = "feed-" + (++feedCount);
        feeds.put(id, videoIds);
        return page(id, videoIds, query);
    }

    /** One page of a feed: "first" items after the "after" cursor (a position in the feed). */
    private JsonObject page(String feedId, List<String> videoIds, String query) {
        Matcher m = ITEMS.matcher(query);
        int first = 10;
        int start = 0;
        if (m.find()) {
            first = Integer.parseInt(m.group(1));
            if (m.group(2) != null) start = cursor(m.group(2));
        }
        int end = Math.min(videoIds.size(), start + first);
        JsonArray edges = new JsonArray();
        for (int i = start; i < end; i++) {
            JsonObject video = video(videoIds.get(i));
            if (video == null) continue;
            JsonObject edge = new JsonObject();
            edge.addProperty("cursor", String.valueOf(i + 1));
            edge.add("variant", video.get("variant"));
            edge.add("node", node(video));
            edges.add(edge);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("startCursor", String.valueOf(start));
        boolean more = end < videoIds.size();
        if (more) pageInfo.addProperty("endCursor", String.valueOf(end)); else pageInfo.add("endCursor", JsonNull.INSTANCE);
        pageInfo.addProperty("hasPreviousPage", start > 0);
        pageInfo.addProperty("hasNextPage", more);
        JsonObject connection = new JsonObject();
        connection.add("pageInfo", pageInfo);
        connection.add("edges", edges);
        JsonObject feed = new JsonObject();
        feed.addProperty("id", feedId);
        feed.add("itemsConnection", connection);
        return feed;
    }

    private static int cursor(String text) {
        try {
            return Math.max(0, Integer.parseInt(text.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A video as the library selects it, with its media served from this server. */
    private JsonObject node(JsonObject video) {
        JsonObject n = video.deepCopy();
        String id = video.get("id").getAsString();
        String media = server.baseUrl() + "/fw/media/" + id;
        n.addProperty("thumbnailUrl", media + "/thumbnail.jpg");
        n.addProperty("webShareUrl", server.baseUrl() + "/fw/videos/" + id);
        n.addProperty("engagementUrl", server.baseUrl() + "/api/videos/" + id + "/engagements");
        JsonArray files = new JsonArray();
        JsonObject file = new JsonObject();
        file.addProperty("fileUrl", media + "/video.mp4");
        file.add("width", video.get("width"));
        file.add("height", video.get("height"));
        file.addProperty("format", "hevc");
        file.addProperty("hasWatermark", false);
        files.add(file);
        n.add("videoFiles", files);
        JsonArray posters = new JsonArray();
        JsonObject poster = new JsonObject();
        poster.addProperty("id", id + "-poster");
        poster.addProperty("format", "jpg");
        poster.addProperty("url", media + "/thumbnail.jpg");
        posters.add(poster);
        n.add("videoPosters", posters);
        return n;
    }

    private JsonObject groupPage(JsonObject group, String query) {
        JsonArray playlists = group.getAsJsonArray("playlists");
        Matcher m = PLAYLISTS.matcher(query);
        int first = GROUP_PAGE;
        int start = 0;
        if (m.find()) {
            if (m.group(1) != null) first = Integer.parseInt(m.group(1));
            else if (m.group(2) != null) start = cursor(m.group(2));
        }
        int end = Math.min(playlists.size(), start + first);
        JsonArray edges = new JsonArray();
        for (int i = start; i < end; i++) {
            JsonObject ref = playlists.get(i).getAsJsonObject();
            JsonObject playlist = playlist(ref.get("channelId").getAsString(), ref.get("playlistId").getAsString());
            if (playlist == null) continue;
            JsonArray videos = new JsonArray();
            JsonArray ids = playlist.getAsJsonArray("videos");
            if (ids.size() > 0) {
                JsonObject v = new JsonObject();
                v.addProperty("thumbnailUrl", server.baseUrl() + "/fw/media/" + ids.get(0).getAsString() + "/thumbnail.jpg");
                JsonObject edge = new JsonObject();
                edge.add("node", v);
                videos.add(edge);
            }
            JsonObject videosConnection = new JsonObject();
            videosConnection.add("edges", videos);
            JsonObject node = new JsonObject();
            node.add("id", playlist.get("id"));
            node.add("name", playlist.get("name"));
            node.add("videosConnection", videosConnection);
            JsonObject edge = new JsonObject();
            edge.add("node", node);
            edges.add(edge);
        }
        JsonObject pageInfo = new JsonObject();
        boolean more = end < playlists.size();
        pageInfo.addProperty("hasNextPage", more);
        if (more) pageInfo.addProperty("endCursor", String.valueOf(end)); else pageInfo.add("endCursor", JsonNull.INSTANCE);
        JsonObject connection = new JsonObject();
        connection.add("pageInfo", pageInfo);
        connection.add("edges", edges);
        JsonObject g = new JsonObject();
        g.add("id", group.get("id"));
        g.add("name", group.get("name"));
        g.add("description", group.get("description"));
        g.add("creator", group.get("creator"));
        g.add("playlistsConnection", connection);
        return g;
    }

    private List<String> allVideoIds() {
        List<String> ids = new ArrayList<>();
        for (JsonElement v : seed().getAsJsonArray("videos")) ids.add(v.getAsJsonObject().get("id").getAsString());
        return ids;
    }

    private static List<String> ids(JsonArray array) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : array) ids.add(e.getAsString());
        return ids;
    }

    private JsonObject video(String id) {
        for (JsonElement v : seed().getAsJsonArray("videos")) {
            if (v.getAsJsonObject().get("id").getAsString().equals(id)) return v.getAsJsonObject();
        }
        return null;
    }

    private JsonObject channel(String id) {
        for (JsonElement c : seed().getAsJsonArray("channels")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(id)) return c.getAsJsonObject();
        }
        return null;
    }

    private JsonObject playlist(String channelId, String playlistId) {
        JsonObject channel = channel(channelId);
        if (channel == null) return null;
        for (JsonElement p : channel.getAsJsonArray("playlists")) {
            if (p.getAsJsonObject().get("id").getAsString().equals(playlistId)) return p.getAsJsonObject();
        }
        return null;
    }

    private JsonObject group(String id) {
        for (JsonElement g : seed().getAsJsonArray("playlistGroups")) {
            if (g.getAsJsonObject().get("id").getAsString().equals(id)) return g.getAsJsonObject();
        }
        return null;
    }

    // ---- player ----

    /** The address a player streams a video from: {"url": ...}; 404 for a video not in the seed. */
    private Reply playerUrl(Exchange ex) {
        JsonObject body = ex.json();
        String id = body.has("video_id") ? body.get("video_id").getAsString() : "";
        if (video(id) == null) return error(404, "video_not_found");
        JsonObject o = new JsonObject();
        o.addProperty("url", server.baseUrl() + "/fw/media/" + id + "/video.mp4");
        return Reply.ok(o);
    }

    // ---- events ----

    private Reply event(Exchange ex) {
        return Reply.json(201, new JsonObject());
    }
}
