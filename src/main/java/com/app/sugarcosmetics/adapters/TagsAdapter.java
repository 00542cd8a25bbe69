/*
 * Shows up to two product tag labels, displaying each text as given while matching a lowercased,
 * trimmed copy against the names in Constants.TagsForUi. The first matching name picks one colour
 * resource, applied both as the label's background and as the tint of the row's icon.
 * TagViewHolder supplies the cached text and image views, and getItemCount caps the rows so only
 * positions 0 and 1 are bound.
 */
package com.app.sugarcosmetics.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.text.StringsKt;

import org.jetbrains.anko.Sdk25PropertiesKt;

public final class TagsAdapter extends RecyclerView.Adapter<TagViewHolder>
        implements View.OnClickListener {

    /**
     * Tag texts in display order; getItemCount never lets a position past 1 be bound.
     */
    private ArrayList<String> tags;

    public TagsAdapter(ArrayList<String> tags) {
        this.tags = tags;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tags_recycler_product_item, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        // A null list gives null text, which TextView shows as empty.
        String text = tags == null ? null : tags.get(position);
        // The label shows the raw text, while the colour lookup below uses a normalized copy.
        holder.getTagText().setText(text);
        // Normalized tag used to pick the tag colour
        String tag = null;
        // For example, "  New " becomes "new"; toLowerCase uses the default locale, and Kotlin's
        // trim drops leading and trailing whitespace characters.
        if (text != null) {
            tag = StringsKt.trim((CharSequence) text.toLowerCase()).toString();
        }
        // Objects.equals keeps the comparison null-safe. Matching is exact after lowercasing and
        // trimming, so each TagsForUi value must itself be lowercase and trimmed to be matched.
        if (Objects.equals(tag, Constants.TagsForUi.INSTANCE.getNEW())) {
            // Each branch applies one colour in two ways: resolved through Resources.getColor as
            // the label background, and through ContextCompat as a ColorStateList tint on the
            // icon.
            Sdk25PropertiesKt.setBackgroundColor(holder.getTagText(),
                    holder.getTagText().getResources().getColor(R.color.colorNew));
            holder.getTagImage().setSupportImageTintList(ContextCompat.getColorStateList(
                    holder.itemView.getContext(),
                    R.color.colorNew
            ));
        } else if (Objects.equals(tag, Constants.TagsForUi.INSTANCE.getTRENDING())) {
            Sdk25PropertiesKt.setBackgroundColor(holder.getTagText(),
                    holder.getTagText().getResources().getColor(R.color.colorTrending));
            holder.getTagImage().setSupportImageTintList(ContextCompat.getColorStateList(
                    holder.itemView.getContext(),
                    R.color.colorTrending
            ));
        } else if (Objects.equals(tag, Constants.TagsForUi.INSTANCE.getVIEWERS_CHOICE())) {
            Sdk25PropertiesKt.setBackgroundColor(holder.getTagText(),
                    holder.getTagText().getResources().getColor(R.color.colorViewersChoice));
            holder.getTagImage().setSupportImageTintList(ContextCompat.getColorStateList(
                    holder.itemView.getContext(),
                    R.color.colorViewersChoice
            ));
        } else if (Objects.equals(tag, Constants.TagsForUi.INSTANCE.getOFFER())) {
            Sdk25PropertiesKt.setBackgroundColor(holder.getTagText(),
                    holder.getTagText().getResources().getColor(R.color.colorOffer));
            holder.getTagImage().setSupportImageTintList(ContextCompat.getColorStateList(
                    holder.itemView.getContext(),
                    R.color.colorOffer
            ));
        } else if (Objects.equals(tag, Constants.TagsForUi.INSTANCE.getBESTSELLER())) {
            Sdk25PropertiesKt.setBackgroundColor(holder.getTagText(),
                    holder.getTagText().getResources().getColor(R.color.colorBestSeller));
            holder.getTagImage().setSupportImageTintList(ContextCompat.getColorStateList(
                    holder.itemView.getContext(),
                    R.color.colorBestSeller
            ));
        } else if (Objects.equals(tag, Constants.TagsForUi.INSTANCE.getONLY_FEW_LEFT())) {
            Sdk25PropertiesKt.setBackgroundColor(holder.getTagText(),
                    holder.getTagText().getResources().getColor(R.color.colorOnlyFewLeft));
            holder.getTagImage().setSupportImageTintList(ContextCompat.getColorStateList(
                    holder.itemView.getContext(),
                    R.color.colorOnlyFewLeft
            ));
        } else if (Objects.equals(tag, Constants.TagsForUi.INSTANCE.getSELLING_LIKE_HOT_CAKES())) {
            Sdk25PropertiesKt.setBackgroundColor(holder.getTagText(),
                    holder.getTagText().getResources().getColor(R.color.colorSellingLikeHotCakes));
            holder.getTagImage().setSupportImageTintList(ContextCompat.getColorStateList(
                    holder.itemView.getContext(),
                    R.color.colorSellingLikeHotCakes
            ));
        } else if (Objects.equals(tag, Constants.TagsForUi.INSTANCE.getFEATURED())) {
            Sdk25PropertiesKt.setBackgroundColor(holder.getTagText(),
                    holder.getTagText().getResources().getColor(R.color.colorFeature));
            holder.getTagImage().setSupportImageTintList(ContextCompat.getColorStateList(
                    holder.itemView.getContext(),
                    R.color.colorFeature
            ));
        } else if (Objects.equals(tag, Constants.TagsForUi.INSTANCE.getSOLD_OUT())) {
            Sdk25PropertiesKt.setBackgroundColor(holder.getTagText(),
                    holder.getTagText().getResources().getColor(R.color.colorSoldOut));
            holder.getTagImage().setSupportImageTintList(ContextCompat.getColorStateList(
                    holder.itemView.getContext(),
                    R.color.colorSoldOut
            ));
        } else if (Objects.equals(tag, Constants.TagsForUi.INSTANCE.getMADE_IN_GERMANY())) {
            Sdk25PropertiesKt.setBackgroundColor(holder.getTagText(),
                    holder.getTagText().getResources().getColor(R.color.colorGermany));
            holder.getTagImage().setSupportImageTintList(ContextCompat.getColorStateList(
                    holder.itemView.getContext(),
                    R.color.colorGermany
            ));
        } else if (Objects.equals(tag, Constants.TagsForUi.INSTANCE.getMADE_IN_ITALY())) {
            Sdk25PropertiesKt.setBackgroundColor(holder.getTagText(),
                    holder.getTagText().getResources().getColor(R.color.colorItaly));
            holder.getTagImage().setSupportImageTintList(ContextCompat.getColorStateList(
                    holder.itemView.getContext(),
                    R.color.colorItaly
            ));
        } else if (Objects.equals(tag, Constants.TagsForUi.INSTANCE.getMADE_IN_KOREA())) {
            Sdk25PropertiesKt.setBackgroundColor(holder.getTagText(),
                    holder.getTagText().getResources().getColor(R.color.colorKorea));
            holder.getTagImage().setSupportImageTintList(ContextCompat.getColorStateList(
                    holder.itemView.getContext(),
                    R.color.colorKorea
            ));
        } else if (Objects.equals(tag, Constants.TagsForUi.INSTANCE.getMADE_IN_INDIA())) {
            // There is no final else, so an unmatched tag such as "limited" sets no colours. The
            // row then keeps the layout default or whatever a recycled row last received.
            Sdk25PropertiesKt.setBackgroundColor(holder.getTagText(),
                    holder.getTagText().getResources().getColor(R.color.colorIndia));
            holder.getTagImage().setSupportImageTintList(ContextCompat.getColorStateList(
                    holder.itemView.getContext(),
                    R.color.colorIndia
            ));
        }
    }

    // Shows at most two tags
    @Override
    public int getItemCount() {
        // With no tags or one tag the count is the list size; two or more give 2, so five tags
        // bind positions 0 and 1 only.
        Integer size = tags == null ? null : tags.size();
        if (size != null && size < 2) {
            return size;
        }
        return 2;
    }

    @Override
    public void onClick(View v) {
    }
}
