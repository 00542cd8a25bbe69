/*
 * Steps of the product selection flow, each carrying an integer code equal to its declared
 * position, with a shared factory mapping codes back.
 */
package com.velsalin.fireworklibrary.cart;

public enum ProductStep {
    NONE(0),
    PRODUCT_LIST(1),
    PRODUCT_OPTIONS(2),
    PRODUCT_OPTION_LIST(3);

    private final int code;
    public static final ProductStateFactory factory = new ProductStateFactory(null);

    ProductStep(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
