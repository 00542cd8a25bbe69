/*
 * Supplies VastParser's require namespace; a null namespace matches any.
 */
package com.velsalin.fireworklibrary.model;

public abstract class VastXml {
    private static final String namespace = null;

    public static final String getNamespace() {
        return namespace;
    }
}
