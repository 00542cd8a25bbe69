/*
 * Lazy factory body: each invoke asks ViewModelProviders for the owner fragment's
 * ProductViewModel, which returns the same instance for as long as the owner's store lives.
 */
package com.velsalin.fireworklibrary.cart;

import androidx.lifecycle.ViewModelProviders;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProductViewModelProvider extends Lambda<ProductViewModel> implements Function0<ProductViewModel> {
    ProductViewModelProvider(ProductDialogFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final ProductViewModel invoke() {
        return ViewModelProviders.of(this.owner).get(ProductViewModel.class);
    }

    final ProductDialogFragment owner;
}
