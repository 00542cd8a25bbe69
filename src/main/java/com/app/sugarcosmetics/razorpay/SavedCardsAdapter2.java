/*
 * Shows saved cards as rows with a network logo, a masked number ending in the last four digits,
 * and a delete icon. Row data is read by position from the ArrayList given to the constructor,
 * while the row count and the diffing come from the list submitted to ListAdapter, compared by
 * CardItemDiffCallback. Each delete icon carries its item's id as a tag under tag_token, and all
 * icons share one click listener from the caller, which receives the clicked icon.
 */
package com.app.sugarcosmetics.razorpay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.razorpay.Card;
import com.app.sugarcosmetics.entity.razorpay.Items;
import com.razorpay.Razorpay;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SavedCardsAdapter2 extends ListAdapter<Items, SavedCardViewHolder> {

    /**
     * Source of row data in onBindViewHolder; when it is null, every row shows the generic card
     * image and a null last four.
     */
    private final ArrayList<Items> items;
    /**
     * A single listener shared by every delete icon; the constructor rejects null.
     */
    private final View.OnClickListener deleteClickListener;

    public SavedCardsAdapter2(ArrayList<Items> arrayList, View.OnClickListener onClickListener, Razorpay razorpay) {
        super(new CardItemDiffCallback());
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        this.items = arrayList;
        this.deleteClickListener = onClickListener;
    }

    @Override
    public void onBindViewHolder(SavedCardViewHolder savedCardViewHolder, int i) {
        Intrinsics.checkNotNullParameter(savedCardViewHolder, "holder");
        ArrayList<Items> arrayList = this.items;
        // Reads by position from the constructor list, so that list must hold at least as many
        // entries as the list submitted to ListAdapter, or get throws IndexOutOfBoundsException.
        Items items2 = arrayList==null?null:arrayList.get(i);
        // card is also used below for the label: last4 "1234" gives "CARD ENDING XXXX 1234", and
        // stringPlus turns a missing card into "CARD ENDING XXXX null".
        Card card = items2 == null ? null : items2.getCard();
        String lowerCase = card==null?null:card.getNetwork();
        // Networks are matched in lower case, so "Visa" and "VISA" both select the visa logo.
        String lowerCase2 = lowerCase== null ? null : lowerCase.toLowerCase();
        if (lowerCase2 != null) {
            switch (lowerCase2) {
                case "american express":
                    ((ImageView)savedCardViewHolder.itemView.findViewById(R.id.image_view_card)).setImageResource(R.drawable.amex);
                    break;
                case "mastercard":
                    ((ImageView)savedCardViewHolder.itemView.findViewById(R.id.image_view_card)).setImageResource(R.drawable.mastercard);
                    break;
                case "discover":
                    ((ImageView)savedCardViewHolder.itemView.findViewById(R.id.image_view_card)).setImageResource(R.drawable.discover);
                    break;
                case "visa":
                    ((ImageView)savedCardViewHolder.itemView.findViewById(R.id.image_view_card)).setImageResource(R.drawable.visa);
                    break;
                // An explicit "unknown", any unmatched network and a missing network all get the
                // generic card image.
                case "unknown":
                    ((ImageView)savedCardViewHolder.itemView.findViewById(R.id.image_view_card)).setImageResource(R.drawable.creditcard);
                    break;
                default:
                    ((ImageView)savedCardViewHolder.itemView.findViewById(R.id.image_view_card)).setImageResource(R.drawable.creditcard);
                    break;
            }
        } else {
            ((ImageView)savedCardViewHolder.itemView.findViewById(R.id.image_view_card)).setImageResource(R.drawable.creditcard);
        }
        ((TextView)savedCardViewHolder.itemView.findViewById(R.id.textview_card_number)).setText(Intrinsics.stringPlus("CARD ENDING XXXX ", card==null?null:card.getLast4()));
        ((ImageView)savedCardViewHolder.itemView.findViewById(R.id.image_view_card_delete)).setTag(R.string.tag_token,items2==null?null:items2.getId());
        ((ImageView)savedCardViewHolder.itemView.findViewById(R.id.image_view_card_delete)).setOnClickListener(this.deleteClickListener);
    }

    @Override
    public SavedCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the view
        // type i is ignored, so every row uses adapter_saved_payment.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_saved_payment, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new SavedCardViewHolder(inflate);
    }

}
