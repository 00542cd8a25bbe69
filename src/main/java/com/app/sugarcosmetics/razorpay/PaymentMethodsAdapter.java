/*
 * Fills a RecyclerView with one row per Method, choosing the kind of row from the Method's title
 * string. getItemViewType maps the title to one of fifteen integer view types, and
 * onCreateViewHolder turns that integer back into a layout or data binding plus a holder class.
 * onBindViewHolder fills the row by testing which holder class it received. Binding tags each item
 * view with the method id, a save/new flag and a payment-mode string, and attaches the shared
 * click listener. It also builds nested lists for UPI apps, saved cards, wallets and banks, and
 * expands a row only when its method id equals selectedMethodId. The cart supplies the coupon
 * code, the offer flag and the cash-on-delivery amount.
 */
package com.app.sugarcosmetics.razorpay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.ilhasoft.support.validation.Validator;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.binding.AdapterCardBinding;
import com.app.sugarcosmetics.binding.AdapterCredBinding;
import com.app.sugarcosmetics.binding.AdapterUpiBinding;
import com.app.sugarcosmetics.binding.PreferredCardBinding;
import com.app.sugarcosmetics.binding.PreferredUpiBinding;
import com.app.sugarcosmetics.entity.addtocart.Cart;
import com.app.sugarcosmetics.entity.razorpay.Method;
import com.app.sugarcosmetics.paymentscreen.PaymentViewModel;
import com.prolificinteractive.creditcard.android.CreditCardTextWatcher;
import com.razorpay.Razorpay;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.math.MathKt;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Beyond its constructor arguments the adapter holds two kinds of mutable state: the two
 * validators, which are replaced during binding, and the selected method id. Neither kind of
 * change asks the RecyclerView to redraw.
 */
