/*
 * Sets the CVV length limit for a PreferredCardViewHolder; CvvFocusListener posts it on focus
 * changes.
 */
package com.app.sugarcosmetics.razorpay;

import android.text.InputFilter;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

import mostafa.ma.saleh.gmail.com.editcredit.EditCredit;

/**
 * Sizes the CVV field of a PreferredCardViewHolder from creditInput's card type. AMEX allows 4
 * digits and all other types allow 3.
 */
public final class CvvFilterRunnable implements Runnable {

    final RecyclerView.ViewHolder holder;

    /**
     * Read once in the constructor, so run applies the type detected when the runnable was
     * created, not when it runs.
     */
    private final EditCredit.Card cardType;

    CvvFilterRunnable(RecyclerView.ViewHolder holder) {
        this.holder = holder;
        // The holder must be a PreferredCardViewHolder; any other type throws ClassCastException
        // here.
        this.cardType = ((PreferredCardViewHolder) holder).getBinding().creditInput.getCardType();
    }

    @Override
    public void run() {
        switch (cardType) {
            // setFilters replaces the whole filter array, so any other filter on cvvInput is
            // dropped; the tag under R.string.length stores the same limit on fourthFieldLayout.
            case AMEX: {
                ((PreferredCardViewHolder) holder).getBinding().cvvInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                ((PreferredCardViewHolder) holder).getBinding().fourthFieldLayout.setTag(R.string.length, 4);
                break;
            }
            // Every other type, including one the library does not recognize, gets the 3-digit
            // limit.
            default: {
                ((PreferredCardViewHolder) holder).getBinding().cvvInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                ((PreferredCardViewHolder) holder).getBinding().fourthFieldLayout.setTag(R.string.length, 3);
                break;
            }
        }
    }
}
