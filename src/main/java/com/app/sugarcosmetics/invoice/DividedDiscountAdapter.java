/*
 * Fills a RecyclerView with one row per Divided_Discount, inflating adapter_content_invoice for
 * each holder and writing the entry's name and value into its two text views. The list may be
 * null; the adapter then reports zero rows.
 */
package com.app.sugarcosmetics.invoice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.invoice.Divided_Discount;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DividedDiscountAdapter extends RecyclerView.Adapter<DividedDiscountViewHolder> {
    /**
     * Not copied: the adapter reads the caller's list directly, and it may be null.
     */
    private final ArrayList<Divided_Discount> discounts;

    public DividedDiscountAdapter(ArrayList<Divided_Discount> arrayList) {
        this.discounts = arrayList;
    }

    @Override
    public void onBindViewHolder(DividedDiscountViewHolder dividedDiscountViewHolder, int i) {
        ArrayList<Divided_Discount> arrayList = this.discounts;
        Divided_Discount divided_discount = arrayList == null ? null : (Divided_Discount) arrayList.get(i);
        ((TextView) dividedDiscountViewHolder.itemView.findViewById(R.id.label_text_view_discount)).setText(divided_discount == null ? null : divided_discount.getName());
        // A present value gets a leading "- " so it reads as a deduction, e.g. "120.00" shows as
        // "- 120.00"; a missing value shows "0.00" rather than an empty field.
        if ((divided_discount == null ? null : divided_discount.getValue()) != null) {
            ((TextView) dividedDiscountViewHolder.itemView.findViewById(R.id.value_text_view_discount)).setText(Intrinsics.stringPlus("- ", divided_discount == null ? null : divided_discount.getValue()));
        } else {
            ((TextView) dividedDiscountViewHolder.itemView.findViewById(R.id.value_text_view_discount)).setText("0.00");
        }
    }

    @Override
    public DividedDiscountViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_content_invoice, viewGroup, false);
        return new DividedDiscountViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        Integer num;
        ArrayList<Divided_Discount> arrayList = this.discounts;
        if (arrayList == null) {
            num = null;
        } else {
            num = Integer.valueOf(arrayList.size());
        }
        // A null list yields 0 rows rather than throwing.
        return num != null ? num.intValue() : 0;
    }
}
