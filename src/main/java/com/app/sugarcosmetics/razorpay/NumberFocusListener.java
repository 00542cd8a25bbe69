/*
 * Posts a NumberFilterRunnable to creditCardEdit on every focus change, whether focus is gained or
 * lost, so the CVV limit matches the card number's type.
 */
package com.app.sugarcosmetics.razorpay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class NumberFocusListener implements View.OnFocusChangeListener {

    final RecyclerView.ViewHolder holder;

    NumberFocusListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ((CardViewHolder) holder).getBinding().creditCardEdit.post(new NumberFilterRunnable(holder));
    }
}
