/*
 * Sets the CVV length limit of a CardViewHolder from the card type its creditCardEdit has
 * detected: 4 digits for AMEX and 3 for every other type. It also stores that number as a tag
 * under R.string.length on inputLayoutCvv.
 */
package com.app.sugarcosmetics.razorpay;

import android.text.InputFilter;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

import mostafa.ma.saleh.gmail.com.editcredit.EditCredit;

public final class NumberFilterRunnable implements Runnable {

    final RecyclerView.ViewHolder holder;

    /**
     * Captured in the constructor; run applies this type even if the number changes before the
     * runnable executes.
     */
    private final EditCredit.Card cardType;

    NumberFilterRunnable(RecyclerView.ViewHolder holder) {
        this.holder = holder;
        // The holder must be a CardViewHolder; any other type throws ClassCastException.
        this.cardType = ((CardViewHolder) holder).getBinding().creditCardEdit.getCardType();
    }

    @Override
    public void run() {
        switch (cardType) {
            case AMEX: {
                ((CardViewHolder) holder).getBinding().cvvEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                ((CardViewHolder) holder).getBinding().inputLayoutCvv.setTag(R.string.length, 4);
                break;
            }
            default: {
                ((CardViewHolder) holder).getBinding().cvvEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                ((CardViewHolder) holder).getBinding().inputLayoutCvv.setTag(R.string.length, 3);
                break;
            }
        }
    }
}
