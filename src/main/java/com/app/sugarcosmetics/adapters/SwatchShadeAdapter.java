package com.app.sugarcosmetics.adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.firebase.AppEventTracker;
import com.app.sugarcosmetics.ui.viewholders.SwatchViewHolder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shade swatches with a title, either a solid colour or an image. The row whose id matches
 * selectedId gets the black outline.
 */
public final class SwatchShadeAdapter extends RecyclerView.Adapter<SwatchViewHolder> {

    private final ArrayList<Variants> variants;
    private final View.OnClickListener clickListener;
    private String selectedId = "";

    public SwatchShadeAdapter(ArrayList<Variants> variants, View.OnClickListener clickListener) {
        this.variants = variants;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(SwatchViewHolder holder, int position) {
        Variants item = variants == null ? null : variants.get(position);
        String swatchType = item == null ? null : item.getSwatch_type();
        Double swatchOptions = swatchType == null ? null : Double.parseDouble(swatchType);

        // swatch type 1 is a solid colour swatch, 0 an image swatch
        if (swatchOptions != null && swatchOptions == 1.0) {
            GradientDrawable drawable = new GradientDrawable();
            // Color.parseColor throws if the hex code is missing or not a colour string.
            drawable.setColor(Color.parseColor(item == null ? null : item.getHexCode()));
            drawable.setShape(GradientDrawable.RECTANGLE);
            holder.getSwatchImage().setBackground(drawable);
        } else if (swatchOptions != null && swatchOptions == 0.0) {
            Glide.with(holder.itemView.getContext())
                    .load(item == null ? null : item.getSwatch_url())
                    .e()
                    .skipMemoryCache(true)
                    .Z(R.drawable.ic_placeholder)
                    .into(holder.getSwatchImage());
        }

        holder.getSwatchTitle().setText(item == null ? null : item.getTitle());
        holder.getSwatchLayout().setOnClickListener(clickListener);
        holder.getSwatchLayout().setTag(R.string.tag_variant, item);

        // A null selectedId or a null item id leaves the row's background unchanged.
        if (this.selectedId != null && item != null && item.getId() != null) {
            if (this.selectedId.equals(String.valueOf(item.getId()))) {
                // This logs each time the selected row is bound, including rebinds from scrolling
                // or change notifications, not only on a tap.
                AppEventTracker.INSTANCE.logShadeChanged(holder.itemView.getContext(), String.valueOf(position), String.valueOf(item.getTitle()));
                holder.itemView.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.drwable_rounded_corner_with_black_corner_and_transparent_background));
            } else {
                holder.itemView.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.drawable_rounded_corner_with_transparent_color));
            }
        }
    }

    @Override
    public SwatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwatchViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_swatch, parent, false)
        );
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so RecyclerView never reuses a holder from one
        // position for another.
        return position;
    }

    public final void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public int getItemCount() {
        return variants == null ? 0 : variants.size();
    }
}
