/*
 * Bottom sheet shown when a card offer's coupon cannot be used. It reads a Cart from its arguments
 * and shows the coupon code as not applicable, the amount to pay with the item count, and the
 * coupon amount being given up, with two buttons. Button taps go through onClick to two static
 * ClickListener fields that callers set via the Companion, so every instance shares them and they
 * stay set after the sheet closes. Views are found through a per-instance cache that onDestroyView
 * empties, and the sheet is not cancelable, so within this class only the close menu item
 * dismisses it.
 */
package com.app.sugarcosmetics.razorpay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.addtocart.Cart;
import com.app.sugarcosmetics.entity.addtocart.Invoice;
import com.app.sugarcosmetics.entity.addtocart.PaymentMode;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CardOfferDialogFragment extends BottomSheetDialogFragment implements Toolbar.OnMenuItemClickListener, View.OnClickListener {

    /**
     * Static, so one listener serves every instance; while it is null, taps on that button do
     * nothing.
     */
    private static ClickListener proceedWithoutDiscountListener;
    private static ClickListener tryOthersListener;

    /**
     * Entry point for setting the two listeners; both of its setters reject null through
     * Intrinsics.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Cache of views keyed by id for _$_findCachedViewById; its entries are only valid while the
     * current view hierarchy exists.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    public interface ClickListener {
        void onClick(View view);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void setProceedWithoutDiscountListener(ClickListener clickListenerProceedWithoutDiscount) {
            Intrinsics.checkNotNullParameter(clickListenerProceedWithoutDiscount, "clickListenerProceedWithoutDiscount");
            CardOfferDialogFragment.setProceedWithoutDiscountListener(clickListenerProceedWithoutDiscount);
        }

        public final void setTryOthersListener(ClickListener clickListenerTryOthers) {
            Intrinsics.checkNotNullParameter(clickListenerTryOthers, "clickListenerTryOthers");
            CardOfferDialogFragment.setTryOthersListener(clickListenerTryOthers);
        }
    }

    /**
     * Plain setter; unlike the Companion version it accepts null, which leaves the button without
     * an action.
     */
    public static final void setProceedWithoutDiscountListener(ClickListener clickListener) {
        proceedWithoutDiscountListener = clickListener;
    }

    public static final void setTryOthersListener(ClickListener clickListener) {
        tryOthersListener = clickListener;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        // Runs after onCreateView, so getView is already set and the cached lookups below find
        // views in the inflated layout.
        super.onActivityCreated(savedInstanceState);
        ((Toolbar) _$_findCachedViewById(R.id.toolbar)).inflateMenu(R.menu.menu_close);
        ((Toolbar)_$_findCachedViewById(R.id.toolbar)).setOnMenuItemClickListener(this);
        Bundle arguments = getArguments();
        // The arguments may be absent or may lack the cart; every later read goes through null
        // checks, and a missing value is printed as "null" in the texts.
        Cart cart = arguments==null?null:(Cart)arguments.getParcelable(Constants.Bundle.INSTANCE.getCart());

        ((AppCompatButton)_$_findCachedViewById(R.id.button_try_others)).setOnClickListener(this);
        ((AppCompatButton)_$_findCachedViewById(R.id.button_proceed_with_discount)).setOnClickListener(this);
        // With discount code SAVE10 the error text gains a new line "SAVE10 is not applicable";
        // without an invoice it reads "null is not applicable".
        Invoice invoice = cart==null?null:cart.getInvoice();
        ((TextView)_$_findCachedViewById(R.id.textview_error)).append("\n"+(invoice==null?null:invoice.getDiscount_code())+" is not applicable");
        // The total is parsed as a double, so "499" with three products shows "To Pay Rs.499.0(3
        // items)"; a non-numeric total throws NumberFormatException.
        String total = invoice==null?null:invoice.getTotal();
        ((TextView)_$_findCachedViewById(R.id.textview_amount)).setText("To Pay Rs."+(total==null?null:Double.parseDouble(total))+'('+(cart==null?null:cart.getProducts()==null?null:cart.getProducts().size())+" items)");

        // The button with id button_proceed_with_discount is labelled with the
        // proceed-without-discount string plus the removed coupon amount, so "50" becomes "
        // (Rs.50.0)".
        PaymentMode paymentMode = cart==null?null:cart.getPayment_mode();
        String removedCouponAmount = paymentMode==null?null:paymentMode.getRemoved_coupon_amt();
        ((AppCompatButton)_$_findCachedViewById(R.id.button_proceed_with_discount)).setText(getResources().getString(R.string.title_proceed_without_discount)+" (Rs."+(removedCouponAmount==null?null:Double.parseDouble(removedCouponAmount))+')');

    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, which matches neither branch.
        Integer id = v==null?null:v.getId();
        // Compares the unboxed id; any other view id is ignored.
        if (id != null && id == R.id.button_try_others) {
            ClickListener clickListener = tryOthersListener;
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        } else if (id != null && id == R.id.button_proceed_with_discount) {
            ClickListener clickListener2 = proceedWithoutDiscountListener;
            if (clickListener2 != null) {
                clickListener2.onClick(v);
            }
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Blocks dismissal by back press or outside tap.
        setCancelable(false);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout must contain the toolbar, both buttons and both text views used in
        // onActivityCreated, or the calls there fail on null.
        return inflater.inflate(R.layout.dialog_fragment_razorpay_card_offer, container, false);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item!=null&&item.getItemId()==R.id.navigation_close){
            dismiss();
        }
        // Returns true for every item, so the click counts as handled even when it is not the
        // close item.
        return true;
    }

    public void _$_clearFindViewByIdCache() {
        this.cachedViews.clear();
    }

    /**
     * Returns the cached view for id i, otherwise looks it up in the fragment's root view and
     * caches any hit. A miss, or a call before the view exists, returns null without caching, so a
     * later call can still succeed.
     */
    public View _$_findCachedViewById(int i) {
        View findViewById;
        Map<Integer, View> map = this.cachedViews;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                findViewById = null;
            } else {
                findViewById = view2.findViewById(i);
            }
            if (findViewById == null) {
                return null;
            }
            view = findViewById;
            map.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed keeps the cache from handing out views of the old
        // hierarchy once the view is recreated.
        _$_clearFindViewByIdCache();
    }
}
