/*
 * A no-argument function object giving PaymentViewModel's lazy field a new
 * LastPaymentDetailsRepository, built on the first fetchLastPayment call.
 */
package com.app.sugarcosmetics.paymentscreen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ServiceFactoryLastPaymentDetails extends Lambda<LastPaymentDetailsRepository> implements Function0<LastPaymentDetailsRepository> {
    public static final ServiceFactoryLastPaymentDetails INSTANCE = new ServiceFactoryLastPaymentDetails();

    @Override
    public final LastPaymentDetailsRepository invoke() {
        return new LastPaymentDetailsRepository();
    }

    ServiceFactoryLastPaymentDetails() {
        // Arity 0 for the Lambda base, matching Function0.
        super(0);
    }
}
