package com.app.sugarcosmetics.razorpay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument function that builds a new FetchCardRepository; it is passed to LazyKt.lazy so
 * that SavedCardsViewModel creates the repository only on first use.
 */
final class FetchRepositoryFactory extends Lambda<FetchCardRepository> implements Function0<FetchCardRepository> {

    public static final FetchRepositoryFactory INSTANCE = new FetchRepositoryFactory();

    FetchRepositoryFactory() {
        super(0);
    }

    @Override
    public final FetchCardRepository invoke() {
        return new FetchCardRepository();
    }
}
