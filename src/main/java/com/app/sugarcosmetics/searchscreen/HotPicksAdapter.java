/*
 * Shows the hot-picks list on the update-search screen: each row gets a rounded-corner product
 * image loaded with Glide and a product title. Each bound row is also tagged with its HotPicks
 * entry and its position and given the activity as click listener, so a tap reaches the activity
 * with both available as view tags.
 */
package com.app.sugarcosmetics.searchscreen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.updatesearch.HotPicks;
import com.app.sugarcosmetics.orderscreen.OrderItemViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class HotPicksAdapter extends RecyclerView.Adapter<OrderItemViewHolder> {
    private final UpdateSearchScreenActivity activity;
    private final ArrayList<HotPicks> hotPicks;

    public HotPicksAdapter(UpdateSearchScreenActivity updateSearchScreenActivity, ArrayList<HotPicks> arrayList) {
        this.activity = updateSearchScreenActivity;
        this.hotPicks = arrayList;
    }

    @Override
    public void onBindViewHolder(OrderItemViewHolder orderItemViewHolder, int i) {
        ArrayList<HotPicks> arrayList = this.hotPicks;
        HotPicks hotPicks2 = arrayList == null ? null : (HotPicks) arrayList.get(i);
        // Prints the image URL to standard output on every bind.
        System.out.println((Object) Intrinsics.stringPlus("Image URL V@ :  ", hotPicks2 == null ? null : hotPicks2.getImageURL()));
        // The corner radius is the eight_dp dimension in pixels, read from the row's resources;
        // ic_placeholder is shown until the image loads.
        Glide.with(this.activity).load(hotPicks2 == null ? null : hotPicks2.getImageURL()).apply(RequestOptions.bitmapTransform(new RoundedCorners(orderItemViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.eight_dp)))).placeholder(R.drawable.ic_placeholder).into((AppCompatImageView) orderItemViewHolder.itemView.findViewById(R.id.image_view_product));
        ((TextView) orderItemViewHolder.itemView.findViewById(R.id.textview_product_title)).setText(hotPicks2 == null ? null : hotPicks2.getProduct_text());
        // Tag keys are string resource ids, which View.setTag(int, Object) requires so the keys
        // stay unique.
        orderItemViewHolder.itemView.setTag(R.string.tag_hot_picks, hotPicks2);
        orderItemViewHolder.itemView.setTag(R.string.tag_hot_picks_position, Integer.valueOf(i));
        // The activity implements View.OnClickListener itself, and one listener instance serves
        // every row.
        orderItemViewHolder.itemView.setOnClickListener(this.activity);
    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_hot_picks, viewGroup, false);
        return new OrderItemViewHolder(inflate);
    }

    @Override
    public int getItemViewType(int i) {
        // Returning the position as view type gives each position its own type, so RecyclerView
        // does not reuse a holder from one position at another; onCreateViewHolder ignores the
        // type and inflates the same layout every time.
        return i;
    }

    @Override
    public int getItemCount() {
        ArrayList<HotPicks> arrayList = this.hotPicks;
        if (arrayList == null) {
            return 0;
        }
        int size = arrayList.size();
        // Logs the size each time RecyclerView asks for the count.
        System.out.println((Object) Intrinsics.stringPlus("Size : ", Integer.valueOf(size)));
        return size;
    }
}
