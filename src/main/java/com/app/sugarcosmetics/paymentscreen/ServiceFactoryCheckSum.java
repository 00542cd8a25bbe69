/*
 * A Kotlin no-argument function object that builds a new CheckSumRepository; PaymentViewModel
 * hands it to lazy, so it runs at most once per view model.
 */
package com.app.sugarcosmetics.paymentscreen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ServiceFactoryCheckSum extends Lambda<CheckSumRepository> implements Function0<CheckSumRepository> {
    public static final ServiceFactoryCheckSum INSTANCE = new ServiceFactoryCheckSum();

    @Override
    public final CheckSumRepository invoke() {
        return new CheckSumRepository();
    }

    ServiceFactoryCheckSum() {
        super(0);
    }
}
