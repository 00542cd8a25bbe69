/*
 * Shows the product image of each order line item in a RecyclerView. onCreateViewHolder inflates
 * the adapter_line_items_vone row. onBindViewHolder loads the item's image URL with Glide into
 * that row's product image view. It rounds the corners by the eight_dp dimension and shows a
 * placeholder while loading.
 */
package com.app.sugarcosmetics.paymentscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.placedorder.LineItems;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public final class LineItemsAdapter extends RecyclerView.Adapter<LineItemViewHolder> {

    private final android.content.Context context;
    /**
     * Used by getItemCount and onBindViewHolder with no null check, so the list passed in must be
     * non-null.
     */
    private final ArrayList<LineItems> lineItems;

    public LineItemsAdapter(Context context, ArrayList<LineItems> line_items) {
        this.context = context;
        this.lineItems = line_items;
    }

    @Override
    public void onBindViewHolder(LineItemViewHolder holder, int position) {
        LineItems lineItem = lineItems.get(position);
        LineItems item = lineItem;
        // The corner radius is converted from the dimension resource to pixels on every bind, and
        // findViewById runs each time because the holder keeps no view references.
        Glide.with(context).load(item.getImage_url())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(holder.itemView.getResources().getDimensionPixelSize(R.dimen.eight_dp))))
                .placeholder(R.drawable.ic_placeholder)
                .into((ImageView) holder.itemView.findViewById(R.id.image_view_product));
    }

    @Override
    public LineItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_line_items_vone, parent, false);
        return new LineItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return lineItems.size();
    }
}
