/*
 * Maps a response body to ad placements; parseResponse treats null as no ads.
 */
package com.velsalin.fireworklibrary;

import org.jetbrains.annotations.NotNull;

public interface AdProvider {
    AdPlacements findAd(@NotNull String body);
}
