/*
 * Binds each order in a list to a card showing its item count, total, payment mode and a nested
 * list of status groups, and routes taps to the hosting OrderDetailActivity. Each row's nested
 * RecyclerView gets an OrderStatusAdapter2 once and is then fed the order's status groups through
 * submitList; that adapter in turn nests a LineItemsAdapter for each group. The card, the
 * view-details button and the track button all carry the order as a tag under tag_order_detail.
 * Any exception during binding is caught and printed, leaving the row partly bound.
 */
package com.app.sugarcosmetics.orderscreen;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.orders.OrderX;
import com.app.sugarcosmetics.entity.orders.Resbody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

/**
 * Plain RecyclerView.Adapter over a list it does not copy, so changes to that list appear only
 * after the caller notifies the adapter.
 */
public final class OrderListAdapter2 extends RecyclerView.Adapter<OrderStatusViewHolder> {

    /**
     * Used as the click listener for several views and as the context for nested adapters and
     * their layout manager.
     */
    private final OrderDetailActivity orderActivity;
    /**
     * May be null, which getItemCount reports as zero rows.
     */
    private final ArrayList<Resbody> orders;

    public OrderListAdapter2(OrderDetailActivity orderScreenActivity, ArrayList<Resbody> orders) {
        super();
        orderActivity = orderScreenActivity;
        this.orders = orders;
    }

