/*
 * Requests the current user's saved payment tokens and returns a live data that FetchCardCallback
 * fills once the call completes.
 */
package com.app.sugarcosmetics.razorpay;

import com.app.sugarcosmetics.entity.razorpay.FetchCardMainResponse;
import com.app.sugarcosmetics.entity.razorpay.FetchCardRequest;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class FetchCardRepository extends BaseRequestRepository<FetchCardRequest, FetchCardMainResponse> {


    @Override
    public String getPath() {
        return "payments";
    }

    public SugarNetworkLiveData<FetchCardMainResponse> fetchCards( FetchCardRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Returned at once; it holds no value until the callback fires.
        SugarNetworkLiveData<FetchCardMainResponse> myNetworkLiveData = new SugarNetworkLiveData<>();
        SugarCosmeticsApi fetchCards1 = ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class);
        // Unlike deleteCard, nothing here catches an exception from creating or enqueuing the
        // call, so such an exception reaches the caller.
        fetchCards1.fetchPaymentTokens(getUserId(),request).enqueue(new FetchCardCallback(myNetworkLiveData, FetchCardMainResponse.class));
        return myNetworkLiveData;
    }
}
