/*
 * Exposes construction of a CartProductGiftCardRepository as a Kotlin zero-argument function, so
 * the single INSTANCE can be passed where a () -> CartProductGiftCardRepository is wanted.
 */
package com.app.sugarcosmetics.home;

import com.app.sugarcosmetics.repository.CartProductGiftCardRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless factory used by the lazy field in CartViewModel; each invoke returns a fresh
 * repository.
 */
final class CartProductGiftCardRepositoryInitializer extends Lambda<CartProductGiftCardRepository> implements
        Function0<CartProductGiftCardRepository> {

    /**
     * The object carries no state, so sharing one instance is enough.
     */
    public static final CartProductGiftCardRepositoryInitializer INSTANCE =
            new CartProductGiftCardRepositoryInitializer();

    /**
     * Each invocation constructs a separate repository instance.
     */
    @Override public final CartProductGiftCardRepository invoke() {
        return new CartProductGiftCardRepository();
    }

    CartProductGiftCardRepositoryInitializer() {
        // Arity 0, because invoke takes no arguments.
        super(0);
    }
}
