/*
 * Tells the paged order list how to match and compare Resbody rows: by id for identity, by equals
 * for content, and by current status for the change payload.
 */
package com.app.sugarcosmetics.orderscreen;

import androidx.recyclerview.widget.DiffUtil;

import com.app.sugarcosmetics.entity.orders.Resbody;

import java.util.Objects;

public final class OrderDiffCallback extends DiffUtil.ItemCallback<Resbody> {

    @Override
    public boolean areItemsTheSame(Resbody oldItem, Resbody newItem) {
        return Objects.equals(oldItem.getId(), newItem.getId());
    }

    @Override
    public Object getChangePayload(Resbody oldItem, Resbody newItem) {
        // The payload is the new current_status when it differs from the old one, otherwise null.
        // A missing s_status counts as a null status. For example, old A and new B gives B, while
        // A and A gives null, so the row is rebound in full.
        return !Objects.equals(oldItem.getS_status() == null ? null : oldItem.getS_status().getCurrent_status(),
                newItem.getS_status() == null ? null : newItem.getS_status().getCurrent_status()) ? newItem.getS_status() == null ? null : newItem.getS_status().getCurrent_status() : null;
    }

    @Override
    public boolean areContentsTheSame(Resbody oldItem, Resbody newItem) {
        return Objects.equals(oldItem, newItem);
    }

    OrderDiffCallback() {
    }
}
