/*
 * Binds one row per ChildrensForMethods from the list it was given. onCreateViewHolder inflates
 * the row and hooks the CVV field to the shared view model once per holder. onBindViewHolder picks
 * the network icon, fills the masked number and rewires the pay and delete controls for the card
 * now at that position. Paying and deleting are not done here: the pay tap goes to the listener
 * passed in and reads the card from the button's tag, and the delete tap goes to
 * ItemSelectionListener along with this adapter.
 */
package com.app.sugarcosmetics.razorpay;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods;
import com.app.sugarcosmetics.paymentscreen.PaymentViewModel;
import com.razorpay.Razorpay;

import java.util.ArrayList;

/**
 * The customer's saved cards inside the payment methods list. Each row shows the card network and
 * last four digits, takes the CVV into the view model's saved-card CVV, pays with the shared click
 * listener (the pay button carries the card as its tag) and deletes through the activity's
 * ItemSelectionListener, which passes this adapter on so the list can be refreshed.
 */
public final class SavedCardsAdapter extends RecyclerView.Adapter<SavedCardViewHolder> {

    private final View.OnClickListener clickListener;
    private final Razorpay razorpay;
    /**
     * May be null: getItemCount then reports zero, and getCards returns that null unchanged.
     */
    private final ArrayList<ChildrensForMethods> cards;
    /**
     * May be null, in which case the delete icon does nothing.
     */
    private final ItemSelectionListener itemSelectionListener;
    /**
     * One view model for all rows, so savedCardCvv holds a single value shared by every card.
     */
    private final PaymentViewModel viewModel;

    public SavedCardsAdapter(View.OnClickListener clickListener, Razorpay razorpay, ArrayList<ChildrensForMethods> cards,
                             ItemSelectionListener itemSelectionListener, PaymentViewModel viewModel) {
        this.clickListener = clickListener;
        this.razorpay = razorpay;
        this.cards = cards;
        this.itemSelectionListener = itemSelectionListener;
        this.viewModel = viewModel;
    }

    /** The list shown; callers refresh it in place and then notify. */
    public final ArrayList<ChildrensForMethods> getCards() {
        return cards;
    }

    @Override
    public SavedCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_saved_card, parent, false);
        final SavedCardViewHolder holder = new SavedCardViewHolder(view);
        ((EditText) view.findViewById(R.id.edit_text_saved_card_cvv)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.getSavedCardCvv().setValue(s.toString());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SavedCardViewHolder holder, int position) {
        final ChildrensForMethods card = cards.get(position);
        // A null network becomes empty and falls through to the generic icon. Lower-casing lets
        // "VISA" or "Visa" match "visa".
        String network = card.getNetwork() == null ? "" : card.getNetwork().toLowerCase();
        int icon;
        switch (network) {
            case "american express":
                icon = R.drawable.amex;
                break;
            case "mastercard":
                icon = R.drawable.mastercard;
                break;
            case "discover":
                icon = R.drawable.discover;
                break;
            case "visa":
                icon = R.drawable.visa;
                break;
            // Any network not listed above, such as "maestro", gets the generic card icon.
            default:
                icon = R.drawable.creditcard;
        }
        ((ImageView) holder.itemView.findViewById(R.id.image_view_card)).setImageResource(icon);
        ((TextView) holder.itemView.findViewById(R.id.textview_card_number)).setText("CARD ENDING XXXX " + card.getLast4());
        View pay = holder.itemView.findViewById(R.id.button_pay_saved_card);
        // The tag is how the shared click listener learns which card to pay with. It and the
        // listener are set on every bind, so a recycled row pays with the card it now shows.
        pay.setTag(R.string.tag_ChildrensForMethods, card);
        pay.setOnClickListener(clickListener);
        // The lambda captures this bind's card and is replaced on each rebind, so a recycled row
        // deletes its current card. The adapter goes along so the listener can change getCards in
        // place and notify.
        holder.itemView.findViewById(R.id.image_view_card_delete).setOnClickListener(v -> {
            if (itemSelectionListener != null) {
                itemSelectionListener.onItemSelected(SavedCardsAdapter.this, card);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }
}
