/*
 * Lists UPI apps as rows with the app name and an icon loaded from the entry's base64 icon string.
 * Each bound row gets its entry and the method category as tags, plus a click listener shared by
 * all rows, so a click is resolved from those tags alone. Unlike the bank and wallet adapters, no
 * Razorpay instance is needed because the icon comes straight from the entry.
 */
package com.app.sugarcosmetics.razorpay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Child views are looked up by id on every bind because UpiViewHolder holds no references.
 */
public final class UpiAppsAdapter extends RecyclerView.Adapter<UpiViewHolder> {

    private  ArrayList<ChildrensForMethods> childrensForMethodsArrayList  ;
    private View.OnClickListener clickListener;
    private  Integer method; // to identify for which category is value came

    /**
     * Keeps the list reference as given; null means an empty list.
     */
    public UpiAppsAdapter(View.OnClickListener onClickListener, ArrayList<ChildrensForMethods> arrayList, Integer type) {
        this.clickListener = onClickListener;
        this.childrensForMethodsArrayList = arrayList;
        method = type;
    }

    @Override
    public void onBindViewHolder(@NotNull UpiViewHolder holder, int position) {
        // A missing list yields a null entry, which leaves both the name text and the icon model
        // null.
        ChildrensForMethods childrensForMethodsObject = childrensForMethodsArrayList == null ? null : childrensForMethodsArrayList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.textView_upi)).setText(childrensForMethodsObject==null ? null : childrensForMethodsObject.getAppName());//setting upi apps name
        //loading the upi app icon using glide
        Glide.with(holder.itemView.getContext()).load(childrensForMethodsObject==null ? null:childrensForMethodsObject.getIconBase64())
                .placeholder(R.drawable.ic_placeholder).skipMemoryCache(true).into((AppCompatImageView) holder.itemView.findViewById(R.id.imageview_upi));

        // setting tags so to use it on click
        holder.itemView.setTag(R.string.tag_ChildrensForMethods,childrensForMethodsObject);
        // Reset on every bind so a reused row reports the current entry and category to the click
        // listener.
        holder.itemView.setTag(R.string.tag_method,method);
        holder.itemView.setOnClickListener(clickListener);
    }

    /**
     * A null list reports zero rows.
     */
    @Override
    public int getItemCount() {
         return childrensForMethodsArrayList==null ?  0 : childrensForMethodsArrayList.size();
    }

    /**
     * RecyclerView attaches the inflated row itself, hence attachToRoot false.
     */
    @Override
    public UpiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_upi,parent,false);
        return new UpiViewHolder(view);
    }
}
