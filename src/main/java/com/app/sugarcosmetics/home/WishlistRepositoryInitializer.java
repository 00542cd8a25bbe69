/*
 * Supplies WishlistRepository objects through Kotlin's Function0, so INSTANCE can stand where a ()
 * -> WishlistRepository is expected.
 */
package com.app.sugarcosmetics.home;

import com.app.sugarcosmetics.repository.WishlistRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless factory used by the lazy field in CartViewModel; each invoke returns a fresh
 * repository.
 */
final class WishlistRepositoryInitializer extends Lambda<WishlistRepository> implements
        Function0<WishlistRepository> {

    /**
     * Stateless and shared across every caller.
     */
    public static final WishlistRepositoryInitializer INSTANCE =
            new WishlistRepositoryInitializer();

    /**
     * Returns a fresh repository on every call, never a cached one.
     */
    @Override public final WishlistRepository invoke() {
        return new WishlistRepository();
    }

    WishlistRepositoryInitializer() {
        // Arity 0, because invoke takes no arguments.
        super(0);
    }
}
