/*
 * Makes AppConfigRepository construction available as a Kotlin Function0 through the shared
 * INSTANCE.
 */
package com.app.sugarcosmetics.home;

import com.app.sugarcosmetics.repository.AppConfigRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless factory used by the lazy field in CategoryViewModel; each invoke returns a fresh
 * repository.
 */
final class AppConfigRepositoryInitializer extends Lambda<AppConfigRepository> implements
        Function0<AppConfigRepository> {

    /**
     * Has no fields, so this one object serves all callers.
     */
    public static final AppConfigRepositoryInitializer INSTANCE =
            new AppConfigRepositoryInitializer();

    /**
     * Returns a fresh AppConfigRepository on each call, with no caching.
     */
    @Override public final AppConfigRepository invoke() {
        return new AppConfigRepository();
    }

    AppConfigRepositoryInitializer() {
        // The arity passed to Lambda is 0, matching the empty parameter list of invoke.
        super(0);
    }
}
