/*
 * Binds paged search results to product cards: image with zoom, title, prices and discount, stock
 * state and action button, shade count, tag chips, wishlist icon and rating. Every click listener
 * is the activity, which finds the product through view tags keyed R.string.tag_result or
 * R.string.tag_wish_list. The out-of-stock threshold starts at 0 and is replaced once remote
 * config is fetched, after which all rows rebind. Each position is its own view type, so a holder
 * is only ever rebound for the position it was created for.
 */
package com.app.sugarcosmetics.searchscreen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.common.DataConverter;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.product.Rating;
import com.app.sugarcosmetics.entity.search.Image;
import com.app.sugarcosmetics.entity.search.Results;
import com.app.sugarcosmetics.entity.search.Variants;
import com.app.sugarcosmetics.firebase.RemoteConfigListener;
import com.app.sugarcosmetics.firebase.RemoteConfigManager;
import com.app.sugarcosmetics.firebase.UpdateChecker;
import com.app.sugarcosmetics.search.adapter.SearchTagAdapter;
import com.app.sugarcosmetics.search.decoration.TagItemDecoration;
import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import androidx.paging.PagedListAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.math.MathKt;
import kotlin.text.StringsKt;

import org.jetbrains.anko.Sdk25PropertiesKt;

public final class SearchResultsAdapter extends PagedListAdapter<Results, SearchResultViewHolder> implements RemoteConfigListener {
    private final UpdateSearchScreenActivity activity;
    /**
     * Inventory at or below this count is shown as out of stock. It stays 0 until remote config
     * supplies a value, so until then only quantities of 0 or less qualify.
     */
    private long outOfStockQuantity;

    /**
     * The adapter registers itself as listener before fetch starts, so onConfigFetched can reach
     * it. The diff callback lets PagedListAdapter compare pages of Results.
     */
    public SearchResultsAdapter(UpdateSearchScreenActivity activity) {
        super(ResultsDiffCallback.getDiffCallback());
        this.activity = activity;
        RemoteConfigManager remoteConfigManager = UpdateChecker.Companion.getInstance(activity);
        remoteConfigManager.setListener(this);
        remoteConfigManager.fetch();
    }

    /**
     * Styles the action button from the comma-joined tag string. The first match wins, in the
     * order single product, swatches, gift card, selection, GWP, then a default of "shop now".
     * Matching is a case-sensitive substring test, so a tag string holding several markers takes
     * the earliest branch.
     */
    private final void bindCartButton(Results result, SearchResultViewHolder holder) {
        String tags = result==null ? null : result.getTags();
        System.out.println("Product Tags : "+(result==null ? null : result.getTitle()) +"\t\t"+(tags));
        if(tags != null) {
            if (StringsKt.contains(tags, Constants.Tags.INSTANCE.getSINGLE_PRODUCT(), false)) {
                AppCompatButton button = (AppCompatButton)holder.itemView.findViewById(R.id.button);
                button.setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_button_collection));
                Sdk25PropertiesKt.setTextColor((AppCompatButton)holder.itemView.findViewById(R.id.button), holder.itemView.getResources().getColor(R.color.colorWhite));
                ((AppCompatButton)holder.itemView.findViewById(R.id.button)).setText(holder.itemView.getResources().getString(R.string.title_add_to_cart_collection));

                ArrayList<Variants> variantList = (result==null ? null : result.getVariants());
                // Only the first variant's price decides whether the add-to-cart button shows.
                Variants variant = variantList==null ? null : variantList.get(0);
                Integer originalPrice = variant==null ? null : (int)variant.getPrice();
                String discountedString = variant==null ? null : variant.getCompare_at_price();
                // A blank compare price becomes null. A non-numeric one throws
                // NumberFormatException, which the try block in onBindViewHolder catches.
                Double discountedPrice = discountedString != null && StringsKt.trim(discountedString).toString().length() > 0 ? Double.parseDouble(discountedString) : null;


                // The button stays visible if either price is positive. For example, price 0 with
                // compare "" gives null and 0, so it is hidden.
                if((originalPrice != null && originalPrice > 0) || (discountedPrice != null && discountedPrice > 0)){
                    ((AppCompatButton)holder.itemView.findViewById(R.id.button)).setVisibility(View.VISIBLE);
                }
                else{
                    ((AppCompatButton)holder.itemView.findViewById(R.id.button)).setVisibility(View.INVISIBLE);
                }

            }

