/*
 * Diffs home sections: sections with equal ids are the same item, and their row is rebound only
 * when the whole objects differ by equals.
 */
package com.app.sugarcosmetics.homescreen.view.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.app.sugarcosmetics.entity.homeV2.Section;

import kotlin.jvm.internal.Intrinsics;

public final class SectionDiffCallback extends DiffUtil.ItemCallback<Section> {

    SectionDiffCallback() {}

    @Override
    public boolean areContentsTheSame(Section oldItem, Section newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(Section oldItem, Section newItem) {
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }
}
