/*
 * Turns GiftCartRepository construction into a Kotlin Function0, so INSTANCE can be used as a ()
 * -> GiftCartRepository.
 */
package com.app.sugarcosmetics.home;

import com.app.sugarcosmetics.repository.GiftCartRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless factory used by the lazy field in GiftWithProductsViewModel; each invoke returns a fresh
 * repository.
 */
final class GiftCartRepositoryInitializer extends Lambda<GiftCartRepository> implements
        Function0<GiftCartRepository> {

    /**
     * One shared object; it holds no fields that could differ between callers.
     */
    public static final GiftCartRepositoryInitializer INSTANCE =
            new GiftCartRepositoryInitializer();

    /**
     * Constructs a separate repository each time it runs.
     */
    @Override public final GiftCartRepository invoke() {
        return new GiftCartRepository();
    }

    GiftCartRepositoryInitializer() {
        // Arity 0, because invoke takes no arguments.
        super(0);
    }
}
