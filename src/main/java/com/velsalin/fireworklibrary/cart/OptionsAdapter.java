/*
 * Lists the option names of the view model's current product in a RecyclerView, showing beside
 * each name the value the selected variant has for it. The whole list is redrawn whenever the
 * selected variant data changes, and tapping a row asks the view model to show the choices for
 * that option position. getItemCount refreshes the cached names that onBindViewHolder reads, so
 * binding depends on a count call having happened first.
 */
package com.velsalin.fireworklibrary.cart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsalin.fireworklibrary.R;
import com.velsalin.fireworklibrary.model.ProductUnit;

import java.util.HashMap;
import java.util.List;

public final class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cached by getItemCount and read by onBindViewHolder; null when the product has no option
     * names.
     */
    private List<String> options;
    final ProductDialogFragment owner;
    private final ProductViewModel viewModel;

    public OptionsAdapter(ProductDialogFragment owner, ProductViewModel viewModel) {
        super();
        this.owner = owner;
        this.viewModel = viewModel;
        // Observed with the fragment as lifecycle owner, so updates stop once it is destroyed; any
        // variant change rebinds every row.
        viewModel.getSelectedVariantData().observe(owner, variant -> notifyDataSetChanged());
    }

    public final ProductViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public int getItemCount() {
        // Fetched again on every count call; a null list yields zero rows.
        List<String> names = viewModel.getOptionNamesAt(viewModel.getProductIndex());
        options = names;
        return names == null ? 0 : names.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OptionViewHolder) {
            List<String> options = this.options;
            String value = null;
            String opt;
            if (options == null) {
                opt = null;
            } else {
                opt = options.get(position);
            }
            // A null option name leaves the recycled row's old texts in place.
            if (opt != null) {
                OptionViewHolder optionHolder = (OptionViewHolder) holder;
                optionHolder.getNameView().setText(opt);
                TextView valueView = optionHolder.getValueView();
                ProductUnit selectedVariant = getViewModel().getSelectedVariant();
                if (selectedVariant != null) {
                    HashMap<String, String> optionsMap = selectedVariant.getOptionsMap();
                    if (optionsMap != null) {
                        // A missing key, a null map or no selected variant all leave value null,
                        // which clears the value text.
                        value = optionsMap.get(opt);
                    }
                }
                valueView.setText(value);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fw_product_options_item, parent, false);
        return new OptionViewHolder(v);
    }

    public final class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView nameView;
        private final TextView valueView;

        public OptionViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.option_name);
            valueView = (TextView) view.findViewById(R.id.option_value);
            itemView.setOnClickListener(this);
        }

        public final TextView getNameView() {
            return nameView;
        }

        public final TextView getValueView() {
            return valueView;
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so it reflects moves made since the row was
            // bound.
            int adapterPosition = getAdapterPosition();
            OptionsAdapter.this.getViewModel().showOptionList(adapterPosition);
        }
    }
}
