/*
 * Holds the value and inventory text views of one unit row, found once by id when the holder is
 * built; it does no binding itself.
 */
package com.velsalin.fireworklibrary.cart;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsalin.fireworklibrary.R;

public final class UnitViewHolder extends RecyclerView.ViewHolder {
    private final TextView valueView;
    private final TextView inventoryView;

    /**
     * Both views are looked up in the passed row view, so its layout must contain both ids.
     */
    public UnitViewHolder(View v) {
        super(v);
        valueView = (TextView) v.findViewById(R.id.unit_value);
        inventoryView = (TextView) v.findViewById(R.id.unit_inventory);
    }

    public final TextView getInventoryView() {
        return inventoryView;
    }

    public final TextView getValueView() {
        return valueView;
    }
}
