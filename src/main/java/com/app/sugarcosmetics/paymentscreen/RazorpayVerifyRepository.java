/*
 * Sends the Razorpay payment fields for signature verification and returns the placed-order reply
 * as live data, which RazorpayVerifyCallback fills.
 */
package com.app.sugarcosmetics.paymentscreen;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailResponse;
import com.app.sugarcosmetics.entity.placedorder.RazorpayVerifySignatureResbody;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * This repository class verifies the razorpay payment signature and returns the placed order details
 */
public final class RazorpayVerifyRepository extends BaseRepository<RazorpayVerifySignatureResbody, PlacedOrderDetailResponse> {
    public LiveData<PlacedOrderDetailResponse> verifyRazorpayOrder(RazorpayVerifySignatureResbody request) {
        // A new live data is made on each call and returned before the request completes.
        SugarNetworkLiveData liveData = new SugarNetworkLiveData();

        // If building or enqueueing the call throws, the stack trace is printed and the returned
        // live data never gets a value.
        try {
            ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).verifyRazorpaySignature(getUserId(), request)
                    .enqueue(new RazorpayVerifyCallback(liveData, PlacedOrderDetailResponse.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return liveData;
    }

    @Override
    public String getPath() {
        // PaytmPaymentRepository reports this same path.
        return "payments";
    }
}
