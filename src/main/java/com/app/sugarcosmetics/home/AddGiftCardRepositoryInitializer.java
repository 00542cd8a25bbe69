/*
 * Supplies an AddGiftCardRepository as a zero-argument Kotlin function, so INSTANCE can be passed
 * wherever a () -> AddGiftCardRepository is expected.
 */
package com.app.sugarcosmetics.home;

import com.app.sugarcosmetics.repository.AddGiftCardRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless factory used by the lazy field in AddToCartViewModel; each invoke returns a fresh
 * repository.
 */
final class AddGiftCardRepositoryInitializer extends Lambda<AddGiftCardRepository> implements
        Function0<AddGiftCardRepository> {

    /**
     * One shared instance is enough because the object has no fields; a repository is built only
     * when invoke runs, never when INSTANCE is loaded.
     */
    public static final AddGiftCardRepositoryInitializer INSTANCE =
            new AddGiftCardRepositoryInitializer();

    @Override public final AddGiftCardRepository invoke() {
        return new AddGiftCardRepository();
    }

    AddGiftCardRepositoryInitializer() {
        // Arity 0, because invoke takes no arguments.
        super(0);
    }
}
