/*
 * Caches a tag row's label TextView and icon image view, found once when the row is created, so
 * TagsAdapter can set the text, background colour and icon tint on each bind without repeated
 * lookups.
 */
package com.app.sugarcosmetics.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

public final class TagViewHolder extends RecyclerView.ViewHolder {

    private TextView tagText;

    private AppCompatImageView tagImage;


    public TagViewHolder(View itemView) {
        super(itemView);
        tagText = itemView.findViewById(R.id.txt_view_tags);
        tagImage = itemView.findViewById(R.id.image_view_tags);
    }
    public final AppCompatImageView getTagImage() {
        return tagImage;
    }

    public final TextView getTagText() {
        return tagText;
    }
}
