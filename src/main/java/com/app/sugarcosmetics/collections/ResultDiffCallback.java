/*
 * DiffUtil asks areItemsTheSame first, and areContentsTheSame only for pairs that passed it.
 */
package com.app.sugarcosmetics.collections;

import androidx.recyclerview.widget.DiffUtil;

import com.app.sugarcosmetics.entity.collection.Result;

import java.util.Objects;

/**
 * Collection rows are the same item when their ids match, and unchanged when all their fields
 * are equal.
 */
final class ResultDiffCallback extends DiffUtil.ItemCallback<Result> {

    static ResultDiffCallback create() {
        return new ResultDiffCallback();
    }

    @Override
    public boolean areItemsTheSame(Result oldItem, Result newItem) {
        // Objects.equals makes two rows with null ids count as the same item.
        return Objects.equals(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(Result oldItem, Result newItem) {
        // Depends wholly on Result's equals; a field that equals ignores can change without the
        // row being redrawn.
        return oldItem.equals(newItem);
    }
}
