/*
 * A no-argument function object that returns a new LastPaymentRepository each time it is invoked.
 */
package com.app.sugarcosmetics.paymentscreen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ServiceFactoryLastPayment extends Lambda<LastPaymentRepository> implements Function0<LastPaymentRepository> {
    public static final ServiceFactoryLastPayment INSTANCE = new ServiceFactoryLastPayment();

    @Override
    public final LastPaymentRepository invoke() {
        return new LastPaymentRepository();
    }

    ServiceFactoryLastPayment() {
        // Arity 0 for the Lambda base, matching Function0.
        super(0);
    }
}
