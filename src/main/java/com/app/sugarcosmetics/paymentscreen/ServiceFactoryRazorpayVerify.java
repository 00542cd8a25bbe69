/*
 * A no-argument function object that returns a new RazorpayVerifyRepository for PaymentViewModel's
 * lazy field.
 */
package com.app.sugarcosmetics.paymentscreen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ServiceFactoryRazorpayVerify extends Lambda<RazorpayVerifyRepository> implements Function0<RazorpayVerifyRepository> {
    public static final ServiceFactoryRazorpayVerify INSTANCE = new ServiceFactoryRazorpayVerify();

    @Override
    public final RazorpayVerifyRepository invoke() {
        return new RazorpayVerifyRepository();
    }

    ServiceFactoryRazorpayVerify() {
        // Arity 0 for the Lambda base, matching Function0.
        super(0);
    }
}
