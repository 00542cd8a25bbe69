/*
 * Shows the gift-with-purchase products in the cart as rows with an image, title, first variant's
 * title and a "Rs."-prefixed price. Each row also has a delete icon, an out-of-stock label and a
 * quantity picker locked at 1. Items arrive through ListAdapter's submitList and are diffed by
 * ProductDiffCallback. The constructor registers the adapter with the remote-config manager and
 * starts a fetch; onConfigFetched then sets the stock threshold used by the out-of-stock check and
 * rebinds every row. Delete clicks go to the CartFragment given by setCartFragment.
 */
package com.app.sugarcosmetics.homescreen.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.ListAdapter;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.product.Product;
import com.app.sugarcosmetics.firebase.RemoteConfigListener;
import com.app.sugarcosmetics.firebase.RemoteConfigManager;
import com.app.sugarcosmetics.firebase.UpdateChecker;
import com.app.sugarcosmetics.homescreen.view.fragments.CartFragment;
import com.app.sugarcosmetics.homescreen.view.holder.CartGwpViewHolder;
import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.travijuu.numberpicker.library.NumberPicker;
import com.travijuu.numberpicker.library.Enums.ActionEnum;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CartGwpProductAdapter
        extends ListAdapter<Product, CartGwpViewHolder>
        implements RemoteConfigListener {

    /**
     * Receives delete-icon clicks; the icon is tagged with its product under
     * tag_clicked_gwp_product so the fragment can read which product was tapped. It must be set
     * before rows bind, since binding attaches whatever value this holds at that moment.
     */
    private CartFragment cartFragment;
    /**
     * Stock at or below this value counts as out of stock. It is 0 until a remote-config fetch
     * succeeds, so by default only stock of 0 or less is flagged.
     */
    private long outOfStockThreshold;

    public CartGwpProductAdapter(AppCompatActivity appCompatActivity) {
        super(new ProductDiffCallback());

        // The listener is added before fetch so it is already registered when that fetch's result
        // is delivered.
        RemoteConfigManager remoteConfigManager = UpdateChecker.Companion.getInstance(appCompatActivity);
        remoteConfigManager.addListener(this);
        remoteConfigManager.fetch();
    }

    @Override
    public CartGwpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cart_screen_gwp_product, parent, false);

        return new CartGwpViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CartGwpViewHolder holder, int position) {

        // getItem reads the list last passed to submitList; the item is used below without a null
        // check.
        Product product = getItem(position);

        //ImageView
        Glide.with(holder.itemView.getContext())
                .load(product.getImage() == null ? null : product.getImage().getSrc())
                .placeholder(R.drawable.ic_placeholder)
                .into((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_product));

        ArrayList<Variants> variants = product.getVariants();
        // Only the first variant drives the title, price and stock shown.
        Variants variant = variants == null ? null : variants.get(0);

        ((TextView) holder.itemView.findViewById(R.id.textview_product_title)).setText(product.getTitle());

        if ((variant == null ? null : variant.getTitle()) != null) {
            // The match is exact and case-sensitive: only the literal "Default Title" hides the
            // label.
            if (!StringsKt.equals(variant == null ? null : variant.getTitle(), "Default Title", false)) {
                ((TextView) holder.itemView.findViewById(R.id.textview_variant_title)).setText(variant == null ? null : variant.getTitle());
                ((TextView) holder.itemView.findViewById(R.id.textview_variant_title)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) holder.itemView.findViewById(R.id.textview_variant_title)).setVisibility(View.GONE);
            }
        } else {
            ((TextView) holder.itemView.findViewById(R.id.textview_variant_title)).setVisibility(View.GONE);
        }

        ((TextView) holder.itemView.findViewById(R.id.textview_variant_price)).setText(Intrinsics.stringPlus("Rs. ", variant == null ? null : variant.getPrice()));

        // Delete
        ((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_gwp_delete)).setTag(R.string.tag_clicked_gwp_product, product);
        ((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_gwp_delete)).setOnClickListener(cartFragment);

        //Quantity
        if (variant != null) {
            // A missing inventory count is shown as out of stock.
            if (variant.getInventory_quantity() != null) {
                // The count is truncated to int before the comparison. With a threshold of 2, a
                // count of 2.9 becomes 2 and reads out of stock, while 3.0 stays in stock.
                if ((int) variant.getInventory_quantity().doubleValue() <= outOfStockThreshold) {
                    ((TextView) holder.itemView.findViewById(R.id.textview_out_of_stock)).setText("Out of stock");
                    ((TextView) holder.itemView.findViewById(R.id.textview_out_of_stock)).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) holder.itemView.findViewById(R.id.textview_out_of_stock)).setVisibility(View.GONE);
                }
            } else {
                ((TextView) holder.itemView.findViewById(R.id.textview_out_of_stock)).setText("Out of stock");
                ((TextView) holder.itemView.findViewById(R.id.textview_out_of_stock)).setVisibility(View.VISIBLE);
            }
        }

        ((NumberPicker) holder.itemView.findViewById(R.id.number_picker_gwp)).setMin(1);
        ((NumberPicker) holder.itemView.findViewById(R.id.number_picker_gwp)).setMax(1);
        ((NumberPicker) holder.itemView.findViewById(R.id.number_picker_gwp)).setActionEnabled(ActionEnum.INCREMENT, false);
        ((NumberPicker) holder.itemView.findViewById(R.id.number_picker_gwp)).setActionEnabled(ActionEnum.DECREMENT, false);
        ((Button) holder.itemView.findViewById(R.id.decrement)).setTextColor(holder.itemView.getResources()
                .getColor(R.color.colorBorder));
        ((Button) holder.itemView.findViewById(R.id.increment)).setTextColor(holder.itemView.getResources()
                .getColor(R.color.colorBorder));
    }

    /**
     * Set the CartFragment who handles click events
     *
     * @param cartFragment Cart Fragment
     */
    public void setCartFragment(CartFragment cartFragment) {
        // Only stored; rows already bound keep the previous listener until they are bound again.
        this.cartFragment = cartFragment;
    }

    @Override
    public void onConfigFetched(com.google.firebase.remoteconfig.FirebaseRemoteConfig firebaseRemoteConfig) {
        FirebaseRemoteConfigValue quantity = firebaseRemoteConfig.getValue(
                Constants.FirebaseRemoteConfig.INSTANCE.getKEY_OUT_OF_STOCK()
        );
        // Blank or whitespace-only values leave the previous threshold in place. Rows already
        // bound are bound again with a new value.
        if (quantity.asString() != null) {
            String quantityString = quantity.asString();
            if (StringsKt.trim(quantityString).toString().length() > 0) {
                // asLong parses the remote value: "3" sets the threshold to 3, so stock of 3 or
                // less is flagged.
                outOfStockThreshold = quantity.asLong();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * A failed fetch changes nothing, so the last threshold (0 if no fetch has succeeded) stays in
     * use.
     */
    @Override
    public void onFailure() {

    }
}
