/*
 * Ad kinds with fixed integer ids, SPONSORED 1 and AD 2, read through getTypeId.
 */
package com.velsalin.fireworklibrary;

public enum AdType {
    SPONSORED(1),
    AD(2);

    private final int typeId;

    public final int getTypeId() {
        return this.typeId;
    }

    private AdType(int id) {
        this.typeId = id;
    }
}
