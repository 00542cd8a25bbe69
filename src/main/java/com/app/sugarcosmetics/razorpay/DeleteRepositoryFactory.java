/*
 * Zero-argument function that builds a new DeleteCardRepository; it is passed to LazyKt.lazy so
 * that SavedCardsViewModel creates the repository only on first use.
 */
package com.app.sugarcosmetics.razorpay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeleteRepositoryFactory extends Lambda<DeleteCardRepository> implements Function0<DeleteCardRepository> {

    public static final DeleteRepositoryFactory INSTANCE = new DeleteRepositoryFactory();

    DeleteRepositoryFactory() {
        super(0);
    }

    @Override
    public final DeleteCardRepository invoke() {
        return new DeleteCardRepository();
    }
}
