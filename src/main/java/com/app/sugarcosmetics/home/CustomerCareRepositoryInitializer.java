/*
 * Provides CustomerCareRepository objects as a Kotlin zero-argument function, reached through
 * INSTANCE.
 */
package com.app.sugarcosmetics.home;

import com.app.sugarcosmetics.repository.CustomerCareRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless factory used by the lazy field in CustomerCareViewModel; each invoke returns a fresh
 * repository.
 */
final class CustomerCareRepositoryInitializer extends Lambda<CustomerCareRepository> implements
        Function0<CustomerCareRepository> {

    /**
     * Stateless, so a single object is shared by all callers.
     */
    public static final CustomerCareRepositoryInitializer INSTANCE =
            new CustomerCareRepositoryInitializer();

    /**
     * Makes a new CustomerCareRepository on every call, with nothing cached.
     */
    @Override public final CustomerCareRepository invoke() {
        return new CustomerCareRepository();
    }

    CustomerCareRepositoryInitializer() {
        // Arity 0 is given to Lambda because invoke has no parameters.
        super(0);
    }
}
