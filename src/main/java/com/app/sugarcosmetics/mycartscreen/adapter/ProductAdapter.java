/*
 * Lists cart products, one row each. A row has a Glide-loaded image, the product title, the first
 * variant's title and price, and the quantity. Each lookup allows for a null list, a null product,
 * a missing image or a missing variant by passing null on to Glide or to the views.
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

public final class ProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {
    private final ArrayList<Product> products;

    public ProductAdapter(View.OnClickListener onClickListener, ArrayList<Product> products) {
        this.products = products;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder productViewHolder, int i) {
        ArrayList<Product> list = this.products;
        // product is null only for a null entry in the list. getItemCount returns 0 for a null
        // list, so binding never starts in that case.
        Product product = list == null ? null : list.get(i);
        RequestManager requestManager = Glide.with(productViewHolder.itemView.getContext());
        Image image;
        // A missing product or image gives a null source, which is still handed to Glide with the
        // placeholder.
        String src = (product == null || (image = product.getImage()) == null) ? null : image.getSrc();
        requestManager.load(src).centerCrop()
                .skipMemoryCache(true).placeholder(R.drawable.ic_placeholder).into((AppCompatImageView) productViewHolder.itemView.findViewById(R.id.image_view_product));
        Variants variants = null;
        ArrayList<Product> list2 = this.products;
        Product listedProduct;
        ArrayList<Variants> productVariants;
        // The first variant is read from the list a second time rather than from product. A
        // non-null variants list must have at least one entry, because get(0) throws on an empty
        // one.
        if (!(list2 == null || (listedProduct = list2.get(i)) == null || (productVariants = listedProduct.getVariants()) == null)) {
            variants = productVariants.get(0);
        }
        TextView titleView = (TextView) productViewHolder.itemView.findViewById(R.id.textview_product_title);
        titleView.setText(product == null ? null : product.getTitle());
        TextView variantTitleView = (TextView) productViewHolder.itemView.findViewById(R.id.textview_variant_title);
        variantTitleView.setText(variants == null ? null : variants.getTitle());
        TextView priceView = (TextView) productViewHolder.itemView.findViewById(R.id.textview_variant_price);
        // Price and quantity get fixed "Rs. " and "Qty: " prefixes, so a quantity of 2 shows "Qty:
        // 2".
        priceView.setText(Intrinsics.stringPlus("Rs. ", variants == null ? null : variants.getPrice()));
        TextView quantityView = (TextView) productViewHolder.itemView.findViewById(R.id.textview_quantity);
        quantityView.setText(Intrinsics.stringPlus("Qty: ", product == null ? null : product.getQuantity()));
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // All rows share one layout, and the view type argument is ignored. attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate((int) R.layout.adapter_cart_choose_address_screen, viewGroup, false);
        return new ProductViewHolder(view);
    }

    @Override
    public int getItemCount() {
        ArrayList<Product> list = this.products;
        // The method returns the product count, or 0 when the list is null.
        return list == null ? 0 : list.size();
    }
}
