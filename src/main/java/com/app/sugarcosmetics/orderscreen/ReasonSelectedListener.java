/*
 * Handles a reason choice in the cancel dialog. It closes the shared dialog, reads the Reason
 * stored on the clicked view, and passes that Reason to
 * OrderDetailActivity.onCancelReasonSelected. The stored response and Resbody go with it.
 */
package com.app.sugarcosmetics.orderscreen;

import android.view.View;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.orders.OrderStatusResponse;
import com.app.sugarcosmetics.entity.orders.Reason;
import com.app.sugarcosmetics.entity.orders.Resbody;

public final class ReasonSelectedListener implements OrderCancelDialogFragment.ClickListener {
    // MARK: - Properties
    final OrderDetailActivity activity;
    final OrderStatusResponse response;
    final Resbody resbody;

    // MARK: - Interface Methods
    @Override
    public void onClicked(View view) {
        // The dialog is dismissed before the choice is handled. The clicked view's tag is still
        // read afterwards.
        OrderCancelDialogFragment.launcher.dismissDialog();
        // A view with no tag under tag_selected_reason gives null, which is passed on as is.
        Reason tag = (Reason) view.getTag(R.string.tag_selected_reason);
        activity.onCancelReasonSelected(response, tag, resbody);
    }
    // MARK: - Init
    ReasonSelectedListener(final OrderDetailActivity activity,
                           final OrderStatusResponse response,
                           final Resbody resbody) {
        this.activity = activity;
        this.response = response;
        this.resbody = resbody;
    }
}
