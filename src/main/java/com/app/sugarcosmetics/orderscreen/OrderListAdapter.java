/*
 * Binds pages of Resbody orders into order rows. Each row shows the order number, item count,
 * total and payment mode, a nested list of the order's orders, and a track button that is shown or
 * hidden by status. Each row, its track button and its view-details button carry the bound Resbody
 * as a tag and send clicks to the activity. The paging base class finds row changes using the
 * shared OrderDiffCallback.
 */
package com.app.sugarcosmetics.orderscreen;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.orders.Line_items;
import com.app.sugarcosmetics.entity.orders.Resbody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import androidx.paging.PagedListAdapter;

public final class OrderListAdapter extends PagedListAdapter<Resbody, OrderStatusViewHolder> {

    /**
     * Used as the click listener for rows and buttons, and as the context for the nested lists.
     */
    private final OrderScreenActivity activity;

    @Override
    public OrderStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_screen_v2_new, parent, false);
        return new OrderStatusViewHolder(view);

    }

    @Override
    public void onBindViewHolder(OrderStatusViewHolder holder, int position) {

        try {
            // Paging placeholders that are not yet loaded come back as null and are skipped, so
            // the view keeps what it showed before.
            if (getItem(position) != null) {
                String updatedAt = getItem(position).getUpdated_at();
                String dateLog = "Date : " + updatedAt;
                System.out.println(dateLog);
                // parse reads only the leading yyyy-MM-dd part, so any trailing time text is
                // ignored. Text that does not start with a date throws ParseException, which is
                // caught at the bottom.
                Date date = (new SimpleDateFormat("yyyy-MM-dd")).parse(updatedAt);
                String readableDate = (new SimpleDateFormat("E dd MMM yyyy")).format(date);
                String buyAgainText = "Buy Again";
                SpannableString buyAgain = new SpannableString(buyAgainText);
                // Underlines the whole label, from index 0 to its length.
                buyAgain.setSpan(new UnderlineSpan(), 0, buyAgain.length(), 0);
                ((TextView)holder.itemView.findViewById(R.id.textview_buy_again)).setText((CharSequence)buyAgain);
                ((TextView)holder.itemView.findViewById(R.id.textview_buy_again)).setOnClickListener(activity);
                TextView order_id = (TextView)holder.itemView.findViewById(R.id.textview_order_id);
                Long orderNumber = getItem(position).getOrder_number();
                String order_number = orderNumber == null ? null : orderNumber.toString();
                StringBuilder sb = new StringBuilder();
                // A null order number shows as "#null", because StringBuilder appends null as
                // text; 1042 shows as "#1042".
                String idValue = sb.append("#").append(order_number).toString();
                order_id.setText(idValue);
                TextView orderQuantity = (TextView)holder.itemView.findViewById(R.id.textview_order_quantity);
                StringBuilder quantity = new StringBuilder();
                ArrayList<Line_items> line_items = getItem(position).getLine_items();
                // Three line items give "3 items"; a null list gives "null items".
                String sb_quantity = quantity.append(line_items == null ? null : Integer.valueOf(line_items.size())).append(" items").toString();
                orderQuantity.setText(sb_quantity);
                TextView textview_order_amount = (TextView)holder.itemView.findViewById(R.id.textview_order_amount);
                StringBuilder price = new StringBuilder();
                Double total_price = getItem(position).getTotal_price();

                // The number is formatted by Double.toString, so a total of 499 shows as
                // "Rs.\t499.0".
                String sb_price = price.append("Rs.\t").append(total_price == null ? null : total_price.toString()).toString();
                textview_order_amount.setText(sb_price);
                String gateway = getItem(position).getGateway();
                // Only the exact value cash_on_delivery shows the COD label. Any other gateway,
                // including null, shows the prepaid label.
                if ("cash_on_delivery".equals(gateway)) {
                    ((TextView)holder.itemView.findViewById(R.id.textview_payment_mode)).setText(holder.itemView.getResources().getString(R.string.title_payment_cod_vone));
                } else {
                    ((TextView)holder.itemView.findViewById(R.id.textview_payment_mode)).setText(holder.itemView.getResources().getString(R.string.title_payment_prepaid_vone));
                }

                // The nested adapter and layout manager are set up only the first time this row
                // view is bound, using the item bound at that time. Later binds reuse that adapter
                // and only submit the new item's orders.
                if (((RecyclerView)holder.itemView.findViewById(R.id.recycler_view_order_status)).getAdapter() == null) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                    ((RecyclerView)holder.itemView.findViewById(R.id.recycler_view_order_status)).setAdapter(new OrderStatusAdapter(activity, getItem(position)));
                    ((RecyclerView)holder.itemView.findViewById(R.id.recycler_view_order_status)).setLayoutManager(linearLayoutManager);
                }

                RecyclerView.Adapter adapter = ((RecyclerView)holder.itemView.findViewById(R.id.recycler_view_order_status)).getAdapter();
                OrderStatusAdapter statusAdapter = adapter instanceof OrderStatusAdapter ? (OrderStatusAdapter)adapter : null;
                if (statusAdapter != null) {
                    List orders = getItem(position).getOrders();
                    statusAdapter.submitList(orders);
                }

                String order_status = getItem(position).getOrder_status();
                // Case is ignored here. A null status matches none of the three values, so it
                // falls through to the else branch.
                if ("CANCELLED".equalsIgnoreCase(order_status) || "RETURNED".equalsIgnoreCase(order_status) || "DELIVERED".equalsIgnoreCase(order_status)) {
                    ((AppCompatButton)holder.itemView.findViewById(R.id.button_track_order)).setVisibility(View.GONE);
                }else {
                    order_status = getItem(position).getOrder_status();
                    Boolean isDelivered = null;
                    if (order_status != null) {
                        isDelivered = order_status.equals("DELIVERED");
                    }
                    SimpleDateFormat format = new SimpleDateFormat("E dd MMM yyyy");
                    // Today's date is formatted and parsed again with the same day-level pattern
                    // as readableDate. Both Dates therefore fall at midnight, and the time of day
                    // drops out.
                    String currentDateTime = format.format(new Date());

                    Date dateCurrent = format.parse(currentDateTime);

                    Date d = format.parse(readableDate);

                    // Whole days between today and the order's update date.
                    long diff = (dateCurrent.getTime()) - ((d.getTime()));
                    // diff is in milliseconds. Two dates 16 days apart give 1,382,400,000, which
                    // the divisions reduce to 16; each division truncates toward zero.
                    long seconds = diff / 1000;
                    long minutes = seconds / 60;
                    long hours = minutes / 60;
                    long days = hours / 24;

                    // A delivered order more than 15 days old hides the track button. At 15 days
                    // or fewer, or for any other status that reaches this point, the button is
                    // shown.
                    if (isDelivered != null && isDelivered) {
                        if (days > 15) {
                            ((AppCompatButton) holder.itemView.findViewById(R.id.button_track_order)).setVisibility(View.GONE);
                        } else {
                            ((AppCompatButton) holder.itemView.findViewById(R.id.button_track_order)).setVisibility(View.VISIBLE);
                        }
                    } else {
                        ((AppCompatButton) holder.itemView.findViewById(R.id.button_track_order)).setVisibility(View.VISIBLE);

                    }
                }
                ((AppCompatButton)holder.itemView.findViewById(R.id.button_track_order)).setOnClickListener(activity);
                ((AppCompatButton)holder.itemView.findViewById(R.id.button_track_order)).setTag(R.string.tag_order_detail, getItem(position));
                // The row itself also carries the item and reports taps to the activity, so a tap
                // anywhere on the row goes to the same listener as the buttons.
                holder.itemView.setTag(R.string.tag_order_detail, getItem(position));
                holder.itemView.setOnClickListener(activity);
                ((AppCompatButton)holder.itemView.findViewById(R.id.button_view_details)).setOnClickListener(activity);
                ((AppCompatButton)holder.itemView.findViewById(R.id.button_view_details)).setTag(R.string.tag_order_detail, getItem(position));

            }
        } catch (Exception e) {
            // Any failure while binding, including a date parse error, is printed and not
            // rethrown. The steps after the failing one do not run for that row.
            String errorLog = "Exception : " + e.getMessage();
            System.out.println(errorLog);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a recycled view is only
        // rebound at the position it was created for.
        return position;
    }

    public OrderListAdapter(OrderScreenActivity orderScreenActivity) {
        // Uses the single shared diff callback from OrderDiffCallbacks.
        super(OrderDiffCallbacks.getDiffCallback());
        this.activity = orderScreenActivity;
    }
}
