/*
 * Lists home-screen content items, each shown as an image with a caption from the
 * adapter_layout_twelve layout. onBindViewHolder loads the media URL with Glide, sets the media
 * text, and gives every row the same click listener. It also stores the position, the item and the
 * section details as view tags, so that listener can tell which row was clicked. The section
 * title, layout type and main item index are fixed for each adapter and copied into every row's
 * tags.
 */
package com.app.sugarcosmetics.homescreen.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.homeV2.ContentData;
import com.app.sugarcosmetics.homescreen.view.holder.ContentViewHolder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class HomeContentAdapter extends RecyclerView.Adapter<ContentViewHolder> {
    private final String sectionTitle;
    private final Integer layoutType;
    private final Integer mainItemViewIndex;
    private View.OnClickListener clickListener;
    private ArrayList<ContentData> contentItems;

    /**
     * activity is checked for null but not stored. A null contentItems list is allowed and shows
     * no rows.
     */
    public HomeContentAdapter(ArrayList<ContentData> contentItems, androidx.appcompat.app.AppCompatActivity activity, View.OnClickListener clickListener, Integer mainItemViewIndex, String sectionTitle, Integer layoutType) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");

        this.contentItems = contentItems;
        this.clickListener = clickListener;
        this.mainItemViewIndex = mainItemViewIndex;
        this.sectionTitle = sectionTitle;
        this.layoutType = layoutType;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ContentData mutableItem = contentItems == null ? null : contentItems.get(position);
        // skipMemoryCache(true) makes Glide bypass its memory cache, so every bind reloads the
        // image from the disk cache or the network.
        com.bumptech.glide.Glide.with(holder.itemView.getContext())
                .load(mutableItem == null ? null : mutableItem.getMediaUrl())
                .skipMemoryCache(true)
                .placeholder(R.drawable.ic_placeholder)
                .into((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_header_twelve));
        ((TextView) holder.itemView.findViewById(R.id.text_view_title_twelve)).setText(contentItems == null ? null : contentItems.get(position) == null ? null : contentItems.get(position).getMediaText());

        // One listener serves all rows, and it relies on the tags set below to find the clicked
        // item.
        holder.itemView.setOnClickListener(clickListener);

        // The tag keys are string resource ids, which meets setTag's rule that keyed tags use
        // resource ids.
        holder.itemView.setTag(R.string.tag_index, position);
        holder.itemView.setTag(R.string.tag_adapter_layout_twelve, mutableItem);
        holder.itemView.setTag(R.string.tag_product_name, mutableItem == null ? null : mutableItem.getMediaText());
        holder.itemView.setTag(R.string.tag_layout_type, layoutType);
        holder.itemView.setTag(R.string.tag_main_item_view_index, mainItemViewIndex);
        holder.itemView.setTag(R.string.tag_section_title, sectionTitle);
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_layout_twelve, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026ut_twelve, parent, false)");
        return new ContentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of 0.
        Integer size = contentItems == null ? null : contentItems.size();
        return size == null ? 0 : size.intValue();
    }
}
