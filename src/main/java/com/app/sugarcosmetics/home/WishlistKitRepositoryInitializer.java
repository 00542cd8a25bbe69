/*
 * Exposes the WishlistKitRepository constructor as a Kotlin zero-argument function through the
 * shared INSTANCE.
 */
package com.app.sugarcosmetics.home;

import com.app.sugarcosmetics.repository.WishlistKitRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless factory used by the lazy field in CartViewModel; each invoke returns a fresh
 * repository.
 */
final class WishlistKitRepositoryInitializer extends Lambda<WishlistKitRepository> implements
        Function0<WishlistKitRepository> {

    /**
     * There is no state here, so one instance serves all callers.
     */
    public static final WishlistKitRepositoryInitializer INSTANCE =
            new WishlistKitRepositoryInitializer();

    /**
     * Each call yields a new WishlistKitRepository; keeping one is the caller's job.
     */
    @Override public final WishlistKitRepository invoke() {
        return new WishlistKitRepository();
    }

    WishlistKitRepositoryInitializer() {
        // Arity 0, because invoke takes no arguments.
        super(0);
    }
}
