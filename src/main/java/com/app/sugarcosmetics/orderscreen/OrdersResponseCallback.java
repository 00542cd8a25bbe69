package com.app.sugarcosmetics.orderscreen;

import com.app.sugarcosmetics.common.ResponseHandler;
import com.app.sugarcosmetics.entity.orders.OrdersResponse;

import kotlin.jvm.internal.Ref;

/**
 * Stores whatever response it receives in the shared Ref, on success and on failure alike. This
 * lets OrdersRepository.fetchOrders return the result after its blocking call.
 */
public final class OrdersResponseCallback extends ResponseHandler<OrdersResponse> {
    // MARK: - Properties
    final Ref.ObjectRef<OrdersResponse> result;
    // MARK: - Init
    OrdersResponseCallback(final Ref.ObjectRef<OrdersResponse> result, final Class<OrdersResponse> typeClass) {
        super(typeClass);
        this.result = result;
    }
    // MARK: - Interface Methods
    @Override
    public void onSuccess(OrdersResponse ordersResponse) {
        // On failure the Ref gets the same kind of value, so the caller cannot tell the two apart
        // by the Ref alone.
        result.element = ordersResponse;
    }

    @Override
    public void onFailure(OrdersResponse ordersResponse) {
        result.element = ordersResponse;
    }
}
