/*
 * Turns an integer code back into a ProductStep, with NONE for any code outside 1 to 3.
 */
package com.velsalin.fireworklibrary.cart;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProductStateFactory {
    public final ProductStep fromCode(int code) {
        byte step;
        switch (code) {
            case 1:
                step = 1;
                break;
            case 2:
                step = 2;
                break;
            case 3:
                step = 3;
                break;
            default:
                step = 0;
        }

        // Codes 1 to 3 index values() directly, which works because each step's declared position
        // equals its code; for example 2 gives PRODUCT_OPTIONS, while 0 or 7 give NONE.
        return step != 0 ? ProductStep.values()[code] : ProductStep.NONE;
    }

    private ProductStateFactory() {
    }

    /**
     * The marker argument is ignored; ProductStep uses this constructor for its shared factory.
     */
    public ProductStateFactory(DefaultConstructorMarker marker) {
        this();
    }
}
