/*
 * Shows the products of one order status group as rows, each with a rounded image and a quantity
 * badge, and opens the product screen for the tapped item. It is a ListAdapter, so rows arrive
 * through submitList and are diffed with the shared OrderItem callback. Every row also carries the
 * whole order (Resbody) as a view tag.
 */
package com.app.sugarcosmetics.orderscreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.orders.OrderItem;
import com.app.sugarcosmetics.entity.orders.Resbody;
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.Objects;

public final class LineItemsAdapter extends ListAdapter<OrderItem, OrderItemViewHolder> {
    private final OrderDetailActivity activity;
    private final Resbody resbody;

    public LineItemsAdapter(OrderDetailActivity appCompatActivity, Resbody resbody) {
        // Every instance shares the single stateless comparator from OrderItemDiffHolder.
        super(OrderItemDiffHolder.getDiffCallback());
        activity = appCompatActivity;
        this.resbody = resbody;
    }

    @Override
    public void onBindViewHolder(OrderItemViewHolder holder, int position) {
        OrderItem orderItem = getItem(position);

        // Glide loads the item image into the product view with corners rounded by the eight_dp
        // dimension and shows a placeholder meanwhile; a null item loads a null model.
        Glide.with(activity).load(orderItem == null ? null : orderItem.getImage()).apply(RequestOptions.bitmapTransform(new RoundedCorners(holder.itemView.getResources().getDimensionPixelSize(R.dimen.eight_dp)))).placeholder(R.drawable.ic_placeholder).into((ImageView) holder.itemView.findViewById(R.id.image_view_product));
        // The whole order goes on the row under tag_order_detail so a click handler can read it
        // back from the view.
        holder.itemView.setTag(R.string.tag_order_detail, resbody);
        holder.itemView.setOnClickListener(activity);
        ((TextView) holder.itemView.findViewById(R.id.textview_count)).setText(orderItem == null ? null : orderItem.getQuantity());
        // Quantity is stored as a string. parseInt throws NumberFormatException on non-numeric
        // text, and requireNonNull throws when the item or its quantity is null. The badge shows
        // only above one unit: "1" hides it, "3" shows it.
        Integer quantity = orderItem == null || orderItem.getQuantity() == null ? null : Integer.valueOf(Integer.parseInt(orderItem.getQuantity()));
        Objects.requireNonNull(quantity);
        if (quantity.intValue() > 1) {
            ((TextView) holder.itemView.findViewById(R.id.textview_count)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.itemView.findViewById(R.id.textview_count)).setVisibility(View.GONE);
        }

        // This listener replaces the activity listener set above, so a tap starts
        // ProductScreenActivity with the item's handle in the bundle under the shared handle key.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(activity, ProductScreenActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(Constants.Bundle.INSTANCE.getHandle(), orderItem == null ? null : orderItem.getHandle());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        });
    }

    /**
     * Using the position as view type gives each position its own holder pool, so a holder is only
     * recycled for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_line_items_vone, parent, false);
        return new OrderItemViewHolder(view);
    }
}
