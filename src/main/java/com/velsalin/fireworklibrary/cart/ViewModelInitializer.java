/*
 * Zero-argument Kotlin function that returns the cart view model scoped to the fragment's
 * activity.
 */
package com.velsalin.fireworklibrary.cart;

import androidx.lifecycle.ViewModelProviders;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewModelInitializer extends Lambda<CartViewModel> implements Function0<CartViewModel> {
    final ProductDialogFragment owner;

    @Override
    public final CartViewModel invoke() {
        // Activity scope lets fragments of one activity share an instance; requireActivity throws
        // if the fragment is detached.
        return ViewModelProviders.of(owner.requireActivity()).get(CartViewModel.class);
    }

    ViewModelInitializer(ProductDialogFragment model) {
        super(0);
        owner = model;
    }
}
