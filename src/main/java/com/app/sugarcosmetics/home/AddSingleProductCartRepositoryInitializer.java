/*
 * Exposes AddSingleProductCartRepository creation as a Kotlin Function0, letting code that takes a
 * zero-argument factory receive INSTANCE.
 */
package com.app.sugarcosmetics.home;

import com.app.sugarcosmetics.repository.AddSingleProductCartRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless factory used by the lazy field in AddToCartViewModel; each invoke returns a fresh
 * repository.
 */
final class AddSingleProductCartRepositoryInitializer extends Lambda<AddSingleProductCartRepository> implements
        Function0<AddSingleProductCartRepository> {

    /**
     * Sharing INSTANCE is harmless because the object has no fields, and no repository exists
     * until invoke is first called.
     */
    public static final AddSingleProductCartRepositoryInitializer INSTANCE =
            new AddSingleProductCartRepositoryInitializer();

    @Override public final AddSingleProductCartRepository invoke() {
        return new AddSingleProductCartRepository();
    }

    AddSingleProductCartRepositoryInitializer() {
        // Arity 0, because invoke takes no arguments.
        super(0);
    }
}
