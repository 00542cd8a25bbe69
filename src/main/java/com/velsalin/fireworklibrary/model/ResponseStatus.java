/*
 * Status strings VastParser places first in each result pair: valid, invalid or redirect.
 */
package com.velsalin.fireworklibrary.model;

public enum ResponseStatus {
    VALID("valid"),
    INVALID("invalid"),
    REDIRECT("redirect");

    private final String value;

    ResponseStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
