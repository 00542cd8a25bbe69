/*
 * Sends a FreshChatRequest that registers a restore id for the current user and returns live data
 * that FreshchatCallback fills later. sendRequest creates the service through ApiClient, enqueues
 * registerRestoreId with getUserId() and the request, and returns the still-empty MutableLiveData
 * at once.
 */
package com.app.sugarcosmetics.freshchat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.entity.freshchat.FreshChatRequest;
import com.app.sugarcosmetics.entity.freshchat.FreshchatRespone;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class FreshchatRepository extends BaseRequestRepository<FreshChatRequest, FreshchatRespone> {

    public LiveData<FreshchatRespone> sendRequest(FreshChatRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // This uses a plain MutableLiveData, unlike the SugarNetworkLiveData used to fetch the
        // restore id.
        Ref.ObjectRef<MutableLiveData<FreshchatRespone>> liveDataRef = new Ref.ObjectRef<>();
        liveDataRef.element = new MutableLiveData<>();
        ApiClient.INSTANCE.<SugarCosmeticsApi>createService(this, SugarCosmeticsApi.class)
                .registerRestoreId(getUserId(), request)
                .enqueue(new FreshchatCallback(liveDataRef, FreshchatRespone.class));
        return liveDataRef.element;
    }

    @Override
    public String getPath() {
        return "freshchat";
    }
}
