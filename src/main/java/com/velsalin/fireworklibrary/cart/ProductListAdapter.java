/*
 * Shows products as rows with name, price and first image, using ListAdapter so submitted lists
 * are diffed with ProductDiffCallback. Each row stores its position as a string tag; a click
 * refreshes the tag, parses it back and passes the index to the event handler. Prices are
 * formatted through the device's currency helper, and images load through Glide tied to the
 * fragment's lifecycle.
 */
package com.velsalin.fireworklibrary.cart;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.velsalin.fireworklibrary.R;
import com.velsalin.fireworklibrary.v2.DeviceInfo;
import com.velsalin.fireworklibrary.model.Product2;
import com.velsalin.fireworklibrary.model.ProductImage;
import com.velsalin.fireworklibrary.model.ProductPrice;
import com.velsalin.fireworklibrary.model.ProductUnit;
import com.velsalin.fireworklibrary.views.EventHandler;

import java.util.List;

public final class ProductListAdapter extends ListAdapter<Product2, RecyclerView.ViewHolder> {
    /**
     * Glide requests are scoped to this fragment.
     */
    private final Fragment fragment;
    private final EventHandler itemClickListener;

    public ProductListAdapter(Fragment fragment, EventHandler onItemClickedListener) {
        super(new ProductDiffCallback());
        this.fragment = fragment;
        this.itemClickListener = onItemClickedListener;
    }

    // Formatted price of the first unit that has one, or "" if none does.
    private String summarizeOptions(Product2 product) {
        product.getUnits().size();
        for (ProductUnit unit : product.getUnits()) {
            ProductPrice price = unit.getPrice();
            if (price == null) {
                continue;
            }
            // Writes the formatted text back onto the price object, so binding a row changes the
            // price as a side effect.
            price.setLocalCurrencyFormatter(DeviceInfo.INSTANCE.getStringCurrencyFromLong(price.getAmount(), price.getCurrencyCode()));
            String formatted = price.getLocalCurrencyFormatter();
            // If the currency helper yields null the raw amount is shown, e.g. an amount of 1299
            // prints as 1299.
            return formatted == null ? String.valueOf(price.getAmount()) : formatted;
        }
        return "";
    }

    private void onItemClick(View view) {
        Object tag = view.getTag();
        // Tags that are not strings are ignored.
        if (tag != null && tag instanceof String) {
            try {
                int index = Integer.parseInt((String) tag);
                itemClickListener.onVisibilityChanged(index);
            } catch (Exception e) {
                Log.v("ProductLog", e.toString());
            }
        }
    }

    private void loadImage(ImageView imageView, String url) {
        // The placeholder shows while loading; CenterCrop is an optional transform, so it is
        // skipped for resource types it cannot apply to.
        Glide.with(fragment).load(url).optionalTransform(new CenterCrop()).placeholder(R.drawable.fw_ic_dummy_product).into(imageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fw_product_list_item, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Product2 product = getItem(position);
        if (holder instanceof ProductViewHolder) {
            // The position is stored as the tag so the click handler can report it
            holder.itemView.setTag(String.valueOf(position));
            // The listener refreshes the tag with the holder's current adapter position at click
            // time, so moves that did not rebind the row are reported correctly.
            holder.itemView.setOnClickListener(view -> {
                int current = holder.getAdapterPosition();
                // NO_POSITION means the row is no longer in the adapter, so the click is dropped.
                if (current != RecyclerView.NO_POSITION) {
                    view.setTag(String.valueOf(current));
                    onItemClick(view);
                }
            });
            ProductViewHolder productHolder = (ProductViewHolder) holder;
            productHolder.getNameView().setText(product.getName());
            productHolder.getPriceView().setText(summarizeOptions(product));
            List<ProductImage> images = product.getImages();
            if (images != null && !images.isEmpty()) {
                String url = images.get(0).getUrl();
                loadImage(productHolder.getImageView(), url == null ? "" : url);
            } else {
                // Without images the pending load is cancelled and the view cleared, so a recycled
                // row does not keep another product's picture.
                Glide.with(fragment).clear(productHolder.getImageView());
            }
        }
    }
}
