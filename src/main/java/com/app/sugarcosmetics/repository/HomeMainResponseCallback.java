/*
 * Stores a home page response in a shared holder for the synchronous fetch in HomeMainRepository.
 * Failure and success both store the body, so the holder alone does not show which one happened.
 */
package com.app.sugarcosmetics.repository;

import com.app.sugarcosmetics.common.ResponseHandler;
import com.app.sugarcosmetics.entity.HomeMainResponseBodyV2;

import kotlin.jvm.internal.Ref;

public final class HomeMainResponseCallback extends ResponseHandler<HomeMainResponseBodyV2> {
    final Ref.ObjectRef<HomeMainResponseBodyV2> holder;

    HomeMainResponseCallback(Ref.ObjectRef<HomeMainResponseBodyV2> holder, Class<HomeMainResponseBodyV2> responseClass) {
        super(responseClass);
        this.holder = holder;
    }

    @Override
    public void onFailure(HomeMainResponseBodyV2 body) {
        this.holder.element = body;
    }

    @Override
    public void onSuccess(HomeMainResponseBodyV2 body) {
        this.holder.element = body;
    }
}
