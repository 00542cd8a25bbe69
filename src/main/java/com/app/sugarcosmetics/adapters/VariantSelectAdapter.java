package com.app.sugarcosmetics.adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.product.SugarOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * Shows one product's variants as round swatches. The selected variant gets the circle outline
 * background, and each tap reports its context to the shared click listener.
 */
public final class VariantSelectAdapter extends RecyclerView.Adapter<VariantSelectAdapter.VariantViewHolder> {

    private final AppCompatActivity context;
    private ArrayList<Variants> variants;
    private final View.OnClickListener clickListener;
    private final SugarOptions sugarOptions;
    private final RecyclerView recyclerview_variants;
    private final Integer index;
    private String selectedVariantId;

    public VariantSelectAdapter(AppCompatActivity context, ArrayList<Variants> variants, long selectedId,
            View.OnClickListener clickListener, SugarOptions sugarOptions, RecyclerView recyclerview_variants,
            Integer index) {
        this.context = context;
        this.variants = variants;
        this.clickListener = clickListener;
        this.sugarOptions = sugarOptions;
        this.recyclerview_variants = recyclerview_variants;
        this.index = index;
        // The field is overwritten just below. This only keeps it non-null before that.
        selectedVariantId = "";

        Long variantId = null;
        if (sugarOptions != null) {
            ProductOptionsKit productOptionsKit = sugarOptions.getProduct_options_kit();
            if (productOptionsKit != null) {
                variantId = productOptionsKit.getVariant_id();
            }
        }
        // With no options, no kit or no variant id this gives the text "null". No item can match
        // that, because items with a null id are skipped below, so nothing is highlighted.
        selectedVariantId = String.valueOf(variantId);
    }

    @Override
    public void onBindViewHolder(VariantViewHolder holder, int position) {

        Variants info = variants == null ? null : variants.get(position);

        String swatchType = info == null ? null : info.getSwatch_type();
        // Double.parseDouble throws NumberFormatException for a non-numeric swatch type. "1" and
        // "1.0" both count as a colour swatch.
        Double swatchOptions = swatchType == null ? null : Double.parseDouble(swatchType);
        // swatch type 1 is a solid colour swatch, 0 an image swatch
        if (swatchOptions != null && swatchOptions == 1.0) {
            GradientDrawable drawable = new GradientDrawable();
            // Color.parseColor throws if the hex code is missing or not a colour string such as
            // "#RRGGBB".
            drawable.setColor(Color.parseColor(info == null ? null : info.getHexCode()));
            drawable.setShape(GradientDrawable.OVAL);
            // getWidth() is 0 until the view has been laid out, so the radius can be 0 on a first
            // bind.
            drawable.setGradientRadius(
                    ((AppCompatImageView) holder.itemView.findViewById(R.id.imageview_variant)).getWidth() / 2);
            ((AppCompatImageView) holder.itemView.findViewById(R.id.imageview_variant)).setBackground(drawable);
        } else if (swatchOptions != null && swatchOptions == 0.0) {
            Glide.with(context)
                    .load(info == null ? null : info.getSwatch_url())
                    .Z(R.drawable.ic_placeholder)
                    .skipMemoryCache(true)
                    .apply(RequestOptions.circleCropTransform())
                    .into((AppCompatImageView) holder.itemView.findViewById(R.id.imageview_variant));
        }

        ConstraintLayout comboBox =
                (ConstraintLayout) holder.itemView.findViewById(R.id.constraintlayout_swatch_selection_combo_box);
        // The click listener reads these values back from the clicked view. They are position,
        // this adapter (the untagged slot), variant, list view, options and index, and they must
        // be set on every bind because views are recycled.
        comboBox.setTag(R.string.tag_position_select_variant_adapter, position);
        comboBox.setOnClickListener(clickListener);
        comboBox.setTag(this);
        comboBox.setTag(R.string.tag_clicked_variants, info);
        comboBox.setTag(R.string.rv, recyclerview_variants);
        comboBox.setTag(R.string.tag_sugar_options, this.sugarOptions);
        comboBox.setTag(R.string.tag_index, index);

        // Every branch sets a background so a recycled row never keeps the highlight of the row it
        // showed before.
        if (selectedVariantId != null && info != null && info.getId() != null) {
            if (selectedVariantId.equals(String.valueOf(info.getId()))) {
                holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.drawable_circle));
            } else {
                holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.drawable_circle_without_any_appearance));
            }
        } else {
            holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.drawable_circle_without_any_appearance));
        }
    }

    public final class VariantViewHolder extends RecyclerView.ViewHolder {

        public VariantViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Only rows bound after this call pick up the new selection. Rows already on screen change
     * only when rebound.
     */
    public final void setSelectedVariantId(String selectedVariantId) {
        this.selectedVariantId = selectedVariantId;
    }

    @Override
    public int getItemCount() {
        return variants == null ? 0 : variants.size();
    }

    @Override
    public VariantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_select_variant_vone, parent, false);
        return new VariantViewHolder(view);
    }
}
