/*
 * Shows filter values as rows, each with a label and a checkbox. Every row is tagged with its
 * FilterConvertedObject. The owning FiltersActivity listens to both checkbox changes and row
 * clicks, and reads that tag to learn which value was touched. The list can be replaced through
 * setFilterObjects. A null list shows no rows.
 */
package com.app.sugarcosmetics.collections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.FilterConvertedObject;

import java.util.ArrayList;

public final class FilterChildAdapter extends RecyclerView.Adapter<FilterChildViewHolder> {

    private final FiltersActivity activity;
    /**
     * Not final so that setFilterObjects can swap it. It may be null, which getItemCount turns
     * into zero rows.
     */
    private ArrayList<FilterConvertedObject> filterObjects;

    public FilterChildAdapter(FiltersActivity activity,
      ArrayList<FilterConvertedObject> filterObjects) {
        this.activity = activity;
        this.filterObjects = filterObjects;
    }

    @Override
    public FilterChildViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater
          .from(activity)
          .inflate(R.layout.adapter_filters_child, parent, false);
        return new FilterChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterChildViewHolder filterChildViewHolder, int i) {
        // item is null only when the list is null. An index outside the list would make get(i)
        // throw instead.
        FilterConvertedObject item = (filterObjects == null) ? null
          : filterObjects.get(i);
        ((TextView) filterChildViewHolder.itemView.findViewById(R.id.textview_filter))
          .setText(item == null ? null
            : item.getValue());
        if (item != null) {
            Boolean isSelected = item.isValueSelected();
            // When the flag is null, the checkbox state and the container's clickability are left
            // untouched, so they keep whatever an earlier bind set on this recycled view.
            if (isSelected != null) {
                ((CheckBox) filterChildViewHolder.itemView.findViewById(R.id.checkbox_filter))
                  .setChecked(isSelected);
                // The container accepts clicks only while its value is selected. Otherwise only
                // the checkbox itself reacts.
                filterChildViewHolder.itemView.findViewById(R.id.container_filter).setClickable(isSelected);
            }
        }
        // The checkbox and the container carry the same item under the same tag key. The
        // activity's handlers can then read the item back from whichever view fired the event.
        filterChildViewHolder.itemView.findViewById(R.id.checkbox_filter)
          .setTag(R.string.tag_filter_converted_object, item);

        filterChildViewHolder.itemView.findViewById(R.id.container_filter)
          .setTag(R.string.tag_filter_converted_object,item);

        ((CheckBox) filterChildViewHolder.itemView.findViewById(R.id.checkbox_filter))
          .setOnCheckedChangeListener(activity);

        filterChildViewHolder.itemView.findViewById(R.id.container_filter).setOnClickListener(activity);
    }

    @Override
    public int getItemCount() {
        if (filterObjects != null) {
            return filterObjects.size();
        } else {
            return 0;
        }
    }

    public final ArrayList<FilterConvertedObject> getFilterObjects() {
        return filterObjects;
    }

    /**
     * Only the reference is stored here. The caller must notify the adapter before the new list is
     * drawn.
     */
    public final void setFilterObjects(ArrayList<FilterConvertedObject> filterObjects) {
        this.filterObjects = filterObjects;
    }
}
