/*
 * Sends the Paytm payment result to the verifyPaytmChecksum API call and exposes the placed-order
 * reply as live data, which PaytmOrderDetailCallback fills.
 */
package com.app.sugarcosmetics.paymentscreen;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.placedorder.PaytmResponse;
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * This repository class sends the paytm payment response and returns the placed order details
 */
public final class PaytmPaymentRepository extends BaseRepository<PaytmResponse, PlacedOrderDetailResponse> {
    public LiveData<PlacedOrderDetailResponse> fetchPaytmOrderDetail(PaytmResponse request) {
        SugarNetworkLiveData liveData = new SugarNetworkLiveData();

        // An exception while creating the service or enqueueing the call is printed and swallowed;
        // the live data is still returned but never receives a value, so its observers are never
        // called.
        try {
            ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).verifyPaytmChecksum(getUserId(), request)
                    .enqueue(new PaytmOrderDetailCallback(liveData, PlacedOrderDetailResponse.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return liveData;
    }

    @Override
    public String getPath() {
        // RazorpayVerifyRepository reports this same path.
        return "payments";
    }
}
