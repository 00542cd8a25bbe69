/*
 * Builds, on each invoke, a shared Flowable of ad models whose single upstream emitter is handed
 * to the owning view model as its feed listener.
 */
package com.velsalin.fireworklibrary;

import com.velsalin.fireworklibrary.model.AdModel;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ObservableSupplier extends Lambda<Flowable<AdModel>> implements Function0<Flowable<AdModel>> {
    final EmbedFeedViewModel owner;

    private static final void forwardEvent(EmbedFeedViewModel owner, FlowableEmitter emitter) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "it");
        owner.setFeedListener(emitter);
    }

    @Override
    public final Flowable<AdModel> invoke() {
        EmbedFeedViewModel owner = this.owner;
        // LATEST keeps only the newest unread model, and publish().autoConnect() subscribes
        // upstream once, on the first subscriber, so setFeedListener runs once per built Flowable
        // while later subscribers share it.
        return Flowable.<AdModel>create(emitter -> forwardEvent(owner, emitter), BackpressureStrategy.LATEST)
                .onBackpressureLatest().publish().autoConnect();
    }

    ObservableSupplier(EmbedFeedViewModel owner) {
        super(0);
        this.owner = owner;
    }
}
