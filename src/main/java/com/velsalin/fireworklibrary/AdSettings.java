/*
 * Holds ad settings in static fields behind the single INSTANCE, so every caller sees the same
 * values: an ad type id that starts as SPONSORED's id of 1, and an enabled flag that starts false.
 */
package com.velsalin.fireworklibrary;

public final class AdSettings {
    private static int adType = AdType.SPONSORED.getTypeId();
    private static boolean enabled = false;

    public final int getAdType() {
        return adType;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    private AdSettings() {}

    public final void setAdType(int type){
        adType = type;
    }

    public static final AdSettings INSTANCE = new AdSettings();
}
