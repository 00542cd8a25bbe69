/*
 * Fills a list of similar products: each row shows the title, prices, a computed percent discount,
 * an image and a call-to-action button whose label depends on the product's sugar type. Row data
 * comes from the products list by position, and onBindViewHolder wires each row in one pass, then
 * calls bindAddToCartButton to finish the button. Taps on the wish-list icon and on the button go
 * to the caller's clickListener, which can read the item and position from view tags. A tap on the
 * row itself logs an analytics event and opens ProductScreenActivity for that product.
 */
package com.app.sugarcosmetics.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.product.Image;
import com.app.sugarcosmetics.entity.product.SimilarProduct;
import com.app.sugarcosmetics.firebase.WebEngageTracker;
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity;
import com.app.sugarcosmetics.ui.viewholders.RecentlyViewedViewHolder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.jetbrains.anko.Sdk25PropertiesKt;

public final class SimilarProductsAdapter extends RecyclerView.Adapter<RecentlyViewedViewHolder> {

    /**
     * Shared handler for the wish-list icon and the cart button; it is also set on the row, but
     * onBindViewHolder later replaces it there with the navigation lambda.
     */
    private View.OnClickListener clickListener;
    /**
     * May be null, in which case getItemCount reports zero and the list shows no rows.
     */
    private final ArrayList<SimilarProduct> products;
    private final ProductScreenActivity activity;
    /**
     * Both analytics strings are passed unchanged into the similar-product click event.
     */
    private String analyticsScreen;
    private String analyticsSource;

    public SimilarProductsAdapter(ProductScreenActivity activity, ArrayList<SimilarProduct> products,
            View.OnClickListener clickListener, String analyticsScreen, String analyticsSource) {
        this.activity = activity;
        this.products = products;
        this.clickListener = clickListener;
        this.analyticsScreen = analyticsScreen;
        this.analyticsSource = analyticsSource;
    }

