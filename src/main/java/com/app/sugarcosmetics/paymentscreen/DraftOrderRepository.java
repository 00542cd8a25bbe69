/*
 * Places a draft order for the current user by enqueuing a network call. It returns a LiveData
 * that PlacedOrderDetailCallback later fills with the reply, whether that is success, failure or
 * out-of-range. getPath gives the base repository the "orders" path.
 */
package com.app.sugarcosmetics.paymentscreen;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.DraftOrder;
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class DraftOrderRepository extends BaseRequestRepository<DraftOrder, PlacedOrderDetailResponse> {

    @Override
    public String getPath() {
        return "orders";
    }

    public LiveData<PlacedOrderDetailResponse> placeDraftOrder(DraftOrder request) {
        SugarNetworkLiveData<PlacedOrderDetailResponse> data = new SugarNetworkLiveData<>();
        // The call is enqueued, so the LiveData returned below holds no value until the callback
        // runs; getUserId comes from the base repository.
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).createPlacedOrderDraft(getUserId(), request).enqueue(new PlacedOrderDetailCallback(data, PlacedOrderDetailResponse.class));
        return data;
    }
}
