/*
 * Holds a tag-label row, looking up its text view once at construction so binders can set the text
 * without repeated findViewById calls.
 */
package com.app.sugarcosmetics.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

public final class TagsViewHolder extends RecyclerView.ViewHolder {

    private AppCompatTextView tagsTextView;

    public TagsViewHolder(View itemView) {
        super(itemView);
        tagsTextView = (AppCompatTextView) itemView.findViewById(R.id.txt_view_tags);
    }

    public final AppCompatTextView getTagsTextView() {
        return tagsTextView;
    }
}
