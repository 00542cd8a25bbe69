/*
 * Holds the name, image and price views of one product row, looked up once when the holder is
 * created.
 */
package com.velsalin.fireworklibrary.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsalin.fireworklibrary.R;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    private final TextView nameView;
    private final ImageView imageView;
    private final TextView priceView;

    /**
     * Built by ProductListAdapter.onCreateViewHolder from the product list item layout.
     */
    public ProductViewHolder(View v) {
        super(v);
        nameView = (TextView) v.findViewById(R.id.product_name);
        ImageView image = (ImageView) v.findViewById(R.id.product_image);
        // Clipping to outline makes the image follow its background's shape, such as rounded
        // corners.
        image.setClipToOutline(true);
        imageView = image;
        priceView = (TextView) v.findViewById(R.id.price);
    }

    public final TextView getNameView() {
        return nameView;
    }

    public final ImageView getImageView() {
        return imageView;
    }

    public final TextView getPriceView() {
        return priceView;
    }
}
