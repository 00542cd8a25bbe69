/*
 * DiffUtil uses this to decide which result cards moved, changed or stayed. It holds no state, so
 * one shared instance serves every caller.
 */
package com.app.sugarcosmetics.searchscreen;

import androidx.recyclerview.widget.DiffUtil;

import com.app.sugarcosmetics.entity.search.Results;

import java.util.Objects;

/**
 * Search results are the same item when their product ids match, and unchanged when all their
 * fields are equal.
 */
final class ResultsDiffCallback extends DiffUtil.ItemCallback<Results> {
    private static final ResultsDiffCallback DIFF_CALLBACK = new ResultsDiffCallback();

    static ResultsDiffCallback getDiffCallback() {
        return DIFF_CALLBACK;
    }

    @Override
    public boolean areItemsTheSame(Results oldItem, Results newItem) {
        // Objects.equals treats two null ids as the same item.
        return Objects.equals(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(Results oldItem, Results newItem) {
        // If Results does not override equals, only the identical object counts as unchanged.
        return oldItem.equals(newItem);
    }
}
