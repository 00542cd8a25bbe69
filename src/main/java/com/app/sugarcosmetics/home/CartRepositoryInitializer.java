/*
 * Supplies new CartRepository objects through Kotlin's Function0 interface by way of the shared
 * INSTANCE.
 */
package com.app.sugarcosmetics.home;

import com.app.sugarcosmetics.repository.CartRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless factory used by the lazy field in DiscountViewModel; each invoke returns a fresh
 * repository.
 */
final class CartRepositoryInitializer extends Lambda<CartRepository> implements
        Function0<CartRepository> {

    /**
     * No state lives here, so a single instance is reused everywhere.
     */
    public static final CartRepositoryInitializer INSTANCE =
            new CartRepositoryInitializer();

    /**
     * Constructs a fresh CartRepository per call; caching it is up to the caller.
     */
    @Override public final CartRepository invoke() {
        return new CartRepository();
    }

    CartRepositoryInitializer() {
        // Arity 0, because invoke takes no arguments.
        super(0);
    }
}
