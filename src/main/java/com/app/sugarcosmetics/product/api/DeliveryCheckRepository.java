/*
 * Checks delivery for the current user's request and exposes the DeliveryCheckResponse as
 * LiveData. fetch enqueues getDeliveryCheck with the user id and request, then returns the first
 * holder it made; DeliveryCheckCallback sets that holder when the reply comes.
 */
package com.app.sugarcosmetics.product.api;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.product.DeliveryCheckRequest;
import com.app.sugarcosmetics.entity.product.DeliveryCheckResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class DeliveryCheckRepository extends BaseRequestRepository<DeliveryCheckRequest, DeliveryCheckResponse> {

    /**
     * Returns right away, and the value appears only after the enqueued call completes.
     */
    public LiveData<DeliveryCheckResponse> fetch(DeliveryCheckRequest request) {
        final SugarNetworkLiveData<DeliveryCheckResponse> liveData = new SugarNetworkLiveData<>();
        new SugarNetworkLiveData<>();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class)
                .getDeliveryCheck(this.getUserId(),request)
                .enqueue(new DeliveryCheckCallback(liveData, DeliveryCheckResponse.class));
        return liveData;
    }

    @Override
    public String getPath() {
        return "reviews";
    }

}
