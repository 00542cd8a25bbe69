/*
 * Treats two help entries as the same item, and as unchanged, whenever their types are equal.
 * Entries differing only in other fields produce no update.
 */
package com.app.sugarcosmetics.homescreen.view.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.app.sugarcosmetics.entity.Help;

import kotlin.jvm.internal.Intrinsics;

public final class HelpDiffCallback extends DiffUtil.ItemCallback<Help> {

    @Override
    public boolean areContentsTheSame(Help oldItem, Help newItem) {
        return Intrinsics.areEqual(oldItem.getType(), newItem.getType());
    }

    @Override
    public boolean areItemsTheSame(Help oldItem, Help newItem) {
        return Intrinsics.areEqual(oldItem.getType(), newItem.getType());
    }
}