    /**
     * Each position gets its own view type and so its own holder pool. A nested adapter attached
     * to one row's RecyclerView therefore stays with that position and is not reused for another
     * order.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(OrderStatusViewHolder holder, int position) {
        try {
            // A null entry in the list leaves its row unbound.
            Resbody resbody = this.orders == null ? null : this.orders.get(position);
            if (resbody != null) {

                // updated_at must begin with a yyyy-MM-dd date. parse reads the leading date and
                // ignores trailing text such as a time. It throws on a malformed or null value,
                // which the catch below only prints. The date is then re-rendered as weekday, day,
                // abbreviated month and year in the device's default locale.
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                String updated_at = resbody.getUpdated_at();
                System.out.println("Date : " + updated_at);
                Date orderDate = sdf.parse(updated_at);
                sdf = new SimpleDateFormat("E dd MMM yyyy");
                String orderDateStr = sdf.format(orderDate);

                // The span underlines the "Buy Again" label across its full length, from index 0
                // to its end.
                SpannableString content = new SpannableString("Buy Again");
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                ((TextView) holder.itemView.findViewById(R.id.textview_buy_again)).setText(content);
                holder.itemView.findViewById(R.id.textview_buy_again).setOnClickListener(orderActivity);

                ((TextView) holder.itemView.findViewById(R.id.textview_order_id)).setText("#" + (resbody.getOrder_number() == null ? null : resbody.getOrder_number().toString()));
                // These views are hidden on every bound row; the order id text set just above
                // stays in the view while hidden.
                holder.itemView.findViewById(R.id.layout_footer).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.textview_order_id).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.textview_order_number_label).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.button_change).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.button_track_order).setVisibility(View.GONE);


                ((TextView) holder.itemView.findViewById(R.id.textview_order_quantity)).setText(new StringBuilder().append(resbody.getLine_items() == null ? null : (Object) resbody.getLine_items().size()).append(" items").toString());
                ((TextView) holder.itemView.findViewById(R.id.textview_order_amount)).setText("Rs.\t" + (resbody.getTotal_price() == null ? null : resbody.getTotal_price().toString()));

                // Payment mode is set only when the status is not exactly "CANCELLED", a
                // case-sensitive match. PENDING shows the COD string and PAID shows the online
                // string. Any other non-null status leaves the text unchanged, and a null status
                // shows the not-available string inside " (Payment : ...)".
                if (!Objects.equals(resbody.getOrder_status(), "CANCELLED")) {
                    if (resbody.getFinancial_status() != null) {
                        final String financial_status = resbody.getFinancial_status();
                        if (Objects.equals(financial_status, Constants.FinancialStatus.INSTANCE.getPENDING())) {
                            ((TextView) holder.itemView.findViewById(R.id.textview_payment_mode)).setText(holder.itemView.getResources().getString(R.string.title_payment_cod_vone));
                        } else if (Objects.equals(financial_status, Constants.FinancialStatus.INSTANCE.getPAID())) {
                            ((TextView) holder.itemView.findViewById(R.id.textview_payment_mode)).setText(holder.itemView.getResources().getString(R.string.title_payment_online_vone));
                        }
                    } else {
                        ((TextView) holder.itemView.findViewById(R.id.textview_payment_mode)).setText(" (Payment : ".concat(holder.itemView.getResources().getString(R.string.title_payment_na_vone)).concat(")"));
                    }
                }

                // The status adapter and a vertical layout manager are attached only on this row
                // view's first bind; later binds keep them and only resubmit the list.
                if (((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_order_status)).getAdapter() == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(orderActivity, LinearLayoutManager.VERTICAL, false);
                    ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_order_status)).setAdapter(new OrderStatusAdapter2(orderActivity, resbody));
                    ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_order_status)).setLayoutManager(layoutManager);
                }

                // The type check means that any other adapter on this RecyclerView skips the
                // submit instead of failing a cast.
                final RecyclerView.Adapter<?> adapter = ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_order_status)).getAdapter();
                final ListAdapter<OrderX, OrderItemViewHolder> orderAdapter;
                if (adapter instanceof OrderStatusAdapter2) {
                    orderAdapter = (OrderStatusAdapter2) adapter;
                } else {
                    orderAdapter = null;
                }
                if (orderAdapter != null) {
                    // submitList diffs the new status groups against the previous list off the
                    // main thread using OrderStatusDiffCallback, then updates the nested rows.
                    orderAdapter.submitList(resbody.getOrders());
                }


                if (!("CANCELLED".equalsIgnoreCase(resbody.getOrder_status()) || "RETURNED".equalsIgnoreCase(resbody.getOrder_status()))) {
                    final Boolean isDelivered = resbody.getOrder_status() != null ? resbody.getOrder_status().equals("DELIVERED") : null;

                    @SuppressLint("SimpleDateFormat")
                    SimpleDateFormat curFormatter = new SimpleDateFormat("E dd MMM yyyy");
                    String todayDate = curFormatter.format(new Date());
                    Date oldDate = curFormatter.parse(orderDateStr);
                    long diff = curFormatter.parse(todayDate).getTime() - oldDate.getTime();
                    long diffDate = diff / (24 * 60 * 60 * 1000);
                    if (isDelivered != null && isDelivered.booleanValue()) {
                        if (diffDate > 15) {
                            holder.itemView.findViewById(R.id.button_track_order).setVisibility(View.GONE);
                        } else {
                            holder.itemView.findViewById(R.id.button_track_order).setVisibility(View.GONE);
                        }
                    } else {
                        holder.itemView.findViewById(R.id.button_track_order).setVisibility(View.GONE);
                    }
                } else {
                    holder.itemView.findViewById(R.id.button_track_order).setVisibility(View.GONE);
                }
                // The track button gets the activity as listener and the order as tag whatever its
                // visibility, so it is ready to dispatch if it is shown.
                holder.itemView.findViewById(R.id.button_track_order).setOnClickListener(orderActivity);
                holder.itemView.findViewById(R.id.button_track_order).setTag(R.string.tag_order_detail, resbody);

                // The card and the view-details button also dispatch to the activity, each tagged
                // with the same order, so one handler can read the order from whichever view was
                // tapped.
                holder.itemView.setTag(R.string.tag_order_detail, resbody);
                holder.itemView.setOnClickListener(orderActivity);
                ((AppCompatButton) holder.itemView.findViewById(R.id.button_view_details)).setOnClickListener(orderActivity);
                ((AppCompatButton) holder.itemView.findViewById(R.id.button_view_details)).setTag(R.string.tag_order_detail, resbody);
            }

        } catch (Exception e) {
            // A failure such as an unparsable date stops binding at that step. Views set earlier
            // keep their new values, and the rest keep what the layout or an earlier bind left.
            System.out.println("Exception : " + e.getMessage());
        }
    }

    @Override
    public OrderStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_screen_v2_new, parent, false);
        return new OrderStatusViewHolder(view);
    }

    @Override
    public int getItemCount() {
        final ArrayList<Resbody> arrayList = this.orders;
        return arrayList == null ? 0 : arrayList.size();
    }
}
