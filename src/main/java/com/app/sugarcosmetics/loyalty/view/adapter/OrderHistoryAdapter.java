/*
 * Lists the order history for the loyalty screen, one row per entry. Each row shows the duration
 * text, the amount shopped as a whole number, and a progress bar computed from the discount earned
 * against that amount. Rows with a null entry stay as inflated.
 */
package com.app.sugarcosmetics.loyalty.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.loyality.Order_history;
import com.app.sugarcosmetics.loyalty.view.viewholder.OrderHistoryViewHolder;

import java.util.ArrayList;

public final class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryViewHolder> {
    /**
     * A null list gives zero rows.
     */
    private ArrayList<Order_history> orderHistory;

    public OrderHistoryAdapter(ArrayList<Order_history> orderHistory) {
        this.orderHistory = orderHistory;
    }

    @Override
    public void onBindViewHolder(OrderHistoryViewHolder holder, int position) {
        Order_history ordreItem = orderHistory == null ? null : orderHistory.get(position);
        if (ordreItem != null) {
            ((TextView) holder.itemView.findViewById(R.id.textViewDuration)).setText(ordreItem.getDays());
            // With either value null, the progress bar is left untouched.
            if (ordreItem.getAmount_shopped() != null && ordreItem.getTotal_discount_earned() != null) {
                // A zero or negative value sets progress 0, which also keeps the division below
                // off a zero amount.
                if (ordreItem.getAmount_shopped() > 0.0 && ordreItem.getTotal_discount_earned() > 0.0) {
                    // The progress is the discount as a percentage of the amount shopped, truncated
                    // at the end. For example, a discount of 12.7 becomes 1270. With 500 shopped,
                    // the progress is 1270 / 500 = 2.54, shown as 2.
                    double discount = ordreItem.getTotal_discount_earned().doubleValue() * 100;
                    double amount_shopped = ordreItem.getAmount_shopped().doubleValue();
                    // The int cast truncates toward zero; values above the bar's maximum are
                    // clamped by ProgressBar.
                    int totalProgress = (int) (discount / amount_shopped);
                    ((ProgressBar) holder.itemView.findViewById(R.id.progressBar)).setProgress(totalProgress);
                } else {
                    ((ProgressBar) holder.itemView.findViewById(R.id.progressBar)).setProgress(0);
                }
            }
            // The amount is truncated for display, so 499.9 is shown as 499.
            if (ordreItem.getAmount_shopped() != null) {
                ((TextView) holder.itemView.findViewById(R.id.textViewPoints))
                        .setText(String.valueOf((int) ordreItem.getAmount_shopped().doubleValue()));
            }
        }
    }

    @Override
    public OrderHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_history, parent, false);
        return new OrderHistoryViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are not shared between positions,
        // though every type inflates the same layout.
        return position;
    }

    @Override
    public int getItemCount() {
        return (orderHistory != null ? orderHistory.size() : 0);
    }
}
