/*
 * Exposes one shared SectionDiffCallback instance, so every caller diffs sections with the same
 * object instead of creating new ones.
 */
package com.app.sugarcosmetics.homescreen.view.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.app.sugarcosmetics.entity.homeV2.Section;

public abstract class SectionDiffCallbacks {
    private static final DiffUtil.ItemCallback<Section> sectionDiffCallback = new SectionDiffCallback();

    public static DiffUtil.ItemCallback<Section> getSectionDiffCallback() {
        return sectionDiffCallback;
    }
}
