/*
 * Lets CartViewModel delay creating RemoveOutOfStockRepository until removeOOSProduct first needs
 * it.
 */
package com.app.sugarcosmetics.home;

import com.app.sugarcosmetics.repository.RemoveOutOfStockRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RemoveOutOfStockRepositoryInitializer
        extends Lambda<RemoveOutOfStockRepository> implements
        Function0<RemoveOutOfStockRepository> {

    /**
     * Holds no state, so one shared instance is enough for any number of lazy fields.
     */
    public static final RemoveOutOfStockRepositoryInitializer INSTANCE =
            new RemoveOutOfStockRepositoryInitializer();

    @Override public final RemoveOutOfStockRepository invoke() {
        return new RemoveOutOfStockRepository();
    }

    /**
     * The 0 is the arity that Function0 expects.
     */
    RemoveOutOfStockRepositoryInitializer() {
        super(0);
    }
}