            else if (StringsKt.contains(tags, Constants.Tags.INSTANCE.getPRODUCT_WITH_SWATCHES(), false)) {
                ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_button_collection));
                Sdk25PropertiesKt.setTextColor(((AppCompatButton) holder.itemView.findViewById(R.id.button)), holder.itemView.getResources().getColor(R.color.colorWhite));
                ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setText(holder.itemView.getResources().getString(R.string.title_select_shade_collection));
                ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setVisibility(View.VISIBLE);
            }
            else if (StringsKt.contains(tags, Constants.Tags.INSTANCE.getGIFT_CARD(), false)) {
                ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_button_collection));
                Sdk25PropertiesKt.setTextColor(((AppCompatButton) holder.itemView.findViewById(R.id.button)), holder.itemView.getResources().getColor(R.color.colorWhite));
                ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setText(holder.itemView.getResources().getString(R.string.title_select_value_collection));
                ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setVisibility(View.VISIBLE);
            }
            else if (StringsKt.contains(tags, Constants.Tags.INSTANCE.getPRODUCT_WITH_SELECTION(), false)) {
                ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_button_collection));
                Sdk25PropertiesKt.setTextColor(((AppCompatButton) holder.itemView.findViewById(R.id.button)), holder.itemView.getResources().getColor(R.color.colorWhite));
                ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setText(holder.itemView.getResources().getString(R.string.title_choose_product_collection));
                ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setVisibility(View.VISIBLE);
            }
            else if (StringsKt.contains(tags, Constants.Tags.INSTANCE.getGWP(), false)) {
                ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setVisibility(View.INVISIBLE);
            }
            else{
                ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_button_collection));
                Sdk25PropertiesKt.setTextColor(((AppCompatButton) holder.itemView.findViewById(R.id.button)), holder.itemView.getResources().getColor(R.color.colorWhite));
                ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setText(holder.itemView.getResources().getString(R.string.title_shop_now_collection));
                ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setVisibility(View.VISIBLE);
            }
        }
        else{
            ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_button_collection));
            Sdk25PropertiesKt.setTextColor(((AppCompatButton) holder.itemView.findViewById(R.id.button)), holder.itemView.getResources().getColor(R.color.colorWhite));
            ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setText(holder.itemView.getResources().getString(R.string.title_shop_now_collection));
            ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restyles the button as "notify me" for a single-variant product whose stock is at or below
     * the threshold. The caller has already checked these same conditions before calling it.
     */
    private final void bindOutOfStockButton(Results result, SearchResultViewHolder holder, Variants variant) {
        if(result.getVariants()!=null && result.getVariants().size()==1) {
            variant.getInventory_quantity();
            // With a threshold of 2, a quantity of 2 qualifies and a quantity of 3 does not.
            if(variant.getInventory_quantity()<=outOfStockQuantity){
                ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_button_collection_out_of_stock));
                Sdk25PropertiesKt.setTextColor(((AppCompatButton) holder.itemView.findViewById(R.id.button)), holder.itemView.getResources().getColor(R.color.colorPrimaryDark));
                ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setText(holder.itemView.getResources().getString(R.string.title_notify_me));
                ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null flag is treated as not wishlisted.
     */
    private final  void bindWishlistIcon(Boolean isWishlisted, SearchResultViewHolder holder){
        if((isWishlisted!=null && isWishlisted)){
            ((ImageView)holder.itemView.findViewById(R.id.image_view_wish_list)).setImageResource(R.drawable.ic_wish_list_vone_red);
        }
        else{
            ((ImageView)holder.itemView.findViewById(R.id.image_view_wish_list)).setImageResource(R.drawable.ic_wish_list_vone);
        }
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        // The item can be null, for example for a position whose page is not loaded yet; such a
        // row is left unbound.
        Results result = getItem(position);
        System.out.println("Position : "+position);

        if (result != null) {
            Image productImage = result.getImage();
            // Every card field except the wishlist icon and rating is bound only when the image
            // has a src. Otherwise those views keep what the layout set.
            if ((productImage==null ? null : productImage.getSrc()) != null) {
                try {
                    // skipMemoryCache keeps the decoded image out of Glide's memory cache, so each
                    // bind loads it again.
                    Glide.with(holder.itemView.getContext()).load(productImage.getSrc()).skipMemoryCache(true).placeholder(R.drawable.ic_placeholder).into(((AppCompatImageView)holder.itemView.findViewById(R.id.image_view_search)));
                    // Adds pinch-zoom on the product image, with the activity receiving its tap,
                    // long-press and double-tap events.
                    com.ablanco.zoomy.Zoomy.Builder zoomy = new com.ablanco.zoomy.Zoomy.Builder(this.activity);
                    zoomy.target(((AppCompatImageView)holder.itemView.findViewById(R.id.image_view_search)));
                    zoomy.tapListener(this.activity);
                    zoomy.longPressListener(this.activity);
                    zoomy.doubleTapListener(this.activity);
                    zoomy.register();
                    ((TextView)holder.itemView.findViewById(R.id.textview_title_search)).setText(result.getTitle());
                    // The stored result lets the activity's click handler know which product was
                    // tapped.
                    holder.itemView.setTag(R.string.tag_result,result);
                    ((AppCompatImageView)holder.itemView.findViewById(R.id.image_view_search)).setTag(R.string.tag_result,result);
                    holder.itemView.setOnClickListener(this.activity);
                    ArrayList<Variants> variantList = result.getVariants();
                    Variants variant = variantList==null ? null : variantList.get(0);
                    if (variant != null) {
                        ((TextView)holder.itemView.findViewById(R.id.textview_price_search)).setText("Rs." + (int) variant.getPrice());
                    }
                    else{
                        ((TextView)holder.itemView.findViewById(R.id.textview_price_search)).setVisibility(View.GONE);
                    }
                    String compareAtPrice = variant==null ? null : variant.getCompare_at_price();
                    if (compareAtPrice != null && StringsKt.trim(compareAtPrice).toString().length() > 0) {
                        ((TextView)holder.itemView.findViewById(R.id.textview_compare_price_search)).setText(String.valueOf((int)Double.parseDouble(variant.getCompare_at_price())));
                        ((TextView)holder.itemView.findViewById(R.id.textview_compare_price_search)).setVisibility(View.VISIBLE);

                        String discountedString = variant.getCompare_at_price();

                        if (discountedString != null && StringsKt.trim(discountedString).toString().length() > 0) {
                            variant.getPrice();
                            // Discount is taken against the compare price. For example, compare
                            // "600" and price 450 give 150 * 100 / 600 = 25, shown as "(25% Off)".
                            // A price of 0 hides the discount.
                            double discountValue = Double.parseDouble(discountedString) - variant.getPrice();
                            if (variant.getPrice() != 0.0) {
                                double discountPercentage = discountValue * 100 / Double.parseDouble(discountedString);
                                ((TextView) holder.itemView.findViewById(R.id.textview_discount_search)).setText("(" + MathKt.roundToInt(discountPercentage) + "% Off)");
                                ((TextView) holder.itemView.findViewById(R.id.textview_discount_search)).setVisibility(View.VISIBLE);
                            }
                            else {
                                ((TextView) holder.itemView.findViewById(R.id.textview_discount_search)).setVisibility(View.GONE);
                            }
                        } else {
                            ((TextView) holder.itemView.findViewById(R.id.textview_discount_search)).setVisibility(View.GONE);
                        }
                    }
                    else{
                        ((TextView)holder.itemView.findViewById(R.id.textview_compare_price_search)).setVisibility(View.GONE);
                        ((TextView)holder.itemView.findViewById(R.id.textview_discount_search)).setVisibility(View.GONE);

                    }

                    // Only single-variant products get a stock check. Products with several
                    // variants always go to bindCartButton.
                    if ((variant!=null && result.getVariants() != null && result.getVariants() != null && result.getVariants().size()==1)) {
                        if(variant.getInventory_quantity()<=outOfStockQuantity){
                            ((TextView) holder.itemView.findViewById(R.id.textview_out_of_stock_search)).setText("Out of stock");
                            ((TextView) holder.itemView.findViewById(R.id.textview_out_of_stock_search)).setVisibility(View.VISIBLE);
                            // The label is set first, then the button is restyled as "notify me".
                            bindOutOfStockButton(result,holder,variant);
                        }
                        else {
                            ((TextView) holder.itemView.findViewById(R.id.textview_out_of_stock_search)).setVisibility(View.INVISIBLE);
                            bindCartButton(result,holder);
                        }

                    }
                    else {
                        ((TextView) holder.itemView.findViewById(R.id.textview_out_of_stock_search)).setVisibility(View.INVISIBLE);
                        bindCartButton(result,holder);
                    }
                    // A product with more than one variant shows the shade icon. Its tooltip reads
                    // "N Options" for gift cards and "N Shades" otherwise; for example, 4 variants
                    // give "4 Shades".
                    if (result.getVariants() != null) {

                        Integer shadesCount = result.getVariants().size();
                        if (shadesCount > 1) {

                            String tags = result.getTags();

                            if(tags != null){

                                if (StringsKt.contains(tags, Constants.Tags.INSTANCE.getGIFT_CARD(), false)) {
                                    TooltipCompat.setTooltipText(((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_shades_count)), shadesCount + " Options");
                                    ((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_shades_count)).setVisibility(View.VISIBLE);
                                }
                                else{
                                    ((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_shades_count)).setVisibility(View.VISIBLE);
                                    TooltipCompat.setTooltipText(((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_shades_count)), shadesCount + " Shades");
                                }
                            }
                            else{
                                ((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_shades_count)).setVisibility(View.VISIBLE);
                                TooltipCompat.setTooltipText(((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_shades_count)), shadesCount + " Shades");
                            }
                        } else {
                            ((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_shades_count)).setVisibility(View.INVISIBLE);
                        }
                    }
                    else {
                        ((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_shades_count)).setVisibility(View.INVISIBLE);
                    }
                    ((AppCompatButton)holder.itemView.findViewById(R.id.button)).setTag(R.string.tag_result,result);
                    ((AppCompatButton)holder.itemView.findViewById(R.id.button)).setOnClickListener(this.activity);

                    String tags = result.getTags();
                    // Tags are split on commas and mapped to labels. A null or empty label list
                    // hides the chip row.
                    ArrayList<String> tagsArray = tags!=null ? new ArrayList<>(StringsKt.split(tags,new String[]{","},false,0)) : null;
                    ArrayList<String> listTags = DataConverter.instance.toTagLabels((ArrayList<String>) tagsArray);
                    List tagsList = listTags!=null && !listTags.isEmpty() ? new ArrayList<>(listTags) : null;
                    // tagsList is always an ArrayList when it is non-null, so notebooks is
                    // non-null exactly when labels exist.
                    ArrayList<String> notebooks = tagsList instanceof ArrayList ? (ArrayList) tagsList : null;
                    if (notebooks != null){
                        ((RecyclerView)holder.itemView.findViewById(R.id.recycler_view_tags)).setVisibility(View.VISIBLE);
                        // The chip adapter and decoration are attached only on the first bind.
                        // This keeps the decoration from stacking, and later binds of this holder
                        // keep the first tag list.
                        if (((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_tags)).getAdapter() == null) {
                            ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_tags)).setAdapter(new SearchTagAdapter(notebooks));
                            RecyclerView recyclerView = (RecyclerView) holder.itemView.findViewById(R.id.recycler_view_tags);
                            if (recyclerView != null) {
                                recyclerView.addItemDecoration(new TagItemDecoration());
                            }
                        }
                    }
                    else {
                        ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_tags)).setVisibility(View.GONE);
                    }

                    ((ImageView)holder.itemView.findViewById(R.id.image_view_wish_list)).setTag(R.string.tag_wish_list,result);
                    ((ImageView)holder.itemView.findViewById(R.id.image_view_wish_list)).setOnClickListener(this.activity);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }


            // The wishlist icon and rating are bound for every non-null result, even when the
            // image block was skipped.
            bindWishlistIcon(result.isWishlisted(), holder);

            Rating rating = result.getRating();
            if (rating != null) {
                if(rating.getAverage()!=null){

                    ((TextView) holder.itemView.findViewById(R.id.textViewProductRating)).setText(String.format("%.1f", (rating.getAverage() != null) ? rating.getAverage() : null));
                    ((TextView) holder.itemView.findViewById(R.id.textViewProductRating)).setVisibility(View.VISIBLE);
                    if(rating.getCount()!=null) {
                        ((TextView) holder.itemView.findViewById(R.id.textViewProductRating)).append("\t(" + rating.getCount() + ")");
                    }
                    ((LinearLayout) holder.itemView.findViewById(R.id.rating_layout_search)).setVisibility(View.VISIBLE);
                }
                else {
                    ((LinearLayout) holder.itemView.findViewById(R.id.rating_layout_search)).setVisibility(View.INVISIBLE);
                    ((TextView) holder.itemView.findViewById(R.id.textViewProductRating)).setVisibility(View.GONE);
                }
            }
            else {
                // Here the views are null-checked before they are hidden, unlike in the branches
                // above.
                TextView textViewProductRating = (TextView) holder.itemView.findViewById(R.id.textViewProductRating);
                if(textViewProductRating!=null){
                    textViewProductRating.setVisibility(View.INVISIBLE);
                }
                LinearLayout ratingLayout = (LinearLayout) holder.itemView.findViewById(R.id.rating_layout_search);
                if(ratingLayout!=null){
                    ratingLayout.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type and its own pool of holders.
        return position;
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The card is inflated with the activity as context and not attached to the parent;
        // RecyclerView attaches it.
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_search_v3, parent, false);
        return new SearchResultViewHolder(view);
    }

    @Override
    public void onConfigFetched(FirebaseRemoteConfig firebaseRemoteConfig) {
        // A blank value leaves the threshold unchanged and causes no rebind.
        FirebaseRemoteConfigValue quantity = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.INSTANCE.getKEY_OUT_OF_STOCK());
        if (quantity.asString() != null && StringsKt.trim(quantity.asString()).toString().length() > 0) {
            outOfStockQuantity = quantity.asLong();
            // Rebinding every row updates stock labels and buttons to the new threshold.
            notifyDataSetChanged();
        }
        System.out.println("Out Of Stock Quantity : "+outOfStockQuantity);
    }

    /**
     * On failure the threshold keeps its last value, which is 0 if no fetch has succeeded.
     */
    @Override
    public void onFailure() {

    }

}
