/*
 * Shows upsell products in the cart, each row with a title, a price, an optional compare-at price,
 * a variant title, a stock state, an image and an add button. Each row reads only the first
 * variant of its product. The constructor registers the adapter with the RemoteConfigManager from
 * UpdateChecker and starts a fetch. When the config arrives, onConfigFetched updates the
 * out-of-stock threshold and redraws all rows, so rows bound before then use a threshold of 0. The
 * add button carries the product as a tag and sends clicks to the cart fragment, which must
 * implement View.OnClickListener.
 */
package com.app.sugarcosmetics.homescreen.view.adapter;

import android.content.res.Resources;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.addtocart.UpSell;
import com.app.sugarcosmetics.entity.home.Image;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.product.Product;
import com.app.sugarcosmetics.firebase.RemoteConfigListener;
import com.app.sugarcosmetics.firebase.RemoteConfigManager;
import com.app.sugarcosmetics.firebase.UpdateChecker;
import com.app.sugarcosmetics.homescreen.view.fragments.CartFragment;
import com.app.sugarcosmetics.homescreen.view.holder.ItemViewHolder;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class UpSellAdapter extends RecyclerView.Adapter<ItemViewHolder> implements RemoteConfigListener {

    /**
     * May be null; getItemCount then reports no rows.
     */
    private ArrayList<UpSell> upSells;
    private AppCompatActivity activity;
    private CartFragment cartFragment;

    // Stock level from remote config; quantities at or below it count as out of stock.
    private long outOfStockThreshold = 0;

    public UpSellAdapter(ArrayList<UpSell> upSells, AppCompatActivity activity, CartFragment cartFragment) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(cartFragment, "cartFragment");
        this.upSells = upSells;
        this.activity = activity;
        this.cartFragment = cartFragment;
        // The listener is added before fetch() so that a result delivered by the fetch reaches
        // this adapter.
        RemoteConfigManager remoteConfigManager = UpdateChecker.Companion.getInstance(activity);
        remoteConfigManager.addListener(this);
        remoteConfigManager.fetch();
    }

    public final ArrayList<UpSell> getUpSells() {
        return upSells;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        UpSell upSell = upSells == null ? null : upSells.get(position);
        Product product = upSell == null ? null : upSell.getProduct_json();

        ((TextView) holder.itemView.findViewById(R.id.textview_product_title)).setText(product == null ? null : product.getTitle());

        ArrayList<Variants> variantList = product == null ? null : product.getVariants();
        // Only the first variant is read. A product without a variants list sends the price, the
        // variant title and the stock fields down their null branches.
        Variants variants = variantList != null ? variantList.get(0) : null;

        ((TextView) holder.itemView.findViewById(R.id.textview_variant_price)).setText(Intrinsics.stringPlus("Rs. ", variants == null ? null : variants.getPrice()));
        // When a compare-at price exists, it is shown struck through and the sale price turns to
        // the accent color. Otherwise the compare-at field is hidden.
        if ((variants == null ? null : variants.getCompare_at_price()) != null) {
            ((TextView) holder.itemView.findViewById(R.id.textview_compare_price))
                    .setPaintFlags(((TextView) holder.itemView.findViewById(R.id.textview_compare_price)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            Resources resources = this.activity.getResources();
            Integer colorValue = resources == null ? null : resources.getColor(R.color.colorAccent);
            if (colorValue != null) {
                TextView textViewVariantPrice = (TextView) holder.itemView.findViewById(R.id.textview_variant_price);
                Intrinsics.checkNotNullExpressionValue(textViewVariantPrice, "holder.itemView.textview_variant_price");
                textViewVariantPrice.setTextColor(colorValue);
            }

            ((TextView) holder.itemView.findViewById(R.id.textview_compare_price)).setText(Intrinsics.stringPlus("Rs. ", variants.getCompare_at_price()));
            ((TextView) holder.itemView.findViewById(R.id.textview_compare_price)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.itemView.findViewById(R.id.textview_compare_price)).setVisibility(View.GONE);
        }
        // Only a title exactly equal to "Default Title" (case-sensitive) hides the field. Any
        // other title is shown, and a null title gives empty text in a visible view.
        if (!StringsKt.equals(variants == null ? null : variants.getTitle(), "Default Title", false)) {
            ((TextView) holder.itemView.findViewById(R.id.textview_variant_title)).setText(variants == null ? null : variants.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.textview_variant_title)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.itemView.findViewById(R.id.textview_variant_title)).setVisibility(View.GONE);
        }

        // A missing inventory quantity is treated as out of stock, the same as a low one.
        if ((variants == null ? null : variants.getInventory_quantity()) != null) {
            Double inventory_quantity = variants == null ? null : variants.getInventory_quantity();
            Integer inventory = null;

            if (inventory_quantity != null) {
                // The Double is cut toward zero, so 2.9 becomes 2.
                inventory = Integer.valueOf((int) inventory_quantity.doubleValue());
            }

            // inventory is always set by this point, because the outer check has already found the
            // quantity non-null.
            Intrinsics.checkNotNull(inventory);
            // Only a quantity strictly above the threshold keeps the add button enabled. With the
            // default threshold of 0, a quantity of 0 or less is out of stock, and 2.9 truncated
            // to 2 is out of stock under a threshold of 2.
            if (inventory.intValue() > outOfStockThreshold) {
                ((TextView)holder.itemView.findViewById(R.id.textview_out_of_stock)).setVisibility(View.GONE);
                ((AppCompatButton)holder.itemView.findViewById(R.id.buttonAdd_upsell)).setEnabled(true);
            } else {
                ((TextView)holder.itemView.findViewById(R.id.textview_out_of_stock)).setText(activity.getResources().getString(R.string.title_out_of_stock));
                ((TextView)holder.itemView.findViewById(R.id.textview_out_of_stock)).setVisibility(View.VISIBLE);
                ((AppCompatButton)holder.itemView.findViewById(R.id.buttonAdd_upsell)).setEnabled(false);
            }
        } else {
            ((TextView)holder.itemView.findViewById(R.id.textview_out_of_stock)).setText(activity.getResources().getString(R.string.title_out_of_stock));
            ((TextView)holder.itemView.findViewById(R.id.textview_out_of_stock)).setVisibility(View.VISIBLE);
            ((AppCompatButton)holder.itemView.findViewById(R.id.buttonAdd_upsell)).setEnabled(false);
        }

        // The Glide load is tied to the activity. A missing product or image source loads null,
        // which leaves the placeholder showing.
        Glide.with(activity)
                .load(product == null ? null : product.getImage() == null ? null : product.getImage().getSrc())
                .placeholder(R.drawable.ic_placeholder)
                .into((AppCompatImageView)holder.itemView.findViewById(R.id.image_view_product));

        ((AppCompatButton)holder.itemView.findViewById(R.id.buttonAdd_upsell)).setTag(R.string.tag_clicked_product, product);
        ((AppCompatButton)holder.itemView.findViewById(R.id.buttonAdd_upsell)).setOnClickListener((View.OnClickListener)cartFragment);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Rows use the adapter_cart_upsell layout. The view is not attached to the parent here
        // because RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cart_upsell, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of 0.
        Integer size = upSells == null ? null : upSells.size();
        return size == null ? 0 : size.intValue();
    }

    /**
     * A failed fetch leaves outOfStockThreshold at its current value.
     */
    @Override
    public void onFailure() {

    }

    @Override
    public void onConfigFetched(FirebaseRemoteConfig firebaseRemoteConfig) {
        Intrinsics.checkNotNullParameter(firebaseRemoteConfig, "firebaseRemoteConfig");
        // Reads the out-of-stock key from the fetched config.
        FirebaseRemoteConfigValue configValue = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.INSTANCE.getKEY_OUT_OF_STOCK());
        Intrinsics.checkNotNullExpressionValue(configValue, "firebaseRemoteConfig.get\u2026eConfig.KEY_OUT_OF_STOCK)");
        // Values that are empty or only whitespace are ignored and the threshold stays as it is.
        // Any other value is read with asLong.
        if (configValue.asString() != null) {
            String quantityText = configValue.asString();
            boolean hasValue = false;
            if (StringsKt.trim((CharSequence) quantityText).toString().length() > 0) {
                hasValue = true;
            }

            if (hasValue) {
                // Every row is rebound so its stock state uses the new threshold. For example, a
                // threshold of 3 disables the add button on any upsell with 3 or fewer items in
                // stock.
                outOfStockThreshold = configValue.asLong();
                notifyDataSetChanged();
            }

        }

    }
}
