/*
 * Shows a list of wallets as rows with a capitalized wallet key as the title and a logo whose URL
 * Razorpay builds from that key. Each bound row receives its entry and the method category as
 * tags, plus one click listener shared by all rows, so a click is resolved from the tags alone.
 * Rows are inflated from the preferred wallet layout into the shared WalletViewHolder.
 */
package com.app.sugarcosmetics.razorpay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods;
import com.bumptech.glide.Glide;
import com.razorpay.Razorpay;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Child views are found by id on each bind, since WalletViewHolder keeps no references.
 */
public final class PreferredWalletAdapter extends RecyclerView.Adapter<WalletViewHolder> {

    private  ArrayList<ChildrensForMethods> childrensForMethodsArrayList  ;
    private View.OnClickListener clickListener;
    private Razorpay razorpay;
    private  Integer method;// to identify for which category is value came

    /**
     * The list is kept by reference; a null list gives zero rows and a null Razorpay gives a null
     * logo model.
     */
    public PreferredWalletAdapter(View.OnClickListener onClickListener, ArrayList<ChildrensForMethods> arrayList, Razorpay razorpay, Integer type) {
        this.clickListener = onClickListener;
        this.childrensForMethodsArrayList = arrayList;
        this.razorpay = razorpay;
        this.method = type;
    }

    @Override
    public void onBindViewHolder(@NotNull WalletViewHolder holder, int position) {
        // A null list or entry, or a null wallet key, reaches String.valueOf and becomes the text
        // "null", which capitalize turns into "Null"; otherwise only the first character is
        // uppercased, so "key" becomes "Key".
        ChildrensForMethods childrensForMethodsObject = childrensForMethodsArrayList==null ? null : childrensForMethodsArrayList.get(position);//getting data at position

        ((TextView)holder.itemView.findViewById(R.id.textview_title)).setText(kotlin.text.StringsKt.capitalize(String.valueOf(childrensForMethodsObject == null ? null:childrensForMethodsObject.getWalletKey())));//getting name of wallet

        //loading icon from given url ==> razorpay.getWalletLogoUrl
      Glide.with(holder.itemView.getContext()).load(razorpay == null ? null : razorpay.getWalletLogoUrl( childrensForMethodsObject==null ? null:childrensForMethodsObject.getWalletKey())).placeholder(R.drawable.ic_placeholder).skipMemoryCache(true).into( ((ImageView)holder.itemView.findViewById(R.id.image)));

        // setting tags so to use it on click
        holder.itemView.setTag(R.string.tag_ChildrensForMethods,childrensForMethodsObject);
        // Both tags are rewritten on every bind so a reused row never reports a previous
        // position's entry or category.
        holder.itemView.setTag(R.string.tag_method,method);
        // One listener for all rows; it identifies the row only through the tags above.
        holder.itemView.setOnClickListener(clickListener);

    }

    @Override
    public int getItemCount() {
        // Zero rows when no list was supplied.
        return childrensForMethodsArrayList==null ?  0 : childrensForMethodsArrayList.size();
    }

    @Override
    public WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches each row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_wallet_preferred,parent,false);
        return new WalletViewHolder(view);
    }
}
