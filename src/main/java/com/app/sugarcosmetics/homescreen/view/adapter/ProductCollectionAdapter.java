/*
 * Renders ContentData entries as product cards: a Glide-loaded image plus one action button whose
 * text, colour, background and visibility depend on the product's tags and, for single-variant
 * products, on the first variant's stock compared with outOfStockThreshold. The card and its
 * button share one click listener, and the data that listener needs (product, entry, position,
 * section index, title, layout type, handle) travels as view tags. Building the adapter registers
 * it with the remote config manager and starts a fetch; onConfigFetched then replaces the
 * threshold and rebinds every row, so until a fetch succeeds the threshold stays 0.
 */
package com.app.sugarcosmetics.homescreen.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.common.DataConverter;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.home.Product;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.homeV2.ContentData;
import com.app.sugarcosmetics.firebase.RemoteConfigListener;
import com.app.sugarcosmetics.firebase.RemoteConfigManager;
import com.app.sugarcosmetics.firebase.UpdateChecker;
import com.app.sugarcosmetics.homescreen.view.holder.ProductViewHolder2;
import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import org.jetbrains.anko.Sdk25PropertiesKt;

public final class ProductCollectionAdapter extends
    RecyclerView.Adapter<ProductViewHolder2> implements RemoteConfigListener {

  /**
   * May be null; getItemCount then reports 0, so no row is bound.
   */
  private ArrayList<ContentData> items;
  private View.OnClickListener clickListener;
  /**
   * This value, sectionTitle and layoutType are not used for display; they are copied onto every
   * card as tags for the click listener.
   */
  private Integer mainItemIndex;
  private String sectionTitle;
  private Integer layoutType;
  // Quantities at or below this value count as out of stock
  private long outOfStockThreshold = 0;

  public ProductCollectionAdapter(final ArrayList<ContentData> items,
      final AppCompatActivity activity, final View.OnClickListener onClickListener, final Integer mainIndex,
      final String mTitle, final Integer layoutType) {
    super();
    this.items = items;
    this.clickListener = onClickListener;
    this.mainItemIndex = mainIndex;
    this.sectionTitle = mTitle;
    this.layoutType = layoutType;
    // The listener is set before fetch is called, so a result from this fetch reaches this
    // adapter; each new adapter starts its own fetch.
    RemoteConfigManager remoteConfigManager = UpdateChecker.Companion.getInstance(activity);
    remoteConfigManager.setListener(this);
    remoteConfigManager.fetch();
  }

  /**
   * Every step tolerates a null entry, product, image, variant list or tag string by carrying null
   * forward instead of failing.
   */
  @Override public void onBindViewHolder(final ProductViewHolder2 holder, final int position) {
    ContentData data = items == null ? null : items.get(position);
    Product product = data == null ? null : data.getProduct_json();
    // A missing product or image gives Glide a null source, so the placeholder stays; with the
    // memory cache skipped, each rebind loads the image again.
    Glide.with(holder.itemView.getContext())
        .load((product != null) ? product.getImage() != null ? product.getImage()
            .getSrc() : null : null)
        .skipMemoryCache(true)
        .placeholder(R.drawable.ic_placeholder)
        .into((AppCompatImageView) holder.itemView.findViewById(R.id.imageview));
    // Only the first variant is consulted for stock, here and in the button methods.
    Variants variant = product == null ? null : product.getVariants() == null ? null : product.getVariants()
        .get(0);

    // The tag string is split on commas with case-sensitive matching and no limit, so "a,b"
    // becomes ["a", "b"], and the result is then mapped through DataConverter.toTagLabels.
    List<String> tagsWithoutProductName = product == null ? null : product.getTags() == null ? null
        : StringsKt.split(product.getTags(), new String[]{","}, false, 0);
    ArrayList<String> tagsList = tagsWithoutProductName == null ? null : new ArrayList<>(tagsWithoutProductName);
    ArrayList<String> tagsToAdd = DataConverter.instance.toTagLabels(tagsList);
    List<String> tagsForUIWithoutProduct = tagsToAdd == null ? null : kotlin.collections.CollectionsKt.toList(tagsToAdd);
    ArrayList<String> tagsForUI = tagsForUIWithoutProduct == null ? null : new ArrayList<>(tagsForUIWithoutProduct);
    System.out.println("Variant " + (product == null ? null : product.getVariants() == null ? null : product.getVariants()
        .size()));
    // Only a single-variant product can take the out-of-stock path. The quantity is truncated to
    // int before the comparison: with threshold 2, a quantity of 3.7 becomes 3 and goes to
    // bindButton, while 2.0 or a missing quantity gives the "notify me" button. Products with no
    // variant or several variants go straight to bindButton.
    if (variant != null && product.getVariants() != null && product.getVariants().size() == 1)
      if (variant.getInventory_quantity() != null
          && (int) variant.getInventory_quantity().doubleValue() > outOfStockThreshold)
        bindButton(product, holder);
      else {
        (tagsForUI == null ? new ArrayList() : tagsForUI).add(Constants.TagsForUi.INSTANCE.getSOLD_OUT());
        bindOutOfStockButton(product, holder, variant);
      }
    else
      bindButton(product, holder);

    ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setTag(R.string.tag_collection,
        product);
    ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setOnClickListener(
        clickListener);
    holder.itemView.setOnClickListener(clickListener);
    holder.itemView.setTag(R.string.tag_adapter_layout_nine, data);
    holder.itemView.setTag(R.string.tag_product_name,
        product == null ? null : product.getTitle());
    holder.itemView.setTag(R.string.tag_layout_type, layoutType);
    // The adapter position at bind time; it is refreshed only when the row is bound again.
    holder.itemView.setTag(R.string.tag_index, position);
    holder.itemView.setTag(R.string.tag_main_item_view_index, mainItemIndex);
    holder.itemView.setTag(R.string.tag_section_title, sectionTitle);
    holder.itemView.setTag(R.string.tag_handle, product == null ? null : product.getHandle());
  }

  @Override public ProductViewHolder2 onCreateViewHolder(final ViewGroup parent,
      final int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.adapter_layout_nine, parent, false);
    return new ProductViewHolder2(view);
  }

  @Override public int getItemCount() {
    // A null list counts as empty instead of throwing.
    Integer len = items == null ? null : items.size();
    int count;
    if (len != null)
      count = len;
    else
      count = 0;

    return count;
  }

  /**
   * Repeats the caller's checks: it acts only for a single-variant product whose quantity is
   * missing or at or below the threshold, and otherwise returns without touching the button.
   */
  private void bindOutOfStockButton(final Product product, final ProductViewHolder2 holder,
      final Variants variant) {
    System.out.println("Out of stock");
    if (product != null && product.getVariants() != null && product.getVariants().size() == 1) {
      if (variant != null && variant.getInventory_quantity() != null
          && (int) variant.getInventory_quantity().doubleValue() > outOfStockThreshold) {
        return;
      }
      ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setBackground(
          holder.itemView.getResources()
              .getDrawable(R.drawable.drawable_button_collection_out_of_stock));
      Sdk25PropertiesKt.setTextColor((AppCompatButton) holder.itemView.findViewById(R.id.button), holder.itemView.getResources()
          .getColor(R.color.colorPrimaryDark));
      ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setText(
          holder.itemView.getResources()
              .getString(R.string.title_notify_me));
      ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setVisibility(View.VISIBLE);
    }
  }

  /**
   * Tags are matched by plain substring, case-sensitive, in a fixed order: single product,
   * swatches, gift card, selection, GWP, then a stock-based fallback. The first match wins, so a
   * product tagged both for swatches and gift card gets the swatch button. A null product or null
   * tags hide the button.
   */
  public final void bindButton(final Product product, final ProductViewHolder2 holder) {

    String tags;
    if (product == null)
      tags = null;
    else
      tags = product.getTags();

    if (tags != null) {
      // This branch ignores stock; the add-to-cart button shows only when the first variant's
      // compare-at price parses to a positive number. For example "499.00" shows it, while "0", a
      // blank or a missing price hides it, and text that is not a number makes parseDouble throw
      // NumberFormatException.
      if (StringsKt.contains(tags, Constants.Tags.INSTANCE.getSINGLE_PRODUCT(), false)) {
        ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setBackground(
            holder.itemView.getResources()
                .getDrawable(R.drawable.drawable_rounded_corner_layout_nine));
        Sdk25PropertiesKt.setTextColor((AppCompatButton) holder.itemView.findViewById(R.id.button), holder.itemView.getResources()
            .getColor(R.color.colorWhite));
        ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setText(
            holder.itemView.getResources()
                .getString(R.string.title_add_to_cart_collection));

        Variants myVariant = product == null ? null : product.getVariants() == null ? null : product.getVariants()
            .get(0);
        String myCompareAtPrice = myVariant == null ? null : myVariant.getCompare_at_price();

        Double myCompareAt = (myCompareAtPrice != null && (StringsKt.trim(myCompareAtPrice)
            .toString()
            .length() > 0)) ? Double.parseDouble(myCompareAtPrice) : null;
        if (myCompareAt != null && myCompareAt > 0)
          ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setVisibility(View.VISIBLE);
        else
          ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setVisibility(View.INVISIBLE);
      } else if (StringsKt.contains(tags, Constants.Tags.INSTANCE.getPRODUCT_WITH_SWATCHES(),
          false)) {
        ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setBackground(
            holder.itemView.getResources()
                .getDrawable(R.drawable.drawable_rounded_corner_layout_nine));
        Sdk25PropertiesKt.setTextColor((AppCompatButton) holder.itemView.findViewById(R.id.button), holder.itemView.getResources()
            .getColor(R.color.colorBlack));
        ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setText(
            holder.itemView.getResources()
                .getString(R.string.title_select_shade_collection));
        ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setVisibility(View.VISIBLE);

      } else if (StringsKt.contains(tags, Constants.Tags.INSTANCE.getGIFT_CARD(),
          false)) {
        ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setBackground(
            holder.itemView.getResources()
                .getDrawable(R.drawable.drawable_rounded_corner_layout_nine));
        Sdk25PropertiesKt.setTextColor((AppCompatButton) holder.itemView.findViewById(R.id.button), holder.itemView.getResources()
            .getColor(R.color.colorWhite));
        ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setText(
            holder.itemView.getResources()
                .getString(R.string.title_select_value_collection));
        ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setVisibility(View.VISIBLE);

      } else if (StringsKt.contains(tags, Constants.Tags.INSTANCE.getPRODUCT_WITH_SELECTION(),
          false)) {
        ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setBackground(
            holder.itemView.getResources()
                .getDrawable(R.drawable.drawable_rounded_corner_layout_nine));
        Sdk25PropertiesKt.setTextColor((AppCompatButton) holder.itemView.findViewById(R.id.button), holder.itemView.getResources()
            .getColor(R.color.colorWhite));
        ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setText(
            holder.itemView.getResources()
                .getString(R.string.title_choose_product_collection));
        ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setVisibility(View.VISIBLE);

      } else if (StringsKt.contains(tags, Constants.Tags.INSTANCE.getGWP(),
          false)) {

        ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setVisibility(View.INVISIBLE);

      } else {

        // The product is non-null here because its tags were. A missing variant list, or one with
        // two or more variants, gets "shop now" without any stock check.
        if (!(product.getVariants() != null && product.getVariants().size() == 1)) {

          ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setBackground(
              holder.itemView.getResources()
                  .getDrawable(R.drawable.drawable_rounded_corner_layout_nine));
          Sdk25PropertiesKt.setTextColor((AppCompatButton) holder.itemView.findViewById(R.id.button),
              holder.itemView.getResources()
                  .getColor(R.color.colorWhite));
          ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setText(
              holder.itemView.getResources()
                  .getString(R.string.title_shop_now_collection));
          ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setVisibility(View.VISIBLE);
        } else {
          Variants varaint = product == null ? null : product.getVariants() == null ? null : product.getVariants()
              .get(0);
          // A single variant with quantity above the threshold gets "shop now"; a quantity at or
          // below it, or a missing quantity, gets the out-of-stock style with "notify me".
          if (varaint != null && varaint.getInventory_quantity() != null) {
            if ((int) varaint.getInventory_quantity().doubleValue() > outOfStockThreshold) {
              ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setBackground(
                  holder.itemView.getResources()
                      .getDrawable(R.drawable.drawable_rounded_corner_layout_nine));
              Sdk25PropertiesKt.setTextColor((AppCompatButton) holder.itemView.findViewById(R.id.button),
                  holder.itemView.getResources()
                      .getColor(R.color.colorWhite));
              ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setText(
                  holder.itemView.getResources()
                      .getString(R.string.title_shop_now_collection));
              ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setVisibility(View.VISIBLE);
            } else {
              ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setBackground(
                  holder.itemView.getResources()
                      .getDrawable(R.drawable.drawable_button_collection_out_of_stock));
              Sdk25PropertiesKt.setTextColor((AppCompatButton) holder.itemView.findViewById(R.id.button), holder.itemView.getResources()
                  .getColor(R.color.colorPrimaryDark));
              ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setText(
                  holder.itemView.getResources()
                      .getString(R.string.title_notify_me));
              ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setVisibility(View.VISIBLE);
            }
          } else {
            ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setBackground(
                holder.itemView.getResources()
                    .getDrawable(R.drawable.drawable_button_collection_out_of_stock));
            Sdk25PropertiesKt.setTextColor((AppCompatButton) holder.itemView.findViewById(R.id.button), holder.itemView.getResources()
                .getColor(R.color.colorPrimaryDark));
            ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setText(
                holder.itemView.getResources()
                    .getString(R.string.title_notify_me));
            ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setVisibility(View.VISIBLE);
          }
        }
      }
    } else {
      ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setVisibility(View.INVISIBLE);
    }
  }


  /**
   * An empty or blank config value keeps the current threshold. Otherwise the threshold becomes
   * the value as a long, e.g. "5" gives 5, so a variant with quantity 5 now counts as sold out.
   * notifyDataSetChanged rebinds every row so all buttons follow the new threshold.
   */
  @Override public void onConfigFetched(final FirebaseRemoteConfig firebaseRemoteConfig) {
    FirebaseRemoteConfigValue quantity = firebaseRemoteConfig.getValue(
        Constants.FirebaseRemoteConfig.INSTANCE.getKEY_OUT_OF_STOCK());
    if (quantity.asString() != null) {
      String quantityText = quantity.asString();
      if (StringsKt.trim(quantityText).toString().length() > 0) {
        outOfStockThreshold = quantity.asLong();
        notifyDataSetChanged();
      }
    }
  }

  /**
   * On failure the threshold keeps its current value, 0 unless an earlier fetch set it.
   */
  @Override public void onFailure() {
  }

}
