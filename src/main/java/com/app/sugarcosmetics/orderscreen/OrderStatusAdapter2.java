/*
 * Lists an order's status groups, each row showing a status text, a message and a nested list of
 * its products. Rows come from submitList and are diffed by OrderStatusDiffCallback. Each row's
 * products RecyclerView gets a LineItemsAdapter once and is then fed the items of the matching
 * group from the order passed to the constructor.
 */
package com.app.sugarcosmetics.orderscreen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.orders.OrderX;
import com.app.sugarcosmetics.entity.orders.Resbody;

public final class OrderStatusAdapter2 extends ListAdapter<OrderX, OrderItemViewHolder> {

    private final OrderDetailActivity activity;
    private final Resbody resbody;

    public OrderStatusAdapter2(OrderDetailActivity orderScreenActivity, Resbody resbody) {
        super(OrderStatusDiffHolder.getDiffCallback());
        activity = orderScreenActivity;
        // This order is handed to every nested LineItemsAdapter and is the source of each row's
        // products.
        this.resbody = resbody;
    }

    @Override
    public int getItemViewType(int position) {
        // The per-position view type keeps each holder and its nested product adapter tied to one
        // position.
        return position;
    }

    @Override
    public void onBindViewHolder(OrderItemViewHolder holder, int position) {
        OrderX order = getItem(position);

        // Only the last row hides its divider; for example, with three groups, position 2 hides
        // it.
        if (position == (getItemCount() - 1)) {
            holder.itemView.findViewById(R.id.item_divider).setVisibility(View.GONE);
        }

        ((TextView) holder.itemView.findViewById(R.id.textview_delivery_status)).setText(order == null ? null : order.getOrder_status());
        ((TextView) holder.itemView.findViewById(R.id.textview_order_message)).setText(order == null ? null : order.getOrder_message());

        // A product adapter is attached only once, and only for a non-null group; a row whose
        // group is null keeps no adapter and shows no products.
        if (((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_products)).getAdapter() == null && order != null) {
            ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_products)).setAdapter(new LineItemsAdapter(activity, resbody));
        }

        final RecyclerView.Adapter<?> adapter = ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_products)).getAdapter();
        final LineItemsAdapter inventroyAdapter;
        if (adapter instanceof LineItemsAdapter) {
            inventroyAdapter = (LineItemsAdapter) adapter;
        } else {
            inventroyAdapter = null;
        }
        if (inventroyAdapter != null) {
            // Products come from the constructor's order at the same position, not from the
            // submitted item. They match only while the submitted list is that order's
            // getOrders(), and the position must be a valid index into it.
            inventroyAdapter.submitList(resbody.getOrders() == null ? null : resbody.getOrders().get(position) == null ? null : resbody.getOrders().get(position).getOrder_items());
        }

    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The status row layout is inflated unattached, as RecyclerView requires.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_screen_status, parent, false);
        return new OrderItemViewHolder(view);
    }
}
