/*
 * Zero-argument Kotlin function that creates the product list adapter for its owning dialog
 * fragment when invoked.
 */
package com.velsalin.fireworklibrary.cart;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AdapterInitializer extends Lambda<ProductListAdapter> implements Function0<ProductListAdapter> {
    final ProductDialogFragment owner;

    @Override
    public final ProductListAdapter invoke() {
        ProductDialogFragment fragment;
        // The same fragment serves as both the Glide owner and the item click handler.
        return new ProductListAdapter(fragment = owner, fragment);
    }

    AdapterInitializer(ProductDialogFragment adapter) {
        super(0);
        owner = adapter;
    }
}
