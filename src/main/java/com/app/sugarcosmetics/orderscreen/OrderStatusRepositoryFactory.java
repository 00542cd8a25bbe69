package com.app.sugarcosmetics.orderscreen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument Kotlin function that builds a new OrderStatusRepository on each invoke.
 * OrderViewModel wraps the shared INSTANCE in LazyKt.lazy, so the repository is made on first use.
 */
final class OrderStatusRepositoryFactory extends Lambda<OrderStatusRepository> implements Function0<OrderStatusRepository> {
    public final static OrderStatusRepositoryFactory INSTANCE = new OrderStatusRepositoryFactory();

    @Override
    public final OrderStatusRepository invoke() {
        return new OrderStatusRepository();
    }

    OrderStatusRepositoryFactory() {
        // Arity 0 matches Function0, so invoke takes no arguments.
        super(0);
    }
}
