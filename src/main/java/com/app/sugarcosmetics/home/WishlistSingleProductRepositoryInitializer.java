/*
 * Packages construction of a WishlistSingleProductRepository as a Kotlin zero-argument function,
 * so code that wants a () -> WishlistSingleProductRepository can take INSTANCE.
 */
package com.app.sugarcosmetics.home;

import com.app.sugarcosmetics.repository.WishlistSingleProductRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless factory used by the lazy field in CartViewModel; each invoke returns a fresh
 * repository.
 */
final class WishlistSingleProductRepositoryInitializer extends Lambda<WishlistSingleProductRepository> implements
        Function0<WishlistSingleProductRepository> {

    /**
     * Holds no fields, so one shared object is all that is needed.
     */
    public static final WishlistSingleProductRepositoryInitializer INSTANCE =
            new WishlistSingleProductRepositoryInitializer();

    /**
     * Each invocation builds a separate repository, so a caller that calls it twice gets two
     * instances.
     */
    @Override public final WishlistSingleProductRepository invoke() {
        return new WishlistSingleProductRepository();
    }

    WishlistSingleProductRepositoryInitializer() {
        // Arity 0, because invoke takes no arguments.
        super(0);
    }
}
