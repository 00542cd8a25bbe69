/*
 * Supplies AddToWishlistRepository objects through Kotlin's Function0 interface, so INSTANCE can
 * stand in for a () -> AddToWishlistRepository lambda.
 */
package com.app.sugarcosmetics.home;

import com.app.sugarcosmetics.repository.AddToWishlistRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless factory used by the lazy field in CartViewModel; each invoke returns a fresh
 * repository.
 */
final class AddToWishlistRepositoryInitializer extends Lambda<AddToWishlistRepository> implements
        Function0<AddToWishlistRepository> {

    /**
     * A shared instance with no fields; making more instances would add nothing.
     */
    public static final AddToWishlistRepositoryInitializer INSTANCE =
            new AddToWishlistRepositoryInitializer();

    /**
     * Each call returns a brand-new repository, never one from an earlier call.
     */
    @Override public final AddToWishlistRepository invoke() {
        return new AddToWishlistRepository();
    }

    AddToWishlistRepositoryInitializer() {
        // Arity 0, because invoke takes no arguments.
        super(0);
    }
}
