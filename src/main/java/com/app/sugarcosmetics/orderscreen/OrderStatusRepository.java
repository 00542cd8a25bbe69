/*
 * Checks and cancels the current user's orders. fetchOrderStatus posts a request object,
 * fetchOrderStatusByUrl checks by URL, and cancelOrder sends a JSON body to a URL. Each call is
 * enqueued with an OrderStatusCallback that sets a fresh LiveData. The two URL variants wrap that
 * LiveData in answerOnly, while fetchOrderStatus returns it unwrapped. Every call returns before
 * its response arrives.
 */
package com.app.sugarcosmetics.orderscreen;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.app.sugarcosmetics.entity.orders.OrderStatusRequest;
import com.app.sugarcosmetics.entity.orders.OrderStatusResponse;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class OrderStatusRepository extends BaseRequestRepository<OrderStatusRequest, OrderStatusResponse> {
    // MARK: - Implemented Methods
    @Override
    public String getPath() {
        return "orders";
    }

    public LiveData<OrderStatusResponse> fetchOrderStatus(OrderStatusRequest orderStatusRequest) {
        SugarNetworkLiveData<OrderStatusResponse> liveData = new SugarNetworkLiveData<>();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class)
                .checkOrderStatus(getUserId(), orderStatusRequest)
                .enqueue(new OrderStatusCallback(liveData, OrderStatusResponse.class));
        return liveData;
    }

    /** The same check by URL; the response fills the returned LiveData later. */
    public LiveData<OrderStatusResponse> fetchOrderStatusByUrl(String url) {
        SugarNetworkLiveData<OrderStatusResponse> liveData = new SugarNetworkLiveData<>();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class)
                .checkOrderStatusByUrl(getUserId(), url)
                .enqueue(new OrderStatusCallback(liveData, OrderStatusResponse.class));
        return answerOnly(liveData);
    }

    /** Cancels the order at the URL with the given JSON details. */
    public LiveData<OrderStatusResponse> cancelOrder(String url, JSONObject details) {
        SugarNetworkLiveData<OrderStatusResponse> liveData = new SugarNetworkLiveData<>();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class)
                .cancelOrderByUrl(getUserId(), url, RequestBody.create(details.toString(), MediaType.get("application/json")))
                .enqueue(new OrderStatusCallback(liveData, OrderStatusResponse.class));
        return answerOnly(liveData);
    }

    /** The URL calls' observers (typed to the answer) get only the answer, not the loading placeholder. */
    private static LiveData<OrderStatusResponse> answerOnly(SugarNetworkLiveData<OrderStatusResponse> call) {
        // MediatorLiveData observes its source only while it has active observers. The call's
        // values therefore reach the answer only once someone observes the result.
        MediatorLiveData<OrderStatusResponse> answer = new MediatorLiveData<>();
        // The LOADING status is turned into its string form because statusId is compared as a
        // String.
        String loading = String.valueOf(Constants.ResponseStatus.INSTANCE.getLOADING());
        answer.addSource(call, (SugarResponse value) -> {
            // The lambda takes SugarResponse so that the status can be read before the cast. A
            // null value is passed through, and a value whose statusId equals loading is dropped.
            if (value == null || !loading.equals(value.getStatusId())) answer.setValue((OrderStatusResponse) value);
        });
        return answer;
    }
}
