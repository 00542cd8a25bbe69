/*
 * Lists an order's status groups. Each row shows the group's status and message and nests an
 * OrderItemsAdapter for that group's products. The nested adapter is created once per holder and
 * gets its items from resbody.getOrders() at the same position, not from the submitted list. The
 * submitted list and resbody must therefore stay in step.
 */
package com.app.sugarcosmetics.orderscreen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.orders.OrderItem;
import com.app.sugarcosmetics.entity.orders.OrderX;
import com.app.sugarcosmetics.entity.orders.Resbody;

import java.util.List;

public final class OrderStatusAdapter extends ListAdapter<OrderX, OrderItemViewHolder> {
    // MARK: - Properties
    private final Resbody resbody;
    private final OrderScreenActivity activity;
    // MARK: - Init
    public OrderStatusAdapter(OrderScreenActivity appCompatActivity, Resbody resbody) {
        super(OrderDiffUtil.getItemCallback());
        this.activity = appCompatActivity;
        this.resbody = resbody;
    }

    // MARK: - Implemented Methods
    @Override
    public int getItemViewType(int position) {
        // One view type per position means a holder is reused only at its own position, so per-row
        // state such as the hidden divider stays with that row.
        return position;
    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_screen_status, parent, false);
        return new OrderItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderItemViewHolder holder, int position) {
        final OrderX order = getItem(position);
        // The divider is hidden only on the last row. Example: with 3 rows, only position 2 loses
        // its divider.
        if(position == getItemCount() - 1)
            holder.itemView.findViewById(R.id.item_divider).setVisibility(View.GONE);
        ((TextView) holder.itemView.findViewById(R.id.textview_delivery_status)).setText(order==null ? null : order.getOrder_status());
        ((TextView) holder.itemView.findViewById(R.id.textview_order_message)).setText(order==null ? null : order.getOrder_message());

        // The nested adapter is made only on the first bind of a holder with a non-null order, so
        // rebinding does not replace it.
        if (((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_products)).getAdapter() == null) {
            if (order != null) {
                ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_products)).setAdapter(new OrderItemsAdapter(activity, resbody));
            }
        }
        RecyclerView.Adapter adapter = ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_products)).getAdapter();
        // This is null when no nested adapter was set, for example when the first bind saw a null
        // order. Submitting is then skipped.
        ListAdapter<OrderItem, OrderItemViewHolder> recyclerAdapter = adapter instanceof OrderItemsAdapter ? (OrderItemsAdapter) adapter : null;
        if (recyclerAdapter != null) {
            List<OrderX> orders = resbody.getOrders();
            // The items come from resbody by position. For example, position 1 shows
            // resbody.getOrders().get(1).getOrder_items(), and a resbody with fewer orders than
            // rows throws IndexOutOfBoundsException.
            OrderX current = orders == null ? null : orders.get(position);
            recyclerAdapter.submitList(current == null ? null : current.getOrder_items());
        }
    }
}
