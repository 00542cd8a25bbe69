/*
 * Factory that RemoveGwpViewModel passes to Kotlin's lazy. invoke builds a new RemoveGwpRepository
 * on each call, and lazy calls it only once.
 */
package com.app.sugarcosmetics.home;

import com.app.sugarcosmetics.repository.RemoveGwpRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RemoveGwpRepositoryInitializer extends Lambda<RemoveGwpRepository> implements
        Function0<RemoveGwpRepository> {

    public static final RemoveGwpRepositoryInitializer INSTANCE =
            new RemoveGwpRepositoryInitializer();

    @Override public final RemoveGwpRepository invoke() {
        return new RemoveGwpRepository();
    }

    /**
     * Arity 0, as Function0 requires.
     */
    RemoveGwpRepositoryInitializer() {
        super(0);
    }
}