public final class PaymentMethodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as passed rather than copied, so changes the caller makes to the list show up here. A
     * null list gives zero rows, and every lookup then treats the item as null.
     */
    private final ArrayList<Method> methods;
    /**
     * Replaced on each bind of a plain or preferred UPI row, so it refers to the UPI row bound
     * most recently; it stays null until such a row binds.
     */
    private Validator upiValidator;
    /**
     * Replaced on each bind of a plain or preferred card row, so it follows whichever card row was
     * bound last; it stays null until then.
     */
    private Validator cardValidator;
    /**
     * One listener serves row roots, submit and apply buttons, the cash-on-delivery button and the
     * nested adapters. The view tags set in onBindViewHolder are the row-specific data that a
     * click carries with it.
     */
    private final View.OnClickListener clickListener;
    /**
     * Only handed on to the saved-card, wallet and net-banking nested adapters; this class makes
     * no calls on it itself.
     */
    private final Razorpay razorpay;
    /**
     * Serves as the source of string resources, as the check-change listener of both save-card
     * boxes, as the context for the divider decorations and as an argument to SavedCardsAdapter.
     */
    private final RazorPayActivityNew activity;
    /**
     * Set as the binding variable of the UPI and card rows and passed to the saved-cards adapter.
     */
    private final PaymentViewModel viewModel;
    /**
     * May be null. Every read goes through getPayment_mode() or getInvoice() with null checks and
     * falls back to null.
     */
    private final Cart cart;
    /**
     * Shown on the cash-on-delivery row only when non-null; otherwise that TextView keeps its
     * layout text.
     */
    private final String recommendation;
    public PaymentMethodsAdapter(
            ArrayList<Method> methods,
            View.OnClickListener clickListener,
            Razorpay razorpayInstance,
            RazorPayActivityNew razorPayActivityNew,
            PaymentViewModel paymentScreenViewmodel,
            Cart cart,
            String recommendation
    ) {
        this.methods = methods;
        this.clickListener = clickListener;
        this.razorpay = razorpayInstance;
        this.activity = razorPayActivityNew;
        this.viewModel = paymentScreenViewmodel;
        this.cart = cart;
        this.recommendation = recommendation;
    }

    /**
     * Returns the same list object the adapter renders, not a copy.
     */
    public final ArrayList<Method> getMethods() {
        return methods;
    }

    /**
     * Null until a UPI or preferred UPI row has been bound at least once.
     */
    public final Validator getUpiValidator() {
        return upiValidator;
    }

    /**
     * Null until a card or preferred card row has been bound at least once.
     */
    public final Validator getCardValidator() {
        return cardValidator;
    }


    /**
     * Row kinds returned by getItemViewType and matched again in onCreateViewHolder, so both
     * methods must agree on each value. None of them is 0, the value getItemViewType returns for
     * unknown titles. Nothing in this class reassigns these fields.
     */
    private int viewTypeAvailable = 1;
    private int viewTypeUpi = 2;
    private int viewTypeCard = 3;
    private int viewTypeWallet = 4;
    private int viewTypeNetBanking = 5;
    private int viewTypeCod = 6;
    private int viewTypeAvailableHeader = 7;
    private int viewTypePickAnotherHeader = 8;
    private int viewTypePreferredHeader = 9;
    private int viewTypePreferredUpi = 10;
    /**
     * Together with viewTypeCard, this value is written into the card submit button's tag_method
     * tag, so a click carries 3 for the plain card row and 11 for the preferred one.
     */
    private int viewTypePreferredCard = 11;
    private int viewTypePreferredWallet = 12;
    private int viewTypePreferredNetBanking = 13;
    private int viewTypeNotApplicable = 14;
    private int viewTypeCredPay = 15;
    /**
     * Compared with each Method's id through Objects.equals. A null selection therefore matches
     * rows whose method or id is null, and the starting 0 expands only a row whose id is 0.
     */
    private Integer selectedMethodId = 0;


    /**
     * Only stores the id. Rows open or close when they are next bound, because nothing here
     * triggers a rebind.
     */
    public final void setSelectedMethodId(Integer selectedMethodId) {
        this.selectedMethodId = selectedMethodId;
    }

    @Override
    public int getItemCount() {
        ArrayList<Method> methods = this.methods;

        // A null list counts as zero rows; otherwise the list size is boxed and returned
        // unchanged.
        return (methods == null ? null : methods.size()) != null ? (methods == null ? null : methods.size()) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        ArrayList<Method> methods = this.methods;

        // The position comes from the RecyclerView within getItemCount, so get() stays in range
        // while the list is unchanged between the count and this call.
        Method item = methods == null ? null : methods.get(position);
        String str = item == null ? null : item.getTitle();
        if (str != null) {
            // Matching is exact and case-sensitive on each literal, spaces included, so a title
            // such as "net banking" in lower case falls through to 0.
            switch (str) {
                case "AVAILABLE_HEADER":
                    return viewTypeAvailableHeader;

                case "PICK_ANOTHER_HEADER":
                    return viewTypePickAnotherHeader;

                case "PREFFERED_PAYMENT_HEADER":
                    return viewTypePreferredHeader;

                case "NOT_APPLICABLE_FOR_OTHER_MODES":
                    return viewTypeNotApplicable;

                case "AVAILABLE":
                    return viewTypeAvailable;

                case "PREFERRED_UPI":
                    return viewTypePreferredUpi;

                case "UPI":
                    return viewTypeUpi;

                case "CARD":
                    return viewTypeCard;

                case "PREFERRED_CARD":
                    return viewTypePreferredCard;

                case "WALLET":
                    return viewTypeWallet;

                case "PREFERRED_WALLET":
                    return viewTypePreferredWallet;

                case "PREFERRED_NET_BANKING":
                    return viewTypePreferredNetBanking;

                case "NET BANKING":
                    return viewTypeNetBanking;

                case "Cash On Delivery":
                    return viewTypeCod;

                case "CRED_PAY":
                    return viewTypeCredPay;
            }
        }

        // 0 matches no view-type constant, so onCreateViewHolder builds a PlainViewHolder over
        // adapter_group for such rows. No branch of onBindViewHolder names PlainViewHolder, so
        // these rows only receive the item tags.
        return 0;

    }

    /**
     * Works in two stages. It first tags the item view with the method id and a save/new flag. It
     * then walks an instanceof chain in which the first matching holder class decides how the row
     * is filled. Branches that build a nested list do so only while none is attached, so a
     * recycled holder keeps its first adapter and decoration instead of stacking new ones.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ArrayList<Method> methods = this.methods;

        Method method = methods == null ? null : methods.get(i);
        // Stored even when null, so the tag is cleared rather than left over from the position
        // this holder showed before.
        holder.itemView.setTag(R.string.tag_method_id, method == null ? null : method.getId());
        Cart cart = this.cart;
        // The Boolean is computed once here but read only by the not-applicable branch; the
        // cash-on-delivery branch reads the same flag again.
        Boolean razorpayOffer = cart == null || cart.getPayment_mode() == null ? null : cart.getPayment_mode().getRazorpay_offers();
        // Saved-modes rows are marked save and every other holder is marked new, headers included.
        if (holder instanceof SavedModesHolder) {
            holder.itemView.setTag(R.string.tag_payment_type, "save");
        } else {
            holder.itemView.setTag(R.string.tag_payment_type, "new");
        }
        // Three header kinds share the adapter_headers layout and differ only in the title text
        // written in these branches.
        if (holder instanceof PreferredViewContainerViewHolder) {
            ((TextView) holder.itemView.findViewById(R.id.textview_methods)).setText("PREFERRED PAYMENT MODE FOR THIS OFFER");
            Cart cart2 = this.cart;

            // Only a non-null code makes the coupon line visible and fills it with that code.
            // Without a code the line gets NA but keeps whatever visibility the layout or an
            // earlier bind left it with.
            String code = cart2 == null || cart2.getInvoice() == null ? null : cart2.getInvoice().getDiscount_code();
            if (code != null) {
                ((TextView) holder.itemView.findViewById(R.id.textview_coupon)).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.textview_coupon)).setText(activity.getResources().getString(R.string.title_coupon, (this.cart.getInvoice() == null ? null : this.cart.getInvoice().getDiscount_code())));
            } else {
                ((TextView) holder.itemView.findViewById(R.id.textview_coupon)).setText(activity.getResources().getString(R.string.title_coupon, ("NA")));
            }
        } else if (holder instanceof SavedHeaderHolder) {
            ((TextView) holder.itemView.findViewById(R.id.textview_methods)).setText("SAVED PAYMENT MODE");
        } else if (holder instanceof SimpleViewHolder) {
            ((TextView) holder.itemView.findViewById(R.id.textview_methods)).setText("PAY USING OTHER PAYMENT MODES");
        } else if (holder instanceof ViewContainerViewHolder) {
            // Null counts as false. With offers on, the title is formatted with the discount code;
            // with offers off, the layout text stays.
            if (razorpayOffer != null && razorpayOffer) {
                ((TextView) holder.itemView.findViewById(R.id.textview_methods)).setText(activity.getResources().getString(R.string.title_not_applicable_for_other_mode, (cart == null || cart.getInvoice() == null ? null : cart.getInvoice().getDiscount_code())));
            }
        } else if (holder instanceof SavedModesHolder) {
            ((TextView) holder.itemView.findViewById(R.id.textview_available_title)).setText("SAVED PAYMENT MODES");
            holder.itemView.setTag(R.string.tag_payment_mode, "card");
            // The inner list's layout manager, adapter and divider are set up only on this
            // holder's first bind; later binds reuse the existing SavedCardsAdapter and the list
            // it was given.
            if (((RecyclerView) holder.itemView.findViewById(R.id.rv_available)).getAdapter() == null) {
                // The row's own click listener is also attached inside this guard, so it is set
                // once per holder.
                holder.itemView.setOnClickListener(this.clickListener);

                ((RecyclerView) holder.itemView.findViewById(R.id.rv_available)).setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.VERTICAL, false));
                ((RecyclerView) holder.itemView.findViewById(R.id.rv_available)).setAdapter(
                        new SavedCardsAdapter(
                                this.clickListener,
                                this.razorpay,
                                method == null ? null : method.getList(),
                                activity,
                                viewModel
                        )
                );

                ((RecyclerView) holder.itemView.findViewById(R.id.rv_available)).addItemDecoration(new ModeDividerDecoration(activity));
            }
        } else if (holder instanceof UpiBindingViewHolder) {
            holder.itemView.setTag(R.string.tag_payment_mode, "upi");
            UpiBindingViewHolder upiHolder = (UpiBindingViewHolder) holder;
            upiHolder.getBinding().titleText.setText(activity.getResources().getString(R.string.title_upi));
            upiHolder.getBinding().titleText.setText(activity.getResources().getString(R.string.title_upi));
            upiHolder.getBinding().subtitleText.setText(activity.getResources().getString(R.string.title_upi_below));
            // The whole row root reacts to clicks, which lets a tap on the header area reach
            // clickListener as well.
            upiHolder.getBinding().getRoot().setOnClickListener(this.clickListener);
            upiHolder.getBinding().firstImage.setImageResource(R.drawable.ic_upi_logo);
            // The binding variable is set before the Validator is created over the same binding.
            upiHolder.getBinding().setViewModel(viewModel);
            // A new Validator replaces the field on every bind, so getUpiValidator follows
            // whichever UPI row, plain or preferred, was bound last.
            this.upiValidator = new Validator(upiHolder.getBinding());

            // The horizontal app strip gets its layout manager, spacing decoration and
            // UpiAppsAdapter once. This adapter receives viewTypeUpi, 2, while the preferred UPI
            // row passes 10.
            if (upiHolder.getBinding().recyclerView.getAdapter() == null) {
                upiHolder.getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.HORIZONTAL, false));
                upiHolder.getBinding().recyclerView.addItemDecoration(new SpacingItemDecoration());
                upiHolder.getBinding().recyclerView.setAdapter(new UpiAppsAdapter(clickListener, method == null ? null : method.getList(), viewTypeUpi));
            }
            upiHolder.getBinding().submitButton.setOnClickListener(this.clickListener);
            // When the method carries a list, its id is set to 6 on that Method before the
            // selection test. With a list, this row therefore expands only when selectedMethodId
            // is 6.
            if ((method == null ? null : method.getList()) != null)
               method.setId(6);
            // expand(true) and collapse(true) animate. Because each bind resets the state, a
            // rebound row opens or closes to match the current selection.
            if (Objects.equals(selectedMethodId, method == null? null :method.getId())) {
                upiHolder.getBinding().expandableLayout.expand(true);
            } else {
                upiHolder.getBinding().expandableLayout.collapse(true);
            }
        } else if (holder instanceof PreferredUpiViewHolder) {
            ((TextView) holder.itemView.findViewById(R.id.textview_methods_offer)).setText("PREFERRED PAYMENT MODE FOR THIS OFFER");
            Cart cart2 = this.cart;

            // Same coupon handling as the preferred header: visible and filled only with a code,
            // NA text otherwise.
            String code = cart2 == null || cart2.getInvoice() == null ? null : cart2.getInvoice().getDiscount_code();
            if (code != null) {
                ((TextView) holder.itemView.findViewById(R.id.textview_coupon_offer)).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.textview_coupon_offer)).setText(activity.getResources().getString(R.string.title_coupon, (cart == null || cart.getInvoice() == null ? null : cart.getInvoice().getDiscount_code())));
            } else {
                ((TextView) holder.itemView.findViewById(R.id.textview_coupon_offer)).setText(activity.getResources().getString(R.string.title_coupon, ("NA")));
            }
            holder.itemView.setTag(R.string.tag_payment_mode, "upi");
            PreferredUpiViewHolder preferredUpiHolder = (PreferredUpiViewHolder) holder;
            (preferredUpiHolder.getBinding().labelText).setText(activity.getResources().getString(R.string.title_preferred_upi));
            (preferredUpiHolder.getBinding().upiNumber).setText(activity.getResources().getString(R.string.title_upi_below));
            (preferredUpiHolder.getBinding().getRoot()).setOnClickListener(this.clickListener);
            (preferredUpiHolder.getBinding().upiIcon).setImageResource(R.drawable.ic_upi_logo);
            (preferredUpiHolder.getBinding()).setViewModel(viewModel);
            // Also overwrites upiValidator, so with both UPI rows present the getter returns the
            // validator of the row bound later.
            this.upiValidator = new Validator(preferredUpiHolder.getBinding());
            // Built once per holder like the plain UPI strip, but it passes viewTypePreferredUpi,
            // 10, to UpiAppsAdapter.
            if (((preferredUpiHolder.getBinding().rvNetworks)).getAdapter() == null) {
                (preferredUpiHolder.getBinding().rvNetworks).setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.HORIZONTAL, false));
                (preferredUpiHolder.getBinding().rvNetworks).addItemDecoration(new SpacingItemDecoration());
                (preferredUpiHolder.getBinding().rvNetworks).setAdapter(new UpiAppsAdapter(clickListener, method == null ? null : method.getList(), viewTypePreferredUpi));
            }
            // The preferred UPI row opens its panRoot layout instead of expandableLayout, but
            // follows the same selection rule.
            if (Objects.equals(selectedMethodId, method == null ? null : method.getId())) {
                (preferredUpiHolder.getBinding().panRoot).expand(true);
            } else {
                (preferredUpiHolder.getBinding().panRoot).collapse(true);
            }

        } else if (holder instanceof CardViewHolder) {
            // Card rows are tagged card, like saved modes.
            holder.itemView.setTag(R.string.tag_payment_mode, "card");
            CardViewHolder cardHolder = (CardViewHolder) holder;
            (cardHolder.getBinding().textTitle).setText(activity.getResources().getString(R.string.title_for_card));
            (cardHolder.getBinding().textSubtitle).setText(activity.getResources().getString(R.string.title_preferred_for_card_below));
            (cardHolder.getBinding().imageLeft).setImageResource(R.drawable.ic_creditcard_logo);
            (cardHolder.getBinding().getRoot()).setOnClickListener(this.clickListener);
            (cardHolder.getBinding()).setViewModel(viewModel);
            (cardHolder.getBinding().saveCardCheckBox).setChecked(true);
            // The save-card box was just checked before the activity becomes its listener below.
            // On a first bind that check raises no callback, while a recycled holder still has the
            // activity attached from its earlier bind. The Validator then replaces cardValidator.
            this.cardValidator = new Validator(cardHolder.getBinding());

            (cardHolder.getBinding().creditCardEdit).addTextChangedListener(new CreditCardTextWatcher());
            (cardHolder.getBinding().creditCardEdit).setOnFocusChangeListener(new NumberFocusListener(holder));
            (cardHolder.getBinding()).buttonSubmit.setTag(R.string.tag_method, viewTypeCard);
            (cardHolder.getBinding()).buttonSubmit.setTag(holder);
            (cardHolder.getBinding()).saveCardCheckBox.setOnCheckedChangeListener(this.activity);
            (cardHolder.getBinding()).buttonSubmit.setOnClickListener(this.clickListener);
            // Above, the submit button received two tags: the keyed row kind 3 and, unkeyed, the
            // holder itself. A click on the button can therefore reach this row's binding through
            // the view.
            if (Objects.equals(selectedMethodId, method == null ? null : method.getId())) {
                (cardHolder.getBinding().expandableLayout).expand(true);
            } else {
                ((cardHolder.getBinding().expandableLayout)).collapse(true);
            }

        } else if (holder instanceof PreferredCardViewHolder) {
            holder.itemView.setTag(R.string.tag_payment_mode, "card");
            PreferredCardViewHolder preferredCardHolder = (PreferredCardViewHolder) holder;
            (preferredCardHolder.getBinding().secondLabel).setText(activity.getResources().getString(R.string.title_preferred_for_card));
            (preferredCardHolder.getBinding().firstLabel).setText(activity.getResources().getString(R.string.title_preferred_for_card_below));
            (preferredCardHolder.getBinding().secondIcon).setImageResource(R.drawable.ic_creditcard_logo);
            (preferredCardHolder.getBinding()).getRoot().setOnClickListener(this.clickListener);
            (preferredCardHolder.getBinding()).setViewModel(viewModel);
            (preferredCardHolder.getBinding().preferredCheckBox).setChecked(true);
            // Mirrors the plain card row with its own binding fields. The box is checked before
            // the activity listener is attached, the focus listener goes on the CVV input rather
            // than the card number, and the apply button is tagged with 11 and the holder.
            this.cardValidator = new Validator(preferredCardHolder.getBinding());

            (preferredCardHolder.getBinding().creditInput).addTextChangedListener(new CreditCardTextWatcher());
            (preferredCardHolder.getBinding().cvvInput).setOnFocusChangeListener(new CvvFocusListener(holder));
            (preferredCardHolder.getBinding()).applyButton.setTag(R.string.tag_method, viewTypePreferredCard);
            (preferredCardHolder.getBinding()).applyButton.setTag(holder);
            (preferredCardHolder.getBinding()).preferredCheckBox.setOnCheckedChangeListener(this.activity);
            (preferredCardHolder.getBinding()).applyButton.setOnClickListener(this.clickListener);
            // Opens detailsLayout only for the selected id; every other preferred card row
            // collapses on bind.
            if (Objects.equals(selectedMethodId, method == null ? null : method.getId())) {
                (preferredCardHolder.getBinding().detailsLayout).expand(true);
            } else {
                ((preferredCardHolder.getBinding().detailsLayout)).collapse(true);
            }
        } else if (holder instanceof ItemViewHolder) {
            // The wallets mode tag is shared with the preferred wallet row.
            holder.itemView.setTag(R.string.tag_payment_mode, "wallets");
            ((TextView) holder.itemView.findViewById(R.id.textview_methods)).setText(activity.getResources().getString(R.string.title_wallet));
            ((TextView) holder.itemView.findViewById(R.id.textview_methods_below_wallet)).setText(activity.getResources().getString(R.string.title_preferred_wallet_below));
            ((ImageView) holder.itemView.findViewById(R.id.image_view_wallet)).setImageResource(R.drawable.ic_wallet_logo);
            // Set on every bind, unlike the saved-modes row, where the root listener sits inside
            // the adapter guard.
            holder.itemView.setOnClickListener(this.clickListener);
            // WalletAdapter receives the method's list and viewTypeWallet, 4, on the first bind
            // only; a divider is added at the same time so that rebinding does not add more.
            if (((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_wallet)).getAdapter() == null) {
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_wallet)).setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.VERTICAL, false));
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_wallet)).setAdapter(new WalletAdapter(
                        this.clickListener,
                        method == null ? null : method.getList(),
                        razorpay,
                        viewTypeWallet
                ));

                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_wallet)).addItemDecoration(new DividerDecoration(activity));
            }

            // The expandable wallet section is looked up by id on every bind, because this holder
            // exposes no binding.
            if (Objects.equals(selectedMethodId, method == null ? null : method.getId())) {
                ((ExpandableLayout) holder.itemView.findViewById(R.id.expandable_layout_wallet)).expand(true);
            } else {
                ((ExpandableLayout) holder.itemView.findViewById(R.id.expandable_layout_wallet)).collapse(true);
            }

        } else if (holder instanceof PreferredWalletHolder) {
            ((TextView) holder.itemView.findViewById(R.id.textview_methods_offer)).setText("PREFERRED PAYMENT MODE FOR THIS OFFER");
            // Same coupon handling as the other preferred rows.
            Cart cart2 = this.cart;

            String code = cart2 == null || cart2.getInvoice() == null ? null : cart2.getInvoice().getDiscount_code();
            if (code != null) {
                ((TextView) holder.itemView.findViewById(R.id.textview_coupon_offer)).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.textview_coupon_offer)).setText(activity.getResources().getString(R.string.title_coupon, (cart == null || cart.getInvoice() == null ? null : cart.getInvoice().getDiscount_code())));
            } else {
                ((TextView) holder.itemView.findViewById(R.id.textview_coupon_offer)).setText(activity.getResources().getString(R.string.title_coupon, ("NA")));
            }
            holder.itemView.setTag(R.string.tag_payment_mode, "wallets");
            ((TextView) holder.itemView.findViewById(R.id.textview_methods)).setText(activity.getResources().getString(R.string.title_preferred_wallet));
            ((TextView) holder.itemView.findViewById(R.id.textview_methods_below_wallet)).setText(activity.getResources().getString(R.string.title_preferred_wallet_below));
            ((ImageView) holder.itemView.findViewById(R.id.image_view_wallet)).setImageResource(R.drawable.ic_wallet_logo);
            holder.itemView.setOnClickListener(this.clickListener);
            // Uses PreferredWalletAdapter with viewTypePreferredWallet, 12; otherwise it is built
            // like the plain wallet list.
            if (((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_wallet)).getAdapter() == null) {
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_wallet)).setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.VERTICAL, false));
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_wallet)).setAdapter(new PreferredWalletAdapter(
                        this.clickListener,
                        method == null ? null : method.getList(),
                        razorpay,
                        viewTypePreferredWallet
                ));

                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_wallet)).addItemDecoration(new DividerDecoration(activity));
            }

            if (Objects.equals(selectedMethodId, method == null ? null : method.getId())) {
                ((ExpandableLayout) holder.itemView.findViewById(R.id.expandable_layout_wallet)).expand(true);
            } else {
                ((ExpandableLayout) holder.itemView.findViewById(R.id.expandable_layout_wallet)).collapse(true);
            }
        } else if (holder instanceof NetBankingViewHolder) {
            // Net-banking rows are tagged nb.
            holder.itemView.setTag(R.string.tag_payment_mode, "nb");
            ((ImageView) holder.itemView.findViewById(R.id.image_view_bank)).setImageResource(R.drawable.ic_net_banking_logo);
            ((TextView) holder.itemView.findViewById(R.id.textview_methods_netBanking)).setText(activity.getResources().getString(R.string.title_banks));
            ((TextView) holder.itemView.findViewById(R.id.textview_methods_below)).setText(activity.getResources().getString(R.string.title_preferred_banks_below));
            holder.itemView.setOnClickListener(this.clickListener);
            // NetBankingAdapter receives viewTypeNetBanking, 5, and a vertical layout with a
            // divider, all created once per holder.
            if (((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_netbanking)).getAdapter() == null) {
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_netbanking)).setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.VERTICAL, false));
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_netbanking)).setAdapter(new NetBankingAdapter(
                        this.clickListener,
                        method == null ? null : method.getList(),
                        razorpay,
                        viewTypeNetBanking
                ));

                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_netbanking)).addItemDecoration(new DividerDecoration(activity));
            }

            // Same selection rule, applied to the net-banking expandable section.
            if (Objects.equals(selectedMethodId, method == null ? null : method.getId())) {
                ((ExpandableLayout) holder.itemView.findViewById(R.id.expandable_layout_netbanking)).expand(true);
            } else {
                ((ExpandableLayout) holder.itemView.findViewById(R.id.expandable_layout_netbanking)).collapse(true);
            }

        } else if (holder instanceof PreferredNetBankingHolder) {
            ((TextView) holder.itemView.findViewById(R.id.textview_methods_offer)).setText("PREFERRED PAYMENT MODE FOR THIS OFFER");
            Cart cart2 = this.cart;

            // Same coupon handling as the other preferred rows.
            String code = cart2 == null || cart2.getInvoice() == null ? null : cart2.getInvoice().getDiscount_code();
            if (code != null) {
                ((TextView) holder.itemView.findViewById(R.id.textview_coupon_offer)).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.textview_coupon_offer)).setText(activity.getResources().getString(R.string.title_coupon, (cart == null || cart.getInvoice() == null ? null : cart.getInvoice().getDiscount_code())));
            } else {
                ((TextView) holder.itemView.findViewById(R.id.textview_coupon_offer)).setText(activity.getResources().getString(R.string.title_coupon, ("NA")));
            }
            holder.itemView.setTag(R.string.tag_payment_mode, "nb");
            ((TextView) holder.itemView.findViewById(R.id.textview_methods_netBanking)).setText(activity.getResources().getString(R.string.title_preferred_banks));
            ((TextView) holder.itemView.findViewById(R.id.textview_methods_below)).setText(activity.getResources().getString(R.string.title_preferred_banks_below));
            ((ImageView) holder.itemView.findViewById(R.id.image_view_bank)).setImageResource(R.drawable.ic_net_banking_logo);
            holder.itemView.setOnClickListener(this.clickListener);
            // PreferredNetBankingAdapter receives viewTypePreferredNetBanking, 13; otherwise it is
            // built like the plain bank list.
            if (((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_netbanking)).getAdapter() == null) {
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_netbanking)).setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.VERTICAL, false));
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_netbanking)).setAdapter(new PreferredNetBankingAdapter(
                        this.clickListener,
                        method == null ? null : method.getList(),
                        razorpay,
                        viewTypePreferredNetBanking
                ));

                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_netbanking)).addItemDecoration(new DividerDecoration(activity));
            }

            // Uses the same expandable id as the plain net-banking row, because both layouts name
            // it the same.
            if (Objects.equals(selectedMethodId, method == null ? null : method.getId())) {
                ((ExpandableLayout) holder.itemView.findViewById(R.id.expandable_layout_netbanking)).expand(true);
            } else {
                ((ExpandableLayout) holder.itemView.findViewById(R.id.expandable_layout_netbanking)).collapse(true);
            }
        } else if (holder instanceof CodHolder) {
            holder.itemView.setTag(R.string.tag_payment_mode, "cod");
            ((ImageView) holder.itemView.findViewById(R.id.image_view_cod)).setImageResource(R.drawable.ic_cod_logo);
            ((TextView) holder.itemView.findViewById(R.id.textview_methods)).setText(activity.getResources().getString(R.string.title_cash_on_delivery));

            // Without this check the row would show its layout's text; a null recommendation
            // leaves that text as it is.
            if (recommendation != null) {
                ((TextView) holder.itemView.findViewById(R.id.textViewRecommandation)).setText(recommendation);
            }
            // With Razorpay offers the removed-coupon amount is shown, otherwise the invoice total
            Boolean codOffers = cart == null || cart.getPayment_mode() == null ? null : cart.getPayment_mode().getRazorpay_offers();
            String amount;
            // Either amount is a numeric string, parsed with Double.parseDouble and rounded with
            // roundToInt. For example, "499.6" shows as PAY ₹ 500 BY CASH. Text that is not a
            // number throws NumberFormatException during the bind.
            if (codOffers != null && codOffers) {
                amount = cart == null || cart.getPayment_mode() == null ? null : cart.getPayment_mode().getRemoved_coupon_amt();
            } else {
                amount = cart == null || cart.getInvoice() == null ? null : cart.getInvoice().getTotal();
            }
            ((AppCompatButton) holder.itemView.findViewById(R.id.button_continue_cod)).setText("PAY \u20b9 " + (amount == null ? null : MathKt.roundToInt(Double.parseDouble(amount))) + " BY CASH");
            ((AppCompatButton) holder.itemView.findViewById(R.id.button_continue_cod)).setOnClickListener(clickListener);
            // The row root and the cash button share clickListener; the button is the one that
            // carries the pay text.
            holder.itemView.setOnClickListener(clickListener);
            // Expands the cash section only for the selected id, using the same rule as the other
            // rows.
            if (Objects.equals(selectedMethodId, method == null ? null : method.getId())) {
                ((ExpandableLayout) holder.itemView.findViewById(R.id.expandable_layout_cod)).expand(true);
            } else {
                ((ExpandableLayout) holder.itemView.findViewById(R.id.expandable_layout_cod)).collapse(true);
            }
        } else if (holder instanceof CredPayViewHolder) {
            holder.itemView.setTag(R.string.tag_payment_mode, "cred");
            ((ImageView) holder.itemView.findViewById(R.id.image_view_cred)).setImageResource(R.drawable.ic_cred_logo_new);
            // No expand or collapse here: the CRED row only sets its logo, its title and a root
            // click listener.
            CredPayViewHolder credHolder = (CredPayViewHolder) holder;
            (credHolder.getBinding().credText).setText(activity.getResources().getString(R.string.title_cred_pay));
            (credHolder.getBinding()).getRoot().setOnClickListener(clickListener);
        }
    }

    /**
     * Mirror of getItemViewType. Each view-type constant picks a layout or generated binding and a
     * holder class, tested in turn. Any other value, including the 0 returned for unknown titles,
     * falls through to adapter_group and PlainViewHolder. Holders built from bindings (UPI, card,
     * CRED) expose getBinding() to onBindViewHolder, while the other holders are filled through
     * findViewById.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shared by the branches that inflate plain layouts rather than bindings.
        View view;
        if (viewType == this.viewTypePreferredHeader) {
            // Inflating with attachToRoot false applies the parent's layout params but leaves
            // attaching the view to the RecyclerView.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_headers, parent, false);
            View view2 = inflate;
            PreferredViewContainerViewHolder viewContainerHolder = new PreferredViewContainerViewHolder(view2);
            return viewContainerHolder;
        } else if (viewType == this.viewTypeAvailableHeader) {
            // Same adapter_headers layout as the preferred header. The holder class alone tells
            // onBindViewHolder to write SAVED PAYMENT MODE here.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_headers, parent, false);
            View view2 = inflate;
            SavedHeaderHolder savedHeaderHolder = new SavedHeaderHolder(view2);
            return savedHeaderHolder;
        } else if (viewType == this.viewTypePickAnotherHeader) {
            // PICK_ANOTHER_HEADER rows get SimpleViewHolder, which binding titles PAY USING OTHER
            // PAYMENT MODES.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_headers, parent, false);
            View view2 = inflate;
            SimpleViewHolder simpleViewHolder = new SimpleViewHolder(view2);
            return simpleViewHolder;
        } else if (viewType == this.viewTypeNotApplicable) {
            // The not-applicable layout's title is rewritten on bind only when Razorpay offers are
            // on.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_other_mode_not_applicable, parent, false);
            View view2 = inflate;
            ViewContainerViewHolder viewContainerHolder2 = new ViewContainerViewHolder(view2);
            return viewContainerHolder2;
        } else if (viewType == this.viewTypeAvailable) {
            // AVAILABLE rows become SavedModesHolder, the only holder that binding tags as save.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_avail, parent, false);
            View view2 = inflate;
            SavedModesHolder availableHolder = new SavedModesHolder(view2);
            return availableHolder;
        } else if (viewType == this.viewTypePreferredUpi) {
            // Generated bindings are inflated with the parent for layout params, without
            // attaching, and the holder keeps the binding for later binds.
            PreferredUpiBinding binding = PreferredUpiBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            PreferredUpiViewHolder upiHolder = new PreferredUpiViewHolder(binding);
            return upiHolder;
        } else if (viewType == this.viewTypeUpi) {
            AdapterUpiBinding binding2 = AdapterUpiBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            UpiBindingViewHolder upiHolder2 = new UpiBindingViewHolder(binding2);
            return upiHolder2;
        } else if (viewType == this.viewTypePreferredCard) {
            PreferredCardBinding binding3 = PreferredCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            PreferredCardViewHolder cardHolder = new PreferredCardViewHolder(binding3);
            return cardHolder;
        } else if (viewType == this.viewTypeCard) {
            AdapterCardBinding binding4 = AdapterCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            CardViewHolder cardHolder2 = new CardViewHolder(binding4);
            return cardHolder2;
        } else if (viewType == this.viewTypePreferredWallet) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_preferred_wallet, parent, false);
            PreferredWalletHolder walletHolder = new PreferredWalletHolder(view);
            return walletHolder;
        } else if (viewType == this.viewTypeWallet) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_wallet, parent, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            return itemViewHolder;
        } else if (viewType == viewTypePreferredNetBanking) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.preferred_net_banking, parent, false);
            PreferredNetBankingHolder netHolder = new PreferredNetBankingHolder(view);
            return netHolder;
        } else if (viewType == this.viewTypeNetBanking) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.net_banking, parent, false);
            NetBankingViewHolder netHolder = new NetBankingViewHolder(view);
            return netHolder;
        } else if (viewType == this.viewTypeCredPay) {
            AdapterCredBinding binding4 = AdapterCredBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            CredPayViewHolder credHolder = new CredPayViewHolder(binding4);
            return credHolder;
        } else if (viewType == this.viewTypeCod) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cod, parent, false);
            CodHolder codHolder = new CodHolder(view);
            return codHolder;
        }

        // Fallback for view type 0, that is, titles the switch does not know.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_group, parent, false);
        PlainViewHolder plainHolder = new PlainViewHolder(view);
        return plainHolder;
    }

}
