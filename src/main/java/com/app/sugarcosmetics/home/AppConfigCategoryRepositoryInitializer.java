/*
 * Packages the creation of an AppConfigCategoryRepository as a Kotlin zero-argument function,
 * reached through the single INSTANCE.
 */
package com.app.sugarcosmetics.home;

import com.app.sugarcosmetics.repository.AppConfigCategoryRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless factory used by the lazy field in CategoryViewModel; each invoke returns a fresh
 * repository.
 */
final class AppConfigCategoryRepositoryInitializer extends Lambda<AppConfigCategoryRepository> implements
        Function0<AppConfigCategoryRepository> {

    /**
     * One object with no state is enough, since invoke reads no fields.
     */
    public static final AppConfigCategoryRepositoryInitializer INSTANCE =
            new AppConfigCategoryRepositoryInitializer();

    /**
     * Makes a new repository per call, so a caller that needs a single instance must keep the
     * first result.
     */
    @Override public final AppConfigCategoryRepository invoke() {
        return new AppConfigCategoryRepository();
    }

    AppConfigCategoryRepositoryInitializer() {
        // Lambda takes the function's arity; 0 fits the argument-less invoke.
        super(0);
    }
}
