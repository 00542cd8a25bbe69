/*
 * Serves the order detail screen with two calls: order details through a lazily created
 * OrderDetailRepository, and an order status check by URL through an OrderStatusRepository.
 */
package com.app.sugarcosmetics.orderscreen;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.orders.OrderDetailResponse;
import com.app.sugarcosmetics.entity.orders.OrderStatusResponse;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class OrderDetailViewModel extends ViewModel {
    private final Lazy repository$delegate;

    public final LiveData<OrderDetailResponse> fetchOrderDetail(long id) {
        return getRepository().fetchOrderDetail(id);
    }

    /** Asks the server whether the order at the URL can be cancelled, for the cancel dialogs. */
    public final LiveData<OrderStatusResponse> addCancellationPopup(String url) {
        // A new OrderStatusRepository is created on every call, instead of being held like the
        // detail repository.
        return new OrderStatusRepository().fetchOrderStatusByUrl(url);
    }

    private final OrderDetailRepository getRepository() {
        return (OrderDetailRepository)this.repository$delegate.getValue();
    }

    public OrderDetailViewModel() {
        // The lazy delegate only stores the factory; the repository is built on the first
        // getRepository call.
        this.repository$delegate = LazyKt.lazy(OrderDetailRepositoryFactory.INSTANCE);
    }
}
