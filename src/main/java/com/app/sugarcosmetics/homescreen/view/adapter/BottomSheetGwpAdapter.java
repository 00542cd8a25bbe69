/*
 * Binds a bottom-sheet list of gift products, one row per entry of the caller's list. Each row
 * shows the image, the title, the first variant's title and price, and a radio button. The button
 * is checked on the row whose product id equals selectedProductId. One shared click listener
 * serves both the button and the row container. Both setters only store their value, so the
 * adapter must be notified afterwards for rows already bound to change.
 */
package com.app.sugarcosmetics.homescreen.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.product.Product;
import com.app.sugarcosmetics.homescreen.view.holder.BottomSheetGwpViewHolder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BottomSheetGwpAdapter extends RecyclerView.Adapter<BottomSheetGwpViewHolder> {

    private final AppCompatActivity activity;
    /**
     * The constructor keeps the caller's list itself, not a copy, so rows reflect edits only after
     * the caller notifies the adapter.
     */
    private final ArrayList<Product> products;
    /**
     * A null value leaves every row unchecked except one whose product id is also null, because
     * Intrinsics.areEqual treats two nulls as equal.
     */
    private Long selectedProductId;
    /**
     * Both the radio button and the row container are tagged with the row's product under
     * tag_clicked_gwp_bottom_sheet_product, so this listener reads that tag to find the product.
     * Rows bound before setClickListener keep a null listener until they are bound again.
     */
    private View.OnClickListener clickListener;

    public BottomSheetGwpAdapter(final AppCompatActivity activity, final ArrayList<Product> products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public BottomSheetGwpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cart_screen_gwp_bottom_sheet_product, parent, false);

        return new BottomSheetGwpViewHolder(view);
    }

    /**
     * The checked state is recomputed on every bind, so a recycled row never keeps the previous
     * row's check. The price is written with String.valueOf and has no currency prefix.
     */
    @Override
    public void onBindViewHolder(BottomSheetGwpViewHolder holder, int position) {

        Product product = products == null ? null : products.get(position);

        //ImageView
        Glide.with(activity)
                .load(product == null ? null : product.getImage() == null ? null : product.getImage().getSrc())
                .skipMemoryCache(true)
                .dontAnimate()
                .centerCrop()
                .placeholder(R.drawable.ic_placeholder)
                .into((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_product));

        ArrayList<Variants> variants = product == null ? null : product.getVariants();
        // Only the first variant is shown.
        Variants variant = variants == null ? null : variants.get(0);

        ((TextView) holder.itemView.findViewById(R.id.textview_product_title)).setText(product == null ? null : product.getTitle());

        if ((variant == null ? null : variant.getTitle()) != null) {
            // The title is trimmed before the check, so " Default Title " and an all-blank title
            // both hide the label. The comparison is case-sensitive, so "default title" stays
            // visible.
            if (StringsKt.equals(StringsKt.trim(variant == null ? null : variant.getTitle().toString()).toString(), "Default Title", false) || StringsKt.trim(variant == null ? null : variant.getTitle().toString()).toString().length() == 0) {
                ((TextView) holder.itemView.findViewById(R.id.textview_variant_title)).setVisibility(View.GONE);
            } else {
                ((TextView) holder.itemView.findViewById(R.id.textview_variant_title)).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.textview_variant_title)).setText(variant == null ? null : variant.getTitle());
            }
        } else {
            ((TextView) holder.itemView.findViewById(R.id.textview_variant_title)).setText(variant == null ? null : variant.getTitle());
        }

        ((TextView) holder.itemView.findViewById(R.id.textview_variant_price)).setText(String.valueOf(variant == null ? null : variant.getPrice()));

        ((ConstraintLayout) holder.itemView.findViewById(R.id.constraintlayout_gwp_product)).setTag(R.string.tag_clicked_gwp_bottom_sheet_product, product);

        ((AppCompatRadioButton) holder.itemView.findViewById(R.id.checkbox_product)).setTag(R.string.tag_clicked_gwp_bottom_sheet_product, product);

        ((AppCompatRadioButton) holder.itemView.findViewById(R.id.checkbox_product)).setChecked(Intrinsics.areEqual(selectedProductId, product == null ? null : product.getId()));
        ((AppCompatRadioButton) holder.itemView.findViewById(R.id.checkbox_product)).setOnClickListener(clickListener);
        ((ConstraintLayout) holder.itemView.findViewById(R.id.constraintlayout_gwp_product)).setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // Zero rows for a null list, so onBindViewHolder never indexes it.
        return products == null ? 0 : products.size();
    }

    public void setSelectedProductId(Long selectedProductId) {
        this.selectedProductId = selectedProductId;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
