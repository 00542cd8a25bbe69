/*
 * Fetches the current user's orders in one blocking call with the given query parameters.
 * execute() runs the request on the calling thread, so callers must not be on the main thread.
 * handleResponse routes the Retrofit response into OrdersResponseCallback, which writes into a Ref
 * that this method then returns.
 */
package com.app.sugarcosmetics.orderscreen;

import com.app.sugarcosmetics.common.ExtensionsKt;
import com.app.sugarcosmetics.entity.orders.OrdersResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;

import java.util.Map;

import kotlin.jvm.internal.Ref;
import retrofit2.Response;

public final class OrdersRepository extends BaseRepository<Map<String, ? extends String>, OrdersResponse> {
    // MARK: - Implemented Methods
    @Override
    public String getPath() {
        return "orders";
    }

    public OrdersResponse fetchOrders(final Map<String, String> params) {
        // The Ref is a mutable holder that the callback fills on success or failure.
        final Ref.ObjectRef<OrdersResponse> result = new Ref.ObjectRef<>();
        try {
            Response<OrdersResponse> response = ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class)
                    .getCustomerOrders(getUserId(), params)
                    .execute();
            ExtensionsKt.handleResponse(response, new OrdersResponseCallback(result, OrdersResponse.class));
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return result.element;
    }
}
