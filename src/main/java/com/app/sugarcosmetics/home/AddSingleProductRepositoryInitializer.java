/*
 * Wraps construction of an AddSingleProductRepository as a Kotlin zero-argument function, so code
 * that expects a () -> AddSingleProductRepository can take the shared INSTANCE.
 */
package com.app.sugarcosmetics.home;

import com.app.sugarcosmetics.repository.AddSingleProductRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless factory used by the lazy field in CartViewModel; each invoke returns a fresh
 * repository.
 */
final class AddSingleProductRepositoryInitializer extends Lambda<AddSingleProductRepository> implements
        Function0<AddSingleProductRepository> {

    /**
     * The class has no fields, so one shared instance serves every caller.
     */
    public static final AddSingleProductRepositoryInitializer INSTANCE =
            new AddSingleProductRepositoryInitializer();

    /**
     * Nothing is cached here: two calls give two separate repositories.
     */
    @Override public final AddSingleProductRepository invoke() {
        return new AddSingleProductRepository();
    }

    AddSingleProductRepositoryInitializer() {
        // Arity 0, because invoke takes no arguments.
        super(0);
    }
}
