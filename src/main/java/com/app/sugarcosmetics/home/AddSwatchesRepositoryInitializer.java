/*
 * Turns construction of an AddSwatchesRepository into a Kotlin Function0 value, so Kotlin code can
 * treat INSTANCE as a () -> AddSwatchesRepository.
 */
package com.app.sugarcosmetics.home;

import com.app.sugarcosmetics.repository.AddSwatchesRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless factory used by the lazy field in AddToCartViewModel; each invoke returns a fresh
 * repository.
 */
final class AddSwatchesRepositoryInitializer extends Lambda<AddSwatchesRepository> implements
        Function0<AddSwatchesRepository> {

    /**
     * Holds no state, so this one object can be handed to any number of callers.
     */
    public static final AddSwatchesRepositoryInitializer INSTANCE =
            new AddSwatchesRepositoryInitializer();

    /**
     * Calls the no-argument constructor on every invocation; keeping the result is left to the
     * caller.
     */
    @Override public final AddSwatchesRepository invoke() {
        return new AddSwatchesRepository();
    }

    AddSwatchesRepositoryInitializer() {
        // Arity 0, because invoke takes no arguments.
        super(0);
    }
}
