/*
 * Supplies the zero-argument factory that DiscountViewModel hands to Kotlin's lazy, so an
 * ApplyDiscountRepository is built only on first use.
 */
package com.app.sugarcosmetics.home;

import com.app.sugarcosmetics.repository.ApplyDiscountRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ApplyDiscountRepositoryInitializer extends Lambda<ApplyDiscountRepository> implements
        Function0<ApplyDiscountRepository> {

    /**
     * Holds no state, so one shared instance can back any number of lazy fields.
     */
    public static final ApplyDiscountRepositoryInitializer INSTANCE =
            new ApplyDiscountRepositoryInitializer();

    @Override public final ApplyDiscountRepository invoke() {
        return new ApplyDiscountRepository();
    }

    /**
     * The 0 is the lambda's arity, matching Function0.
     */
    ApplyDiscountRepositoryInitializer() {
        super(0);
    }
}
