/*
 * A no-argument function object that returns a new RazorpayDraftOrderRepository, used by
 * PaymentViewModel's lazy field on the first createRazorpayDraftOrder call.
 */
package com.app.sugarcosmetics.paymentscreen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ServiceFactoryRazorpayDraft extends Lambda<RazorpayDraftOrderRepository> implements Function0<RazorpayDraftOrderRepository> {
    public static final ServiceFactoryRazorpayDraft INSTANCE = new ServiceFactoryRazorpayDraft();

    @Override
    public final RazorpayDraftOrderRepository invoke() {
        return new RazorpayDraftOrderRepository();
    }

    ServiceFactoryRazorpayDraft() {
        super(0);
    }
}
