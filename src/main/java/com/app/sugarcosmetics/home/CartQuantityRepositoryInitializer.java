/*
 * Wraps the CartQuantityRepository constructor in a Kotlin Function0, so INSTANCE works as a () ->
 * CartQuantityRepository value.
 */
package com.app.sugarcosmetics.home;

import com.app.sugarcosmetics.repository.CartQuantityRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless factory used by the lazy field in CartViewModel and CartQuantityViewModel; each invoke returns a fresh
 * repository.
 */
final class CartQuantityRepositoryInitializer extends Lambda<CartQuantityRepository> implements
        Function0<CartQuantityRepository> {

    /**
     * One shared object with no fields; everyone who holds it gets the same factory.
     */
    public static final CartQuantityRepositoryInitializer INSTANCE =
            new CartQuantityRepositoryInitializer();

    /**
     * A new repository is made per call, so two callers never share a repository through this
     * factory.
     */
    @Override public final CartQuantityRepository invoke() {
        return new CartQuantityRepository();
    }

    CartQuantityRepositoryInitializer() {
        // Arity 0, because invoke takes no arguments.
        super(0);
    }
}
