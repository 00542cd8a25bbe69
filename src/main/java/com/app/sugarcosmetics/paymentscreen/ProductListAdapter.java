/*
 * Lists cart products for the choose-address screen. Each row shows the product image, the product
 * title, the first variant's title and price, and the quantity. onCreateViewHolder inflates
 * adapter_cart_choose_address_screen. onBindViewHolder reads the product at the position and fills
 * the row's views, finding each one with findViewById. A null product list gives zero items and is
 * tolerated while binding.
 */
package com.app.sugarcosmetics.paymentscreen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.home.Image;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.product.Product;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class ProductListAdapter extends RecyclerView.Adapter<ProductViewHolder> {

    private final AppCompatActivity activity;
    private final ArrayList<Product> products;

    public ProductListAdapter(AppCompatActivity appCompatActivity, ArrayList<Product> products) {
        this.activity = appCompatActivity;
        this.products = products;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        Product product = null;
        // A null list leaves product null, so the title is set to null and Glide is given a null
        // source.
        ArrayList<Product> productList = this.products;
        if (productList != null) {
            product = productList.get(position);
        }

        String src = null;
        if (product != null) {
            Image image = product.getImage();
            if (image != null) {
                src = image.getSrc();
            }
        }

        // skipMemoryCache makes each bind load the image again instead of reusing a bitmap held in
        // memory, and centerCrop fills the view by cropping the overflow.
        Glide.with(this.activity)
                .load(src)
                .centerCrop()
                .skipMemoryCache(true)
                .placeholder(R.drawable.ic_placeholder)
                .into((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_product));

        // The variant feeds the price label, e.g. a price of "499" shows as "Rs. 499", and a
        // quantity of 2 shows as "Qty: 2".
        Variants variants = null;
        ArrayList<Product> variantSourceList = this.products;
        if (variantSourceList != null) {
            Product variantProduct = variantSourceList.get(position);
            if (variantProduct != null) {
                ArrayList<Variants> productVariants = variantProduct.getVariants();
                if (productVariants != null) {
                    // The product is fetched again for its variants and only the first entry is
                    // used, so a non-null variants list is expected to hold at least one variant.
                    variants = productVariants.get(0);
                }
            }
        }

        ((TextView) holder.itemView.findViewById(R.id.textview_product_title)).setText(product == null ? null : product.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.textview_variant_title)).setText(variants == null ? null : variants.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.textview_variant_price)).setText("Rs. " + (variants == null ? null : variants.getPrice()));
        ((TextView) holder.itemView.findViewById(R.id.textview_quantity)).setText("Qty: " + (product != null ? product.getQuantity() : null));
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cart_choose_address_screen, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list reports 0 items, so the RecyclerView simply shows nothing.
        if (this.products != null) {
            return this.products.size();
        }
        return 0;
    }
}
