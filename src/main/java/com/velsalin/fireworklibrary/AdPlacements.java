/*
 * Keeps ad configs by placement name, along with an enabled switch that starts false and the
 * current placement name, which starts empty.
 */
package com.velsalin.fireworklibrary;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AdPlacements {
    private boolean enabled;
    private String currentPlacement = "";
    private final HashMap<String, AdConfig> ads = new HashMap();

    /**
     * Both arguments must be non-null; adding a second config under the same placement replaces
     * the first.
     */
    public final void addAd(String placement, AdConfig ad) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(ad, "ad");
        this.ads.put(placement, ad);
    }

    /**
     * Returns the live map, not a copy.
     */
    public final HashMap<String, AdConfig> getAds() {
        return this.ads;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getCurrentPlacement() {
        return this.currentPlacement;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setCurrentPlacement(String currentPlacement) {
        Intrinsics.checkNotNullParameter(currentPlacement, "<set-?>");
        this.currentPlacement = currentPlacement;
    }
}
