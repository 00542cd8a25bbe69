/*
 * Wraps AddKitRepository construction in a zero-argument Kotlin function object, so callers can
 * defer creating the repository.
 */
package com.app.sugarcosmetics.home;

import com.app.sugarcosmetics.repository.AddKitRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless factory used by the lazy field in AddToCartViewModel; each invoke returns a fresh
 * repository.
 */
final class AddKitRepositoryInitializer extends Lambda<AddKitRepository> implements
        Function0<AddKitRepository> {

    /**
     * A single shared instance serves every caller; because it holds no state, sharing cannot leak
     * one repository into another.
     */
    public static final AddKitRepositoryInitializer INSTANCE =
            new AddKitRepositoryInitializer();

    @Override public final AddKitRepository invoke() {
        return new AddKitRepository();
    }

    AddKitRepositoryInitializer() {
        // Arity 0, because invoke takes no arguments.
        super(0);
    }
}
