/*
 * Posts a CvvFilterRunnable to creditInput on every focus change, whether focus is gained or lost,
 * so the CVV limit follows the current card type.
 */
package com.app.sugarcosmetics.razorpay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CvvFocusListener implements View.OnFocusChangeListener {

    final RecyclerView.ViewHolder holder;

    CvvFocusListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ((PreferredCardViewHolder) holder).getBinding().creditInput.post(new CvvFilterRunnable(holder));
    }
}
