/*
 * Zero-argument Kotlin function that builds a new CancelOrderRepository on each invoke.
 * OrderViewModel hands the shared INSTANCE to LazyKt.lazy, so the repository is created on first
 * use.
 */
package com.app.sugarcosmetics.orderscreen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CancelOrderRepositoryFactory extends Lambda<CancelOrderRepository> implements Function0<CancelOrderRepository> {
    public final static CancelOrderRepositoryFactory INSTANCE = new CancelOrderRepositoryFactory();

    @Override
    public final CancelOrderRepository invoke() {
        return new CancelOrderRepository();
    }

    CancelOrderRepositoryFactory() {
        // Arity 0 matches Function0, so invoke takes no arguments.
        super(0);
    }
}
