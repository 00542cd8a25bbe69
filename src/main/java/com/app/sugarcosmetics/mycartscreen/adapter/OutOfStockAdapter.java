/*
 * Shows cart products that are out of stock, one row each. A row has a Glide-loaded image, the
 * title, the first variant's price prefixed with "Rs. ", and a fixed "Out of stock" label.
 */
package com.app.sugarcosmetics.mycartscreen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.home.Image;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.product.Product;
import com.app.sugarcosmetics.mycartscreen.ProductViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class OutOfStockAdapter extends RecyclerView.Adapter<ProductViewHolder> {
    /**
     * A null list makes getItemCount return 0, so onBindViewHolder is never reached with it.
     */
    private final ArrayList<Product> products;

    public OutOfStockAdapter(View.OnClickListener onClickListener, ArrayList<Product> products) {
        this.products = products;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder productViewHolder, int i) {
        Product product = this.products.get(i);
        RequestManager requestManager = Glide.with(productViewHolder.itemView.getContext());
        Image image = product.getImage();
        // skipMemoryCache bypasses Glide's in-memory cache for this request, and the placeholder
        // shows until the image loads.
        requestManager.load(image == null ? null : image.getSrc()).centerCrop()
                .skipMemoryCache(true).placeholder(R.drawable.ic_placeholder).into((AppCompatImageView) productViewHolder.itemView.findViewById(R.id.image_view_product));
        Variants variants = null;
        ArrayList<Variants> productVariants = this.products.get(i).getVariants();
        // Only the first variant is used for the price. A non-null variants list needs at least
        // one entry, because get(0) throws on an empty one.
        if (productVariants != null) {
            variants = productVariants.get(0);
        }
        ((TextView) productViewHolder.itemView.findViewById(R.id.textview_product_title)).setText(product.getTitle());
        ((TextView) productViewHolder.itemView.findViewById(R.id.textview_variant_price)).setText(Intrinsics.stringPlus("Rs. ", variants == null ? null : variants.getPrice()));
        ((TextView) productViewHolder.itemView.findViewById(R.id.textView_oos)).setText("Out of stock");
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout, so the view type argument is ignored. attachToRoot is
        // false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate((int) R.layout.adapter_out_of_stock, viewGroup, false);
        return new ProductViewHolder(view);
    }

    @Override
    public int getItemCount() {
        ArrayList<Product> list = this.products;
        return list == null ? 0 : list.size();
    }
}
