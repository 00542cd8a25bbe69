/*
 * Abstract base declaring a final getItems method returning List<Object>.
 */
package com.velsalin.fireworklibrary.model;

import java.util.List;

public abstract class ItemList {
    public final List<Object> getItems() {
        throw null;
    }
}
