/*
 * All state is one static HashMap that every caller shares through getAdCache. Each fetch method
 * starts a coroutine block for one kind of id: stream, channel or playlist group.
 */
package com.velsalin.fireworklibrary;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds an ad placement cache and loads ad placements.
 */
public final class AdRepository {

    public static final AdRepository INSTANCE = new AdRepository();

    /**
     * Static and unsynchronized; getAdCache returns this same map, so writes through it change the
     * shared cache.
     */
    private static final HashMap<String, AdPlacements> adCache = new HashMap<>();

    @NotNull
    public static final HashMap getAdCache() {
        return adCache;
    }

    /**
     * Kotlin suspend convention: the caller's continuation comes last, and the Object result is
     * either the AdPlacements value or a suspension marker. A null id is passed on as is.
     */
    @Nullable
    public final Object fetchAd(@Nullable String stream_id, @NotNull Continuation<? super AdPlacements> continuation) {
        return kotlinx.coroutines.p0.e(new AdConfigForAppLoader(stream_id, null), continuation);

    }

    @Nullable
    public final Object fetchAdAlt(@Nullable String channel_id, @NotNull Continuation<? super AdPlacements> continuation) {
        return kotlinx.coroutines.p0.e(new ChannelAdConfigFetch(channel_id, null), continuation);
    }

    @Nullable
    public final Object fetchAdFallback(@Nullable String playlist_group_id, @NotNull Continuation<? super AdPlacements> continuation) {
        return kotlinx.coroutines.p0.e(new PlaylistAdConfigCoroutine(playlist_group_id, null), continuation);
    }

    private AdRepository() {
    }
}
