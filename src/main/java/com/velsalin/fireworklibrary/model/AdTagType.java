/*
 * Ad response kinds, each with the marker text VastParser.detectType looks for in response lines.
 */
package com.velsalin.fireworklibrary.model;

public enum AdTagType {
    VAST("VAST"),
    VMAP("VMAP"),
    GOOGLE_CUSTOM("Playlist"),
    UNKNOW("unknow");

    private final String value;

    AdTagType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