    /**
     * Chooses the button label from sugar_type: 0, 1, 2 and 3 each show the collection-style
     * button with white text and its own string resource. A null item or null type hides the
     * button with INVISIBLE, which keeps its space in the layout. Any other value leaves the
     * button as it already was.
     */
    public final void bindAddToCartButton(SimilarProduct item, RecentlyViewedViewHolder holder) {
        Integer sugarType = item == null ? null : item.getSugar_type();
        AppCompatTextView button =
                (AppCompatTextView) holder.itemView.findViewById(R.id.button_similar_product_add_to_cart);
        if (sugarType != null) {
            if (sugarType == 0) {
                button.setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_button_collection));
                Sdk25PropertiesKt.setTextColor(button, holder.itemView.getResources().getColor(R.color.colorWhite));
                button.setText(holder.itemView.getResources().getString(R.string.title_add_to_cart_collection));
                button.setVisibility(View.VISIBLE);
            } else if (sugarType == 1) {
                button.setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_button_collection));
                Sdk25PropertiesKt.setTextColor(button, holder.itemView.getResources().getColor(R.color.colorWhite));
                button.setText(holder.itemView.getResources().getString(R.string.title_select_shade_collection));
                button.setVisibility(View.VISIBLE);
            } else if (sugarType == 2) {
                button.setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_button_collection));
                Sdk25PropertiesKt.setTextColor(button, holder.itemView.getResources().getColor(R.color.colorWhite));
                button.setText(holder.itemView.getResources().getString(R.string.title_choose_product_collection));
                button.setVisibility(View.VISIBLE);
            } else if (sugarType == 3) {
                button.setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_button_collection));
                Sdk25PropertiesKt.setTextColor(button, holder.itemView.getResources().getColor(R.color.colorWhite));
                button.setText(holder.itemView.getResources().getString(R.string.title_select_value_collection));
                button.setVisibility(View.VISIBLE);
            }
        } else {
            button.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(RecentlyViewedViewHolder holder, int position) {

        // position comes from RecyclerView and is below getItemCount, so get stays in range
        // whenever products is non-null.
        SimilarProduct info = products == null ? null : products.get(position);
        String priceStr = info == null ? null : info.getProduct_price();
        String comparePriceStr = info == null ? null : info.getCompare_at_price();

        holder.getTitleView().setText(info == null ? null : info.getTitle());
        // The compare price text is cleared when absent, so a recycled row does not keep the previous
        // row's value.
        if (comparePriceStr != null)
            holder.getComparePriceView().setText("Rs." + (info == null ? null : info.getCompare_at_price()));
        else
            holder.getComparePriceView().setText("");
        holder.getPriceView().setText("Rs." + (info == null ? null : info.getProduct_price()));

        // A discount shows only when both prices exist and the compare price is above zero, which
        // also keeps the division away from zero. Example: compare 500 and price 400 give (500 -
        // 400) * 100 / 500 = 20, shown as "(20% Off)"; roundToInt rounds a tie such as 12.5 up to
        // 13.
        if (priceStr != null && comparePriceStr != null && Double.parseDouble(comparePriceStr) > 0.0) {
            double discountPrice =
                    ((Double.parseDouble(comparePriceStr) - Double.parseDouble(priceStr)) * 100) / Double.parseDouble(comparePriceStr);
            holder.getDiscountView().setText("(" + kotlin.math.MathKt.roundToInt(discountPrice) + "% Off)");
            holder.getDiscountView().setVisibility(View.VISIBLE);
        } else {
            // Clearing the text and using GONE removes the discount from the layout, so a recycled
            // row never shows an old discount.
            holder.getDiscountView().setText("");
            holder.getDiscountView().setVisibility(View.GONE);
        }

        // Below, the wish-list icon and the button each carry the item under their own tag key,
        // and the button also carries its position, so the one clickListener can tell which view
        // and which product was tapped.
        holder.itemView.setOnClickListener(clickListener);
        ((ImageView) holder.itemView.findViewById(R.id.image_view_wish_list)).setOnClickListener(clickListener);
        ((AppCompatTextView) holder.itemView.findViewById(R.id.button_similar_product_add_to_cart))
                .setOnClickListener(clickListener);

        ((ImageView) holder.itemView.findViewById(R.id.image_view_wish_list))
                .setTag(R.string.tag_similar_product_wish_list, info);
        ((AppCompatTextView) holder.itemView.findViewById(R.id.button_similar_product_add_to_cart))
                .setTag(R.string.tag_similar_product_add_to_cart, info);
        ((AppCompatTextView) holder.itemView.findViewById(R.id.button_similar_product_add_to_cart))
                .setTag(R.string.position_similar, position);

        // The image source stays null when the item or its image is missing.
        String imageSrc = null;
        if (info != null) {
            Image image = info.getImage();
            if (image != null) {
                imageSrc = image.getSrc();
            }
        }
        // skipMemoryCache bypasses Glide's in-memory cache on each bind; the placeholder shows
        // until the load finishes.
        Glide.with(holder.itemView.getContext())
                .load(imageSrc)
                .skipMemoryCache(true)
                .placeholder(R.drawable.ic_placeholder)
                .into((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_collection));
        // Set after the shared listener, so a tap on the row runs this lambda instead. It logs the
        // click with the row position, opens a new ProductScreenActivity with the product's handle
        // and id in the extras, then finishes the current one so Back does not return to it.
        holder.itemView.setOnClickListener(view -> {
            WebEngageTracker.INSTANCE.trackSimilarProductClick(
                    activity,
                    analyticsSource,
                    analyticsScreen,
                    position,
                    info == null ? null : info.getTitle(),
                    info == null ? null : info.getVariant_title()
            );
            Intent intent = new Intent(activity, ProductScreenActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(Constants.Bundle.INSTANCE.getHandle(), info == null ? null : info.getHandle());
            bundle.putString("id", String.valueOf(info != null ? info.getProduct_id() : null));
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.finish();
        });

        // Runs last, after the row text and tags are set, so the button's label and visibility
        // follow this row's item.
        bindAddToCartButton(info, holder);
    }

    @Override
    public RecentlyViewedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecentlyViewedViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_similar_products, parent, false)
        );
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return products == null ? 0 : products.size();
    }
}
