/*
 * Singleton ad provider: findAd and fromRetrofitCall pass this instance and their input to
 * AdParser, and the three fetch methods run a loader block for the given id inside coroutineScope,
 * returning its ad placements.
 */
package com.velsalin.fireworklibrary;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScopeKt;

public final class RemoteDataSource implements AdProvider {

    private RemoteDataSource() {
    }

    @Override
    public AdPlacements findAd(String id) { return AdParser.parseAd(this, id); }

    public Object fetchChannel(String id, Continuation<? super AdPlacements> continuation) {
        // coroutineScope suspends until the block and all coroutines it starts finish, and a
        // failure in one cancels the rest and is rethrown to the caller.
        return CoroutineScopeKt.coroutineScope(new AdConfigLoader(id, null), continuation);
    }

    public Object fetchVideo(String id, Continuation<? super AdPlacements> continuation) {
        // Same pattern as fetchChannel, with a different loader block for the id.
        return CoroutineScopeKt.coroutineScope(new AdConfigChannelLoader(id, null), continuation);
    }

    public Object fetchPlaylist(String id, Continuation<? super AdPlacements> continuation) {
        return CoroutineScopeKt.coroutineScope(new AdConfigPlaylistLoader(id, null), continuation);
    }

    public AdPlacements fromRetrofitCall(retrofit2.k1<String> response) {
        return AdParser.parseResponse(this, response);
    }

    public static final RemoteDataSource INSTANCE = new RemoteDataSource();

}
