/*
 * Lists shade variants as swatch tiles for SwatchesShadeActivity and marks one of them as
 * selected. The activity is both the click handler for each tile and the source of colours and
 * drawables. A tap hands the activity the variant from the tile's tag, and setSelectedId moves the
 * highlight.
 */
package com.app.sugarcosmetics.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.productscreen.activity.SwatchesShadeActivity;
import com.app.sugarcosmetics.ui.viewholders.SwatchViewHolder;

import java.util.ArrayList;
import java.util.Objects;

public final class SwatchListAdapter extends RecyclerView.Adapter<SwatchViewHolder> {

    private final SwatchesShadeActivity activity;
    private final ArrayList<Variants> variants;
    /**
     * Starts at 0, so no tile is highlighted before an id is set unless a variant's id is 0.
     */
    private Long selectedId = 0L;

    public SwatchListAdapter(ArrayList<Variants> variants, SwatchesShadeActivity swatchesShadeActivity) {
        this.activity = swatchesShadeActivity;
        this.variants = variants;
    }

    @Override
    public void onBindViewHolder(SwatchViewHolder holder, int position) {

        Variants item = variants == null ? null : variants.get(position);

        holder.getCardView().setCardBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
        holder.getSwatchTitle().setText(item == null ? null : item.getTitle());
        holder.getSwatchLayout().setOnClickListener(activity);
        holder.getSwatchLayout().setTag(R.string.tag_variant, item);

        // Objects.equals copes with a null item id without throwing. The matching tile gets the
        // black-border background and every other tile the transparent one.
        if (Objects.equals(this.selectedId, item == null ? null : item.getId())) {
            holder.itemView.setBackground(activity.getResources().getDrawable(R.drawable.drwable_rounded_corner_with_black_corner_and_transparent_background));
        } else {
            holder.itemView.setBackground(activity.getResources().getDrawable(R.drawable.drawable_rounded_corner_with_transparent_color));
        }
    }

    @Override
    public SwatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwatchViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_swatch, parent, false)
        );
    }

    /**
     * Only stores the id; tiles already on screen keep their background until the adapter rebinds
     * them, for example after a notify call.
     */
    public final void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public int getItemCount() {
        return variants == null ? 0 : variants.size();
    }
}
