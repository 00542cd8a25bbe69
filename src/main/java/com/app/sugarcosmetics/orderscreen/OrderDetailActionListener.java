/*
 * Handles the button of a single-button dialog shown over OrderDetailActivity. A click only
 * dismisses that dialog through SingleButtonDialogFragment.Companion.dismiss, using the activity
 * stored at construction, and does nothing else.
 */
package com.app.sugarcosmetics.orderscreen;

import android.view.View;

import com.app.sugarcosmetics.customview.SingleButtonDialogFragment;

public final class OrderDetailActionListener implements SingleButtonDialogFragment.OnDismissClickListener {
    // MARK: - Properties
    final OrderDetailActivity activity;

    // MARK: - Interface Methods
    @Override
    public void onButtonClick(final View view) {
        SingleButtonDialogFragment.Companion.dismiss(activity);
    }
    // MARK: - Init
    OrderDetailActionListener(final OrderDetailActivity activity) {
        this.activity = activity;
    }
}
