/*
 * Lists the products of one order group as rows. Each row shows the product image with rounded
 * corners, plus a quantity badge that appears only above one unit. Tapping a row opens the product
 * screen for that item's handle. OrderItemDiffUtil diffs the list, and the Resbody given at
 * construction is attached to every row as a view tag.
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public final class OrderItemsAdapter extends ListAdapter<OrderItem, OrderItemViewHolder> {
    // MARK: - Properties
    private final Resbody resbody;
    private final OrderScreenActivity activity;
    // MARK: - Init
    public OrderItemsAdapter(OrderScreenActivity appCompatActivity, Resbody OrderItem) {
        // The shared item callback keys rows by handle, so submitList animates per product.
        super(OrderItemDiffUtil.getItemCallback());
        this.activity = appCompatActivity;
        this.resbody = OrderItem;
    }

    // MARK: - Implemented Methods
    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every position its own view type. RecyclerView pools
        // holders by view type, so a holder is reused only at the position it was created for.
        return position;
    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_line_items_vone, parent, false);
        return new OrderItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderItemViewHolder holder, int position) {
        // lineItem is checked for null below, where a null item gives a null image, count and
        // handle.
        final OrderItem lineItem = getItem(position);
        ((RequestBuilder) Glide.with(activity).load(lineItem == null ? null : lineItem.getImage())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(holder.itemView.getResources().getDimensionPixelSize(R.dimen.eight_dp))))
                .placeholder(R.drawable.ic_placeholder))
                .into(((ImageView) holder.itemView.findViewById(R.id.image_view_product)));
        // The whole Resbody goes on each row under tag_order_detail, for code that reads the tag
        // from the clicked view.
        holder.itemView.setTag(R.string.tag_order_detail, resbody);
        holder.itemView.setOnClickListener(activity);
        ((TextView) holder.itemView.findViewById(R.id.textview_count)).setText(lineItem == null ? null : lineItem.getQuantity());
        // The quantity arrives as a string. parseInt throws NumberFormatException on a non-numeric
        // value such as "2 pcs", and nothing here catches it.
        String quantityText = lineItem == null ? null : lineItem.getQuantity();
        Integer quantity = quantityText == null ? null : Integer.parseInt(quantityText);

        // The count badge shows only for more than one unit. For example, "3" shows it and "1"
        // hides it; a missing quantity hides it.
        if(quantity != null && quantity>1){
            ((TextView) holder.itemView.findViewById(R.id.textview_count)).setVisibility(View.VISIBLE);
        }
        else{
            ((TextView) holder.itemView.findViewById(R.id.textview_count)).setVisibility(View.GONE);

        }
        // This replaces the activity listener set above, so a tap opens this row's product. The
        // lambda captures lineItem for its position.
        holder.itemView.setOnClickListener(view -> openProductDetail(this,lineItem,view));
    }

    /**
     * The product screen receives only the handle, under the Constants.Bundle handle key. A null
     * item puts a null handle.
     */
    private void openProductDetail(OrderItemsAdapter orderItemsAdapter, OrderItem lineItem, View view) {
        Intent intent = new Intent(activity, ProductScreenActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Constants.Bundle.INSTANCE.getHandle(),lineItem == null ? null : lineItem.getHandle());
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }
}
