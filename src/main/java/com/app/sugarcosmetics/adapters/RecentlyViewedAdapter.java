/*
 * Fills recently viewed product cards with title, prices, a rounded discount, an image and an
 * action button whose label follows the product's sugar_type. The wishlist icon and the action
 * button hand taps to the listener given at construction, which finds the product, and for the
 * button also the position, in view tags. Tapping the card itself sends a WebEngage tracking event
 * with the screen and list names, starts ProductScreenActivity for that product and finishes the
 * current activity.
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
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct;
import com.app.sugarcosmetics.firebase.WebEngageTracker;
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity;
import com.app.sugarcosmetics.ui.viewholders.RecentlyViewedViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

import org.jetbrains.anko.Sdk25PropertiesKt;

public final class RecentlyViewedAdapter extends RecyclerView.Adapter<RecentlyViewedViewHolder> {

    /**
     * Serves as the context for tracking and for the next product screen's intent, and is finished
     * once that screen starts.
     */
    private final ProductScreenActivity activity;

    /**
     * Read directly at each bind and count; null means no rows.
     */
    private final List<RecentlyViewedProduct> products;

    /**
     * Shared handler for the wishlist icon and the action button; it tells products apart by the
     * tags set in onBindViewHolder.
     */
    private View.OnClickListener clickListener;

    /**
     * Both screenName and listName are passed through only to the click tracking event.
     */
    private String screenName;

    private String listName;

    public RecentlyViewedAdapter(
            ProductScreenActivity context,
            List<RecentlyViewedProduct> products,
            View.OnClickListener clickListener,
            String screenName, String listName
    ) {
        super();
        this.activity = context;
        this.products = products;
        this.clickListener = clickListener;
        this.screenName = screenName;
        this.listName = listName;
    }

    /**
     * Sends a WebEngage recent-product click event with the list, screen, bound position, title
     * and variant title. It then opens ProductScreenActivity with the product's handle and id in a
     * Bundle. A null product still runs the whole path, with a null title, variant title and
     * handle.
     */
    private void onProductClick(int position, RecentlyViewedProduct recentlyViewedProduct) {

        WebEngageTracker.INSTANCE.trackRecentProductClick(
                activity,
                listName,
                screenName,
                position,
                recentlyViewedProduct == null ? null : recentlyViewedProduct.getTitle(),
                recentlyViewedProduct == null ? null : recentlyViewedProduct.getVariant_title());
        Intent intent = new Intent(activity, ProductScreenActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Constants.Bundle.INSTANCE.getHandle(),
                recentlyViewedProduct == null ? null : recentlyViewedProduct.getHandle());
        // The id goes in as text through String.valueOf under the literal key "id", while the
        // handle uses the key from Constants.Bundle.
        bundle.putString("id",
                String.valueOf(recentlyViewedProduct == null ? null : recentlyViewedProduct.getProduct_id()));
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Finishing removes the current product screen from the back stack, so the new one
        // replaces it instead of stacking on top.
        activity.finish();
    }

    /**
     * Sets the action button from the product's sugar_type. A value of 0 shows the add-to-cart
     * label, 1 select-shade, 2 choose-product and 3 select-value, each with the same collection
     * background, white text and VISIBLE. A null product or null sugar_type hides the button with
     * INVISIBLE, which keeps its layout space.
     */
    public void bindCartButton(
            RecentlyViewedProduct recentlyViewedProduct,
            RecentlyViewedViewHolder holder
    ) {
        Integer sugarType = recentlyViewedProduct == null ? null : recentlyViewedProduct.getSugar_type();
        // Any other value, such as 4, matches no branch and leaves the button's label, colours and
        // visibility as they were, which on a recycled row means the previous product's state.
        if (sugarType != null) {
            if (sugarType == 0) {
                ((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart))
                        .setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_button_collection));
                Sdk25PropertiesKt.setTextColor((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart),
                        holder.itemView.getResources().getColor(R.color.colorWhite));
                ((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart))
                        .setText(holder.itemView.getResources()
                                .getString(R.string.title_add_to_cart_collection));
                ((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart))
                        .setVisibility(View.VISIBLE);
            } else if (sugarType == 1) {
                ((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart))
                        .setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_button_collection));
                Sdk25PropertiesKt.setTextColor((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart),
                        holder.itemView.getResources().getColor(R.color.colorWhite));
                ((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart))
                        .setText(holder.itemView.getResources()
                                .getString(R.string.title_select_shade_collection));
                ((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart))
                        .setVisibility(View.VISIBLE);
            } else if (sugarType == 3) {
                ((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart))
                        .setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_button_collection));
                Sdk25PropertiesKt.setTextColor((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart),
                        holder.itemView.getResources().getColor(R.color.colorWhite));
                ((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart))
                        .setText(holder.itemView.getResources()
                                .getString(R.string.title_select_value_collection));
                ((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart))
                        .setVisibility(View.VISIBLE);
            } else if (sugarType == 2) {
                ((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart))
                        .setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_button_collection));
                Sdk25PropertiesKt.setTextColor((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart),
                        holder.itemView.getResources().getColor(R.color.colorWhite));
                ((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart))
                        .setText(holder.itemView.getResources()
                                .getString(R.string.title_choose_product_collection));
                ((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart))
                        .setVisibility(View.VISIBLE);
            }
        } else {
            ((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart))
                    .setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills a card in this order: title, prices and discount, click listeners and tags, image,
     * card tap handler, then the action button.
     */
    @Override
    public void onBindViewHolder(RecentlyViewedViewHolder holder, int position) {
        RecentlyViewedProduct productItem = products == null ? null : products.get(position);
        String productPrice = productItem == null ? null : productItem.getProduct_price();
        String compareAtPrice = productItem == null ? null : productItem.getCompare_at_price();
        holder.getProductNameTextView().setText(productItem == null ? null : productItem.getTitle());
        // The compare price shows with an "Rs." prefix, or as blank text when absent.
        if (compareAtPrice != null) {
            holder.getProductOfferPriceTextView().setText(
                    "Rs." + (productItem == null ? null : productItem.getCompare_at_price()));
        } else {
            holder.getProductOfferPriceTextView().setText("");
        }
        holder.getProductPriceTextView().setText(
                "Rs." + (productItem == null ? null : productItem.getProduct_price()));
        // The discount appears only when both prices exist and the compare price is positive,
        // which keeps the division below from dividing by zero. Non-numeric price text makes
        // Double.parseDouble throw NumberFormatException.
        if (productPrice != null && compareAtPrice != null &&
                Double.parseDouble(compareAtPrice) > 0.0
        ) {
            // For example, compare 600 and price 400 give (200 * 100) / 600 = 33.33, which
            // roundToInt turns into "(33% Off)".
            double discount =
                    ((Double.parseDouble(compareAtPrice) - Double.parseDouble(productPrice)) * 100) /
                            Double.parseDouble(compareAtPrice);
            holder.getProductOfferTextView().setText("(" + kotlin.math.MathKt.roundToInt(discount) + "% Off)");
            holder.getProductOfferTextView().setVisibility(View.VISIBLE);
        } else {
            // Only the text is cleared; visibility is left as it was.
            holder.getProductOfferTextView().setText("");
        }
        // The tags that follow hold the product on the wishlist icon and the button, plus the
        // position on the button, keyed by string resource ids, so the shared listener can tell
        // which row was tapped. The card listener set here is replaced by the lambda set later in
        // this method.
        holder.itemView.setOnClickListener(clickListener);
        ((ImageView) holder.itemView.findViewById(R.id.image_view_recently_viewed_wish_list))
                .setOnClickListener(clickListener);
        ((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart))
                .setOnClickListener(clickListener);
        ((ImageView) holder.itemView.findViewById(R.id.image_view_recently_viewed_wish_list))
                .setTag(R.string.tag_recently_viewed_wish_list, productItem);
        ((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart))
                .setTag(R.string.tag_recently_viewed_add_to_cart, productItem);
        ((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart))
                .setTag(R.string.position_recently, position);
        // skipMemoryCache(true) keeps Glide from using its memory cache for this image, and the
        // placeholder drawable shows while it loads.
        Glide.with(holder.itemView.getContext())
                .load(productItem == null ? null : productItem.getImage())
                .skipMemoryCache(true)
                .placeholder(R.drawable.ic_placeholder)
                .into((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_collection));
        // Captures the position and product at bind time, so a tap tracks and opens the product
        // bound here.
        holder.itemView.setOnClickListener(view ->
                onProductClick(position, productItem)
        );
        bindCartButton(productItem, holder);
    }

    @Override
    public RecentlyViewedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_recently_viewed_products, parent, false);
        return new RecentlyViewedViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }
}
