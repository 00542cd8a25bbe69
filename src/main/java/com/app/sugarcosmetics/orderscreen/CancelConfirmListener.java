/*
 * Closes the shared cancel dialog when its confirm button is clicked. It then passes the activity
 * and order-status response captured at construction to
 * OrderDetailActivity.trackOrderStatusResult.
 */
package com.app.sugarcosmetics.orderscreen;

import android.view.View;

import com.app.sugarcosmetics.entity.orders.OrderStatusResponse;

public final class CancelConfirmListener implements OrderCancelDialogFragment.ClickListener {
    // MARK: - Properties
    final OrderDetailActivity activity;
    final OrderStatusResponse response;

    // MARK: - Interface Methods
    @Override
    public void onClicked(View view) {
        // The dialog is closed before the status result is handled, so that handler runs with no
        // dialog on screen.
        OrderCancelDialogFragment.launcher.dismissDialog();
        OrderDetailActivity.trackOrderStatusResult(this.activity, this.response);
    }
    // MARK: - Init
    CancelConfirmListener(final OrderDetailActivity activity,
                          final OrderStatusResponse response) {
        this.activity = activity;
        this.response = response;
    }
}
