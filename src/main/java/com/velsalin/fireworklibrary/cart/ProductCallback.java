/*
 * Contract for delivering the products for a uid and checking whether an option value of a variant
 * is valid.
 */
package com.velsalin.fireworklibrary.cart;

import com.velsalin.fireworklibrary.model.Product2;

import java.util.List;

public interface ProductCallback {
    void onProducts(String uid, List<Product2> products);

    boolean isVariantValid(String uid, String variantKey, String OptionValue);
}
