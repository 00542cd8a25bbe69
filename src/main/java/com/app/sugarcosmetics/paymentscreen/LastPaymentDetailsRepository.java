/*
 * Sends last-payment gateway details under the "users" path and exposes the reply as LiveData.
 * fetchLastPaymentDetails creates an empty SugarNetworkLiveData and enqueues
 * addLastPaymentGatewayData with the request. LastPaymentDetailsCallback then sets the LiveData
 * when the call completes.
 */
package com.app.sugarcosmetics.paymentscreen;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails;
import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class LastPaymentDetailsRepository extends BaseRepository<LastPaymentDetails, LastPaymentModel> {

    @Override
    public String getPath() {
        return "users";
    }

    public LiveData<LastPaymentModel> fetchLastPaymentDetails(LastPaymentDetails request) {
        SugarNetworkLiveData<LastPaymentModel> data = new SugarNetworkLiveData<>();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).addLastPaymentGatewayData(request).enqueue(new LastPaymentDetailsCallback(data, LastPaymentModel.class));

        // Returned at once, before any reply, so observers get a value only after the callback
        // fires.
        return data;
    }
}
