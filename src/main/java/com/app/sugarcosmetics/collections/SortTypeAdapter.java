/*
 * Renders sort options as rows with a label and an icon for SortBottomSheet, which handles the
 * clicks. The option whose label equals selectedLabel gets white text on black and a "selected"
 * icon. The other options get colorPrimary text and an "unselected" icon. Icons are chosen by
 * comparing the label with five fixed English strings. A label outside that set leaves the icon as
 * the layout or the recycled view already had it.
 */
package com.app.sugarcosmetics.collections;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.sort.SortType;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class SortTypeAdapter extends RecyclerView.Adapter<SortTypeViewHolder> {

    private final SortBottomSheet fragment;
    private final ArrayList<SortType> sortTypes;
    /**
     * Compared case-sensitively with each option's label to decide which row is highlighted. It
     * changes only through setSelectedLabel.
     */
    private String selectedLabel;

    public SortTypeAdapter(SortBottomSheet fragment, ArrayList<SortType> sortTypes) {
        this.fragment = fragment;
        this.sortTypes = sortTypes;
        selectedLabel = "";
    }

    @Override public SortTypeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater
          .from(viewGroup.getContext())
          .inflate(R.layout.adapter_collection_bottom_sheet, viewGroup, false);
        return new SortTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SortTypeViewHolder viewHolder, int i) {
        // A null list yields a null sortType. Its label is then treated as null in every
        // comparison below.
        SortType sortType = sortTypes == null ? null : sortTypes
          .get(i);
        ((TextView) viewHolder.itemView.findViewById(R.id.textview_filter))
          .setText(sortType == null ? null : sortType.getLabel());

        // For example, with selectedLabel "Newest First" only the row whose label is exactly
        // "Newest First" takes this branch. "newest first" would not match.
        if(StringsKt.equals(selectedLabel, sortType == null ? null : sortType.getLabel(), false)) {
            Resources resources = viewHolder.itemView.getResources();
            Integer integer = resources == null ? null : resources
              .getColor(R.color.white);
            if(integer != null) {
                org.jetbrains.anko.Sdk25PropertiesKt.setTextColor((TextView) viewHolder.itemView.findViewById(R.id.textview_filter), integer);
                // The text colour comes from the item view's resources, while the background
                // colour comes from the fragment's resources.
                viewHolder.itemView.setBackgroundColor(fragment.getResources()
                  .getColor(R.color.black));
            }

            // Each label must match one of these strings exactly, case included, to get its
            // selected-state drawable. The five checks are mutually exclusive, so at most one icon
            // is set.
            if(StringsKt.equals(sortType == null ? null : sortType.getLabel(),"Relevance", false)){
                ((ImageView)viewHolder.itemView.findViewById(R.id.image_sort)).setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_relevance_selected));
            }
            else if(StringsKt.equals(sortType == null ? null : sortType.getLabel(),"Price: Low to High", false)){
                ((ImageView)viewHolder.itemView.findViewById(R.id.image_sort)).setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_pricelowtohigh_selected));
            }
            else if(StringsKt.equals(sortType == null ? null : sortType.getLabel(),"Price: High to Low", false)){
                ((ImageView)viewHolder.itemView.findViewById(R.id.image_sort)).setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_pricehightolow_selected));
            }
            else if(StringsKt.equals(sortType == null ? null : sortType.getLabel(),"Highest Rated", false)){
                ((ImageView)viewHolder.itemView.findViewById(R.id.image_sort)).setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_highestrated_selected));
            }
            else if(StringsKt.equals(sortType == null ? null : sortType.getLabel(),"Newest First", false)){
                ((ImageView)viewHolder.itemView.findViewById(R.id.image_sort)).setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_newest_selected));
            }

        }
        else {
            // Unselected rows get colorPrimary text and the unselected drawable. The same
            // five-label match is used as in the selected branch.
            Resources resources = viewHolder.itemView.getResources();
            Integer integer = resources == null ? null : resources
              .getColor(R.color.colorPrimary);
            if(integer != null) {
                org.jetbrains.anko.Sdk25PropertiesKt.setTextColor((TextView) viewHolder.itemView.findViewById(R.id.textview_filter), integer);
            }
            if(StringsKt.equals(sortType == null ? null : sortType.getLabel(),"Relevance", false)){
                ((ImageView)viewHolder.itemView.findViewById(R.id.image_sort)).setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_relevance_unselected));
            }
            else if(StringsKt.equals(sortType == null ? null : sortType.getLabel(),"Price: Low to High", false)){
                ((ImageView)viewHolder.itemView.findViewById(R.id.image_sort)).setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_pricelowtohigh_unselected));
            }
            else if(StringsKt.equals(sortType == null ? null : sortType.getLabel(),"Price: High to Low", false)){
                ((ImageView)viewHolder.itemView.findViewById(R.id.image_sort)).setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_pricehightolow_unselected));
            }
            else if(StringsKt.equals(sortType == null ? null : sortType.getLabel(),"Highest Rated", false)){
                ((ImageView)viewHolder.itemView.findViewById(R.id.image_sort)).setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_highestrated_unselected));
            }
            else if(StringsKt.equals(sortType == null ? null : sortType.getLabel(),"Newest First", false)){
                ((ImageView)viewHolder.itemView.findViewById(R.id.image_sort)).setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_newest_unselected));
            }
        }

        // The same SortType is tagged on the row, the icon and the label under one key. Each of
        // the three has the fragment as its click listener, so a tap anywhere on the row reaches
        // the fragment with the option attached.
        viewHolder.itemView.setTag(R.string.tag_clicked_filter,sortType);
        viewHolder.itemView.setOnClickListener(fragment);
        viewHolder.itemView.findViewById(R.id.image_sort)
          .setTag(R.string.tag_clicked_filter,sortType);
        viewHolder.itemView.findViewById(R.id.image_sort).setOnClickListener(fragment);
        viewHolder.itemView.findViewById(R.id.textview_filter)
          .setTag(R.string.tag_clicked_filter,sortType);
        viewHolder.itemView.findViewById(R.id.textview_filter).setOnClickListener(fragment);
    }

    @Override public int getItemCount() {
        return sortTypes != null ?sortTypes.size() : 0;
    }

    /**
     * Stores the label only. The highlight moves after the caller notifies the adapter.
     */
    public final void setSelectedLabel(String selectedLabel) {
        this.selectedLabel = selectedLabel;
    }
}
