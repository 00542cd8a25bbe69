/*
 * Starts the restore-id fetch for a customer and returns live data that FreshChatRestoreIdCallback
 * fills later. fetchRestoreId builds the service through ApiClient with this repository, sends
 * getRestoreId with the current user id and the customer body, and returns the holder before any
 * reply arrives. getPath returns the fixed "freshchat" path.
 */
package com.app.sugarcosmetics.freshchat;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.Customer;
import com.app.sugarcosmetics.entity.freshchat.FreshChatGetRestoreIdResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class FreshChatRestoreIdRepository extends BaseRequestRepository<Customer, com.app.sugarcosmetics.entity.freshchat.FreshChatGetRestoreIdResponse> {

    public LiveData<FreshChatGetRestoreIdResponse> fetchRestoreId(Customer request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // The live data sits in a Ref.ObjectRef so that this method and the callback share one
        // holder, which the callback sets when the call completes.
        Ref.ObjectRef<SugarNetworkLiveData<FreshChatGetRestoreIdResponse>> liveDataRef = new Ref.ObjectRef<>();
        liveDataRef.element = new SugarNetworkLiveData<>();
        ApiClient.INSTANCE.<SugarCosmeticsApi>createService(this, SugarCosmeticsApi.class)
                .getRestoreId(getUserId(), request)
                .enqueue(new FreshChatRestoreIdCallback(liveDataRef, FreshChatGetRestoreIdResponse.class));
        // The live data is still empty when returned; observers get a value only once the enqueued
        // call finishes.
        return liveDataRef.element;
    }

    @Override
    public String getPath() {
        return "freshchat";
    }
}
