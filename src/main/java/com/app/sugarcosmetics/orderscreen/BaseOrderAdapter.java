/*
 * Abstract RecyclerView adapter base that binds LineItemViewHolder rows and owns a mutable
 * line-item list, handed out by reference so subclasses and callers fill it in place.
 */
package com.app.sugarcosmetics.orderscreen;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.entity.orders.Line_items;
import com.app.sugarcosmetics.paymentscreen.LineItemViewHolder;

import java.util.ArrayList;

public abstract class BaseOrderAdapter extends RecyclerView.Adapter<LineItemViewHolder> {

    /**
     * Final reference but mutable contents; getLineItems returns this same list, so edits through
     * it change what the adapter holds.
     */
    protected final ArrayList<Line_items> lineItems = new ArrayList<>();

    public final ArrayList<Line_items> getLineItems() {
        return lineItems;
    }

    public final void setOrderNumber(Long orderNumber) {
        throw null;
    }
}
