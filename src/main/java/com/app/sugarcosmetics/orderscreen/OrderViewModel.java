/*
 * ViewModel that forwards three order actions to their repositories: cancel an order, fetch order
 * status, and fetch cancel reasons. Each repository sits behind a Kotlin Lazy built from its
 * factory singleton. It is therefore created on first use and reused for the life of this
 * ViewModel. Results come back as LiveData for the caller to observe.
 */
package com.app.sugarcosmetics.orderscreen;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.orders.CancelReasonsResponse;
import com.app.sugarcosmetics.entity.orders.OrderCancelRequest;
import com.app.sugarcosmetics.entity.orders.OrderStatusRequest;
import com.app.sugarcosmetics.entity.orders.OrderStatusResponse;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class OrderViewModel extends ViewModel {
    // MARK: - Properties
    private final Lazy cancelReasonsRepository;
    private final Lazy orderStatusRepository;
    private final Lazy cancelOrderRepository;

    // MARK: - Init
    public OrderViewModel() {
        // LazyKt.lazy defaults to synchronized mode, so concurrent first calls still create one
        // repository. A repository for an action never called is never built.
        cancelReasonsRepository = LazyKt.lazy(CancelReasonsRepositoryFactory.INSTANCE);
        orderStatusRepository = LazyKt.lazy(OrderStatusRepositoryFactory.INSTANCE);
        cancelOrderRepository = LazyKt.lazy(CancelOrderRepositoryFactory.INSTANCE);
    }
    // MARK: - Methods
    public LiveData<SugarResponse> cancelOrder(OrderCancelRequest orderCancelRequest) {
        // Each call starts a new request and returns a new LiveData, so observers must subscribe
        // to the returned value each time.
        return getCancelOrderRepository().cancelOrder(orderCancelRequest);
    }

    public LiveData<OrderStatusResponse> fetchOrderStatus(OrderStatusRequest orderStatusRequest) {
        return getOrderStatusRepository().fetchOrderStatus(orderStatusRequest);
    }

    public LiveData<CancelReasonsResponse> fetchCancelReasons() {
        return getCancelReasonsRepository().fetchCancelReasons();
    }
    // MARK: - Getters & Setters
    private CancelReasonsRepository getCancelReasonsRepository() {
        // The Lazy fields are raw, so each getter casts the value to its repository type.
        return (CancelReasonsRepository) cancelReasonsRepository.getValue();
    }

    private OrderStatusRepository getOrderStatusRepository() {
        return (OrderStatusRepository) orderStatusRepository.getValue();
    }

    private CancelOrderRepository getCancelOrderRepository() {
        return (CancelOrderRepository) cancelOrderRepository.getValue();
    }
}
