/*
 * Fetches the last payment for a customer under the "users" path. The String request goes
 * unchanged to getLastPaymentForCustomer. The enqueued call's outcome reaches the returned
 * LiveData through LastPaymentCallback, which sets it on success and on failure alike.
 */
package com.app.sugarcosmetics.paymentscreen;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class LastPaymentRepository extends BaseRepository<String, LastPaymentModel> {

    @Override
    public String getPath() {
        return "users";
    }

    public LiveData<LastPaymentModel> fetchLastPayment(String request) {
        SugarNetworkLiveData<LastPaymentModel> data = new SugarNetworkLiveData<>();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).getLastPaymentForCustomer(request).enqueue(new LastPaymentCallback(data, LastPaymentModel.class));

        // Returned before the call finishes, so it starts empty.
        return data;
    }
}
