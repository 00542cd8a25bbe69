/*
 * Zero-argument Kotlin function that builds a new CancelReasonsRepository on each invoke.
 * OrderViewModel wraps the shared INSTANCE in LazyKt.lazy, so the repository is created on first
 * access.
 */
package com.app.sugarcosmetics.orderscreen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CancelReasonsRepositoryFactory extends Lambda<CancelReasonsRepository> implements Function0<CancelReasonsRepository> {
    public final static CancelReasonsRepositoryFactory INSTANCE = new CancelReasonsRepositoryFactory();

    @Override
    public final CancelReasonsRepository invoke() {
        return new CancelReasonsRepository();
    }

    CancelReasonsRepositoryFactory() {
        // Arity 0 matches Function0, so invoke takes no arguments.
        super(0);
    }
}
