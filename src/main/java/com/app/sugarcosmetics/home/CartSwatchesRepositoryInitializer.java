/*
 * Makes CartSwatchesRepository creation callable as a Kotlin () -> CartSwatchesRepository function
 * through INSTANCE.
 */
package com.app.sugarcosmetics.home;

import com.app.sugarcosmetics.repository.CartSwatchesRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless factory used by the lazy field in CartViewModel; each invoke returns a fresh
 * repository.
 */
final class CartSwatchesRepositoryInitializer extends Lambda<CartSwatchesRepository> implements
        Function0<CartSwatchesRepository> {

    /**
     * Has no fields, so one shared object covers every use.
     */
    public static final CartSwatchesRepositoryInitializer INSTANCE =
            new CartSwatchesRepositoryInitializer();

    /**
     * Every call returns a new repository; an earlier instance is never returned.
     */
    @Override public final CartSwatchesRepository invoke() {
        return new CartSwatchesRepository();
    }

    CartSwatchesRepositoryInitializer() {
        // Arity 0, because invoke takes no arguments.
        super(0);
    }
}
