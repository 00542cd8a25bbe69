/*
 * Sends a notify-me request for a product along with the user id. It returns a
 * SugarNetworkLiveData that the callback fills once the server replies. getPath names this
 * request's path, "notify-product".
 */
package com.app.sugarcosmetics.collections;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.notifyme.NotifyProduct;
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class NotifyProductRepository extends BaseRequestRepository<NotifyProduct, NotifyProductResponse> {

    public LiveData<NotifyProductResponse> fetch(NotifyProduct notifyProduct) {
        Intrinsics.checkNotNullParameter(notifyProduct, "request");
        SugarNetworkLiveData<NotifyProductResponse> sugarNetworkLiveData = new SugarNetworkLiveData<>();
        // enqueue returns at once, so the LiveData is empty when returned and is filled later
        // through the callback.
        ApiClient.Companion.createService(this, SugarCosmeticsApi.class).notifyProduct(getUserId(), notifyProduct).enqueue(new NotifyProductCallback(sugarNetworkLiveData, NotifyProductResponse.class));
        return sugarNetworkLiveData;
    }

    @Override
    public String getPath() {
        return "notify-product";
    }
}
