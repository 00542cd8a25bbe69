/*
 * Acts as a zero-argument Kotlin function that LazyKt.lazy calls to build an
 * OrderDetailRepository. One shared instance is created when the class loads.
 */
package com.app.sugarcosmetics.orderscreen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OrderDetailRepositoryFactory extends Lambda<OrderDetailRepository> implements Function0<OrderDetailRepository> {
    public static final OrderDetailRepositoryFactory INSTANCE;

    @Override
    public final OrderDetailRepository invoke() {
        return new OrderDetailRepository();
    }

    static {
        OrderDetailRepositoryFactory factory = new OrderDetailRepositoryFactory();
        INSTANCE = factory;
    }

    OrderDetailRepositoryFactory() {
        // An arity of 0 matches Function0.
        super(0);
    }
}
