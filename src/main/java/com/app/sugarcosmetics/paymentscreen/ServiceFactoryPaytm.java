/*
 * A no-argument function object that builds a new PaytmPaymentRepository; lazy in PaymentViewModel
 * runs it at most once per view model.
 */
package com.app.sugarcosmetics.paymentscreen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ServiceFactoryPaytm extends Lambda<PaytmPaymentRepository> implements Function0<PaytmPaymentRepository> {
    public static final ServiceFactoryPaytm INSTANCE = new ServiceFactoryPaytm();

    @Override
    public final PaytmPaymentRepository invoke() {
        return new PaytmPaymentRepository();
    }

    ServiceFactoryPaytm() {
        super(0);
    }
}
