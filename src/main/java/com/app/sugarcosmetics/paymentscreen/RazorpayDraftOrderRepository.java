/*
 * Creates a Razorpay draft order for the user and returns the reply as live data, which
 * RazorpayDraftOrderCallback fills once the call completes.
 */
package com.app.sugarcosmetics.paymentscreen;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.DraftOrder;
import com.app.sugarcosmetics.entity.placedorder.RazorpayDraftOrderResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * This repository class creates a razorpay draft order
 */
public final class RazorpayDraftOrderRepository extends BaseRequestRepository<DraftOrder, RazorpayDraftOrderResponse> {
    /**
     * Unlike the Paytm and verify repositories there is no try/catch here, so an exception from
     * building or enqueueing the call reaches the caller.
     */
    public LiveData<RazorpayDraftOrderResponse> fetchRazorpayDraftOrder(DraftOrder request) {
        SugarNetworkLiveData liveData = new SugarNetworkLiveData();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).createRazorpayDraftOrder(getUserId(), request)
                .enqueue(new RazorpayDraftOrderCallback(liveData, RazorpayDraftOrderResponse.class));
        return liveData;
    }

    @Override
    public String getPath() {
        // CheckSumRepository reports this same path.
        return "orders";
    }
}
