/*
 * Same row logic as the plain bank list, but rows are inflated from the preferred net banking
 * layout. Each row shows a bank title and a logo URL that Razorpay derives from the bank key,
 * while one entry titled exactly like title_view_more loses its icon, gets a highlight color and
 * is tagged. The entry and the method category are placed in tags for one shared click listener.
 * Each bind resets what an earlier bind on the same reused holder may have left behind.
 */
package com.app.sugarcosmetics.razorpay;

import android.content.res.ColorStateList;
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

import kotlin.text.StringsKt;

import org.jetbrains.anko.Sdk25PropertiesKt;
import org.jetbrains.annotations.NotNull;

/**
 * Shares NetBankingViewHolder with the plain bank adapter, so child views are found by id on every
 * bind.
 */
public final class PreferredNetBankingAdapter extends RecyclerView.Adapter<NetBankingViewHolder> {


    private ArrayList<ChildrensForMethods> childrensForMethodsArrayList  ;
    private Razorpay razorpay ;
    private View.OnClickListener clickListener;
    private   Integer method; //to identify for which category is value came

    /**
     * Takes the list by reference; null for the list means zero rows, and null for Razorpay means
     * Glide gets no logo URL.
     */
    public PreferredNetBankingAdapter(View.OnClickListener onClickListener , ArrayList<ChildrensForMethods> arrayList, Razorpay razorpay, Integer type)
    {
       clickListener = onClickListener;
       childrensForMethodsArrayList = arrayList;
       this.razorpay = razorpay;
       this.method = type;
    }

    /**
     * All styling and tags are set again on every call because RecyclerView hands the same holder
     * to different positions.
     */
    @Override
    public void onBindViewHolder(@NotNull NetBankingViewHolder holder, int position) {

        // With no list the entry and title are null; a null title never equals the view-more
        // string, so the normal branch runs.
        ChildrensForMethods childrensForMethodsObject = childrensForMethodsArrayList==null ? null : childrensForMethodsArrayList.get(position);
        String bankTitle = childrensForMethodsObject==null ? null : childrensForMethodsObject.getBankTitle();
        ((TextView)holder.itemView.findViewById(R.id.textview_bank_title)).setText(bankTitle);
        //the "view more" entry (special case) hides its icon and gets a highlighted title so that it is recognised as view more
        if(StringsKt.equals(bankTitle,holder.itemView.getContext().getResources().getString(R.string.title_view_more),false)) {
            ((ImageView) holder.itemView.findViewById(R.id.image_view_bank_icon)).setVisibility(View.INVISIBLE);
            // Saves the default title colors under the title view's own id the first time this
            // holder shows the view-more entry; later view-more binds skip this, so the saved
            // defaults are never replaced by the highlight color.
            TextView viewMoreTitle = (TextView) holder.itemView.findViewById(R.id.textview_bank_title);
            if (viewMoreTitle.getTag(R.id.textview_bank_title) == null) {
                viewMoreTitle.setTag(R.id.textview_bank_title, viewMoreTitle.getTextColors());
            }
            // A single highlight color overrides any pressed or disabled colors from the layout
            // until restored.
            Sdk25PropertiesKt.setTextColor((TextView) holder.itemView.findViewById(R.id.textview_bank_title),holder.itemView.getContext().getResources().getColor(R.color.colorPrimaryDark));
            // The click listener checks this marker to recognise the view-more row.
            holder.itemView.setTag(R.string.tag_view_more,holder.itemView.getContext().getResources().getString(R.string.title_view_more));
        }else{
            ((ImageView) holder.itemView.findViewById(R.id.image_view_bank_icon)).setVisibility(View.VISIBLE);
            // Restores the saved default colors if this holder earlier showed the view-more entry;
            // a holder that never did has no ColorStateList tag and keeps its layout colors.
            TextView bankTitleView = (TextView) holder.itemView.findViewById(R.id.textview_bank_title);
            Object defaultTitleColors = bankTitleView.getTag(R.id.textview_bank_title);
            if (defaultTitleColors instanceof ColorStateList) {
                bankTitleView.setTextColor((ColorStateList) defaultTitleColors);
            }
            // Clears the marker so a reused row is no longer read as view more.
            holder.itemView.setTag(R.string.tag_view_more, null);
        }

        // The same listener serves every row and relies on the tags set here.
        holder.itemView.setOnClickListener(clickListener);

        // The logo URL comes from the entry's bank key; skipMemoryCache bypasses Glide's in-memory
        // cache, and the placeholder covers the wait.
        Glide.with(holder.itemView.getContext()).load(razorpay == null ? null : razorpay.getBankLogoUrl(childrensForMethodsObject==null ? null : childrensForMethodsObject.getBankKey()))
                .placeholder(R.drawable.ic_placeholder).skipMemoryCache(true)
                .into(((ImageView)holder.itemView.findViewById(R.id.image_view_bank_icon)));

        // setting tags so to use it on click
        holder.itemView.setTag(R.string.tag_method,method);
        // The click listener reads back this same entry object.
        holder.itemView.setTag(R.string.tag_ChildrensForMethods,childrensForMethodsObject);



    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return childrensForMethodsArrayList==null  ? 0 : childrensForMethodsArrayList.size();
    }

    @NotNull
    @Override
    public NetBankingViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the row to parent on its own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_preferred_net_banking,parent,false);
        return new NetBankingViewHolder(view);
    }
}
