/*
 * Sends a draft order through the createDraftOrder API call and exposes the checksum reply as live
 * data, which a CheckSumCallback fills when the call completes.
 */
package com.app.sugarcosmetics.paymentscreen;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.DraftOrder;
import com.app.sugarcosmetics.entity.placedorder.CheckSumResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * This repository class fetches the checksum for a draft order
 */
public final class CheckSumRepository extends BaseRequestRepository<DraftOrder, CheckSumResponse> {
    /**
     * Returns at once with an empty live data; a new one is made on each call, so every call is a
     * separate request and observers of an earlier result see nothing from it.
     */
    public LiveData<CheckSumResponse> fetchCheckSum(DraftOrder request) {
        SugarNetworkLiveData liveData = new SugarNetworkLiveData();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).createDraftOrder(getUserId(), request)
                .enqueue(new CheckSumCallback(liveData, CheckSumResponse.class));
        return liveData;
    }

    @Override
    public String getPath() {
        return "orders";
    }
}
