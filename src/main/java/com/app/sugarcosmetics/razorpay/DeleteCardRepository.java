/*
 * Sends the delete-saved-card request for the current user and returns a live data that
 * DeleteCardCallback fills when the call completes.
 */
package com.app.sugarcosmetics.razorpay;

import com.app.sugarcosmetics.entity.razorpay.DeleteCardResponse;
import com.app.sugarcosmetics.entity.razorpay.FetchCardRequest;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteCardRepository extends BaseRequestRepository<FetchCardRequest, DeleteCardResponse> {


    @Override
    public String getPath() {
        // Resource path this repository reports to its base class; FetchCardRepository reports the
        // same value.
        return "payments";
    }

    public SugarNetworkLiveData<DeleteCardResponse> deleteCard( FetchCardRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Returned before the call finishes; it holds no value until the callback runs.
        SugarNetworkLiveData<DeleteCardResponse> myNetworkLiveData = new SugarNetworkLiveData<>();
        SugarCosmeticsApi fetchCards1 = ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class);
        // Any exception while building or enqueuing the call is printed and swallowed, so the
        // caller still gets the live data, which then never receives a value.
        try {
            fetchCards1.deletePaymentTokens(getUserId(),request).enqueue(new DeleteCardCallback(myNetworkLiveData, DeleteCardResponse.class));
        }catch (Exception e){
            e.printStackTrace();
        }
        return myNetworkLiveData;
    }
}
