/*
 * A no-argument function object that returns a new DraftOrderRepository each time it is invoked.
 */
package com.app.sugarcosmetics.paymentscreen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ServiceFactoryDraftOrder extends Lambda<DraftOrderRepository> implements Function0<DraftOrderRepository> {
    public static final ServiceFactoryDraftOrder INSTANCE = new ServiceFactoryDraftOrder();

    @Override
    public final DraftOrderRepository invoke() {
        return new DraftOrderRepository();
    }

    ServiceFactoryDraftOrder() {
        // Arity 0 for the Lambda base, matching Function0.
        super(0);
    }
}
