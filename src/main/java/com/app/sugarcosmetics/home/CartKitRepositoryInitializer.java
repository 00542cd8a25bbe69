/*
 * Lets Kotlin code get CartKitRepository objects by calling INSTANCE as a () -> CartKitRepository
 * function.
 */
package com.app.sugarcosmetics.home;

import com.app.sugarcosmetics.repository.CartKitRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless factory used by the lazy field in CartViewModel; each invoke returns a fresh
 * repository.
 */
final class CartKitRepositoryInitializer extends Lambda<CartKitRepository> implements
        Function0<CartKitRepository> {

    /**
     * Stateless and shared, because there is nothing to keep per caller.
     */
    public static final CartKitRepositoryInitializer INSTANCE =
            new CartKitRepositoryInitializer();

    /**
     * Builds a new CartKitRepository every time; reusing it is up to whoever calls this.
     */
    @Override public final CartKitRepository invoke() {
        return new CartKitRepository();
    }

    CartKitRepositoryInitializer() {
        // Arity 0, because invoke takes no arguments.
        super(0);
    }
}
