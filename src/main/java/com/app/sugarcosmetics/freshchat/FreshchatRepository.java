package com.app.sugarcosmetics.freshchat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.r0;

import com.app.sugarcosmetics.entity.freshchat.FreshChatRequest;
import com.app.sugarcosmetics.entity.freshchat.FreshchatRespone;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;

import kotlin.y.d.f0;
import kotlin.y.d.t;

public final class FreshchatRepository extends BaseRequestRepository<FreshChatRequest, FreshchatRespone> {

    /**
     * Registers a restore id for the current user. The returned live data is filled later, on
     * either outcome.
     */
    public LiveData<FreshchatRespone> sendRequest(FreshChatRequest request) {
        t.f(request, "request");
        f0<r0<FreshchatRespone>> liveDataRef = new f0<>();
        liveDataRef.a = new r0<>();
        ApiClient.INSTANCE.<SugarCosmeticsApi>createService(this, SugarCosmeticsApi.class)
                .registerRestoreId(getUserId(), request)
                .enqueue(new FreshchatCallback(liveDataRef, FreshchatRespone.class));
        return liveDataRef.a;
    }

    @Override
    public String getPath() {
        // This is the same path the restore-id fetch repository uses.
        return "freshchat";
    }
}
