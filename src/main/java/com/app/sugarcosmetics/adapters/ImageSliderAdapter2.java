/*
 * Shows a product variant's offer texts in a list, adds a bold, underlined know-more label to
 * each, and limits the list to two rows until it is expanded. setVariants supplies the offers and
 * toggleExpanded flips the collapsed state. Both call notifyDataSetChanged, so getItemCount and
 * onBindViewHolder run again against the new state. Each bound row keeps its offer's terms text as
 * a tag on the message view, and a tap on that view is passed to the fragment's showTermsDialog.
 */
package com.app.sugarcosmetics.adapters;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.product.Offer;
import com.app.sugarcosmetics.productscreen.fragments.ProductFragment;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ImageSliderAdapter2 extends RecyclerView.Adapter<OfferTextViewHolder>
        implements View.OnClickListener {

    /**
     * Receives taps on message views through onClick.
     */
    private ProductFragment fragment;

    /**
     * False by default, so a new adapter starts collapsed.
     */
    private boolean expanded;

    private Variants variants;

    public ImageSliderAdapter2(ProductFragment productFragment) {
        super();
        this.fragment = productFragment;
    }

    public void toggleExpanded() {
        expanded = !expanded;
        notifyDataSetChanged();
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public OfferTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OfferTextViewHolder(
               LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(OfferTextViewHolder holder, int position) {
        // Each step yields null when the one before it did, so a missing variant or offer list
        // gives a null offer.
        ArrayList<Offer> offers = variants == null ? null : variants.getOffers();
        Offer offer = offers == null ? null : offers.get(position);
        String message = offer == null ? null : offer.getProductOfferText();
        String boldtext = holder.itemView.getContext().getString(R.string.know_more);
        // The label is appended at the end, so the last match the loop finds is normally that
        // appended copy. For example, with "Flat 10% off" plus the label, the spans land on the
        // label and not on any earlier mention of the same words.
        String str = message + " " + boldtext;
        Spannable myString = new SpannableString(str);
        // Both stay 0 when nothing matches, which gives empty spans.
        int beginIndex = 0;
        int endIndex = 0;
        Pattern word = Pattern.compile(boldtext);
        Matcher match = word.matcher(str);
        // Spans cover the last match only
        while (match.find()) {
            beginIndex = match.start();
            endIndex = match.end() - 1;
        }
        myString.setSpan(new StyleSpan(Typeface.BOLD), beginIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        myString.setSpan(new UnderlineSpan(), beginIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.getMessageText().setText(myString, TextView.BufferType.SPANNABLE);
        String tnc = null;
        if (variants != null) {
            ArrayList<Offer> offerList = variants.getOffers();
            if (offerList != null) {
                Offer tncOffer = offerList.get(position);
                if (tncOffer != null) {
                    tnc = tncOffer.getTnc();
                }
            }
        }
        // Stores the terms text under a string resource id, so the view handed to showTermsDialog
        // carries its own row's terms; the tag is null when any lookup step is missing.
        holder.getMessageText().setTag(R.string.tag_tnc, tnc);
        // The adapter is the listener for every row, and onClick filters by view id.
        holder.getMessageText().setOnClickListener(this);
    }

    public void setVariants(Variants variants) {
        this.variants = variants;
        notifyDataSetChanged();
    }

    // Collapsed state shows at most two offers
    @Override
    public int getItemCount() {
        // For example, five offers give 2 when collapsed and 5 when expanded, one offer gives 1
        // either way, and a null variant, null list or empty list gives 0.
        Integer size = null;
        if (variants != null) {
            ArrayList<Offer> offers = variants.getOffers();
            if (offers != null) {
                size = offers.size();
            }
        }
        if (size != null && size > 0) {
            if (!expanded) {
                if (size > 1) {
                    return 2;
                }
                return size;
            }
            return size;
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        if (v != null && v.getId() == R.id.message_text) {
            fragment.showTermsDialog(v);
        }
    }
}
