/*
 * Lists filter keys as clickable rows and tags each row view with its key, so FiltersActivity, the
 * click listener, can tell which key was tapped. The key given to setSelectedKey is drawn on a
 * white background and every other row on the app background colour.
 */
package com.app.sugarcosmetics.collections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class FilterMainAdapter extends RecyclerView.Adapter<FilterMainViewHolder> {

    private final FiltersActivity activity;
    private final ArrayList<String> filterKeys;
    /**
     * Null until setSelectedKey is called. While it is null, every row gets the app background.
     */
    private String selectedKey;

    public FilterMainAdapter(FiltersActivity activity, ArrayList<String> filterKeys) {
        this.activity = activity;
        this.filterKeys = filterKeys;
    }

    @Override
    public FilterMainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
          .from(activity)
          .inflate(R.layout.adapter_filters_main, parent, false);
        return new FilterMainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterMainViewHolder holderMain, int position) {
        String item = filterKeys == null ? null : filterKeys.get(position);
        ((TextView) holderMain.itemView.findViewById(R.id.textview_filter)).setText(item);
        // The key travels on the row view itself, so the click handler needs no position lookup.
        holderMain.itemView.setTag(R.string.tag_filters_key, item);
        holderMain.itemView.setOnClickListener(activity);
        // With ignoreCase false this is an exact, case-sensitive match. The explicit null check
        // means a null selected key never highlights a row, even a row whose own key is null.
        if (selectedKey != null
          && StringsKt.equals(selectedKey, item, false)) {
            View itemView =holderMain.itemView;
            org.jetbrains.anko.Sdk25PropertiesKt.setBackgroundColor(
              itemView,
              activity.getResources().getColor(R.color.colorWhite));
        }
        else {
            // Both branches set a colour, so a recycled row that was highlighted is reset to the
            // plain background.
            View itemView = holderMain.itemView;
            org.jetbrains.anko.Sdk25PropertiesKt.setBackgroundColor(
              itemView,
              activity.getResources().getColor(R.color.colorAppBackGround));
        }
    }

    @Override public int getItemCount() {
        return filterKeys != null ? filterKeys.size() : 0;
    }

    /**
     * Stores the key only. Rows redraw with the new highlight after the caller notifies the
     * adapter.
     */
    public final void setSelectedKey(String selectedKey) {
            this.selectedKey = selectedKey;
    }
}
