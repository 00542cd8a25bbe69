/*
 * Shares one token and one pixel URL through static fields, so every reference to INSTANCE reads
 * the same values; the setters store what they are given, null included, replacing the value for
 * all callers.
 */
package com.velsalin.fireworklibrary;

/**
 * Singleton holding the token and the pixel URL.
 */
public final class SdkConfig {

    private SdkConfig() {}

    private static String token = "";

    public final String getToken() {
        return token;
    }

    private static String pixelUrl = "https://events.tracking.example/";

    public final String getPixelUrl() {
        return pixelUrl;
    }

    public final void setToken(String str) {
        token = str;
    }

    public final void setPixelUrl(String str) {
        pixelUrl = str;
    }

    public static final SdkConfig INSTANCE = new SdkConfig();

}
