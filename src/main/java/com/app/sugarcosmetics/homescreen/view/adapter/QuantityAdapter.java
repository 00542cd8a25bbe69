/*
 * Shows each quantity in a list as one text cell, drawing the cell whose text equals the selected
 * quantity with a primary background and white text, and every other cell the other way round.
 * Each cell carries its quantity text as a tag under tag_quantity and gets the bottom sheet passed
 * to setOnQuantityClickListener as its click listener, so that sheet can read which value was
 * tapped. Both setters only store a value; cells already bound keep their old look and listener
 * until they are bound again.
 */
package com.app.sugarcosmetics.homescreen.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity;
import com.app.sugarcosmetics.homescreen.view.fragments.CartQuantityBottomSheet;
import com.app.sugarcosmetics.homescreen.view.holder.PlainViewHolder;

import java.util.ArrayList;

public final class QuantityAdapter extends RecyclerView.Adapter<PlainViewHolder> {
    /**
     * Null until set; cells bound before that get a null click listener and do nothing when
     * tapped.
     */
    private CartQuantityBottomSheet quantityClickListener;
    private final HomeScreenActivity homeScreenActivity;
    private final ArrayList<Integer> quantities;
    /**
     * Matched against the decimal text of each Integer, so a selection of "3" highlights the cell
     * for 3 while "03" highlights none.
     */
    private String selectedQuantity;

    public QuantityAdapter(HomeScreenActivity homeScreenActivity, ArrayList<Integer> quantities) {
        this.homeScreenActivity = homeScreenActivity;
        this.quantities = quantities;
    }

    @Override
    public void onBindViewHolder(PlainViewHolder holder, int position) {
        ArrayList<Integer> arrayList = quantities;
        String quantity = String.valueOf(arrayList == null ? null : arrayList.get(position));
        // quantity is never null, since String.valueOf always returns text, so a null selection
        // leaves every cell unhighlighted.
        if (kotlin.jvm.internal.Intrinsics.areEqual(quantity, selectedQuantity)) {
            ((TextView) holder.itemView.findViewById(R.id.textview_qunatity))
                    .setBackgroundColor(homeScreenActivity.getResources().getColor(R.color.colorPrimary));
            ((TextView) holder.itemView.findViewById(R.id.textview_qunatity))
                    .setTextColor(homeScreenActivity.getResources().getColor(R.color.colorWhite));
        } else {
            ((TextView) holder.itemView.findViewById(R.id.textview_qunatity))
                    .setBackgroundColor(homeScreenActivity.getResources().getColor(R.color.colorWhite));
            ((TextView) holder.itemView.findViewById(R.id.textview_qunatity))
                    .setTextColor(homeScreenActivity.getResources().getColor(R.color.colorPrimary));
        }
        ((TextView) holder.itemView.findViewById(R.id.textview_qunatity)).setText(quantity);
        ((TextView) holder.itemView.findViewById(R.id.textview_qunatity)).setOnClickListener(quantityClickListener);
        ((TextView) holder.itemView.findViewById(R.id.textview_qunatity)).setTag(R.string.tag_quantity, quantity);
    }

    @Override
    public PlainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_quantity, parent, false);
        return new PlainViewHolder(view);
    }

    public final void setOnQuantityClickListener(CartQuantityBottomSheet cartQuantityBottomSheetDialogFragment) {
        this.quantityClickListener = cartQuantityBottomSheetDialogFragment;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with it.
        ArrayList<Integer> arrayList = quantities;
        return arrayList == null ? 0 : arrayList.size();
    }

    public final void setSelectedQuantity(String quantity) {
        this.selectedQuantity = quantity;
    }
}
