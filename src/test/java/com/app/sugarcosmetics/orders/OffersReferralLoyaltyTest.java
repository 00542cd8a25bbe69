/*
 * Covers the offers, referral, UPI payout id and loyalty screens against the server started for
 * each test, with each test first signing in the same customer through SignIn. A screen opened by
 * another screen is built from the intent that screen started, so extras pass along as they would
 * in the app. Waits use awaitMain on signs such as an adapter being set, a tag appearing or a view
 * becoming visible. Results are read from adapters, the clipboard, result intents and the server's
 * request log.
 */
package com.app.sugarcosmetics.orders;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity;
import com.app.sugarcosmetics.local_storage.SessionHelper;
import com.app.sugarcosmetics.loyalty.view.LoyaltyDialogFragment;
import com.app.sugarcosmetics.loyalty.view.LoyaltyRewardsActivity;
import com.app.sugarcosmetics.orderscreen.OrderDetailActivity;
import com.app.sugarcosmetics.orderscreen.OrderScreenActivity;
import com.app.sugarcosmetics.new_offers.new_offers;
import com.app.sugarcosmetics.offers.OffersActivity;
import com.app.sugarcosmetics.referral.ReferralActivity;
import com.app.sugarcosmetics.referral.RewardsActivity;
import com.app.sugarcosmetics.referral.UPIReferralActivity;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.app.sugarcosmetics.util.Navigator;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The offers list and all-offers page, referring a friend and the UPI payout id, loyalty rewards and the loyalty popup. */
@RunWith(RobolectricTestRunner.class)
public class OffersReferralLoyaltyTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void offersListShowsGeneralAndPersonalOffers() {
        SignIn.asha(server);
        OffersActivity screen = Robolectric.buildActivity(OffersActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_offers);
        // The adapter being set is taken as the sign that the offers have loaded. The three items
        // are the general and personal offers together.
        server.awaitMain(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void allOffersPageShowsPersonalAndGeneralOffersAndCopiesACode() {
        SignIn.asha(server);
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        Navigator.INSTANCE.openNewOffers(home, null);
        new_offers page = Robolectric.buildActivity(new_offers.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView forYou = page.findViewById(R.id.recycler_view_offers_for_you);
        // Waiting for a child as well as the adapter makes sure a real row view exists for the tap
        // below.
        server.awaitMain(() -> forYou.getAdapter() != null && forYou.getChildCount() > 0);
        assertEquals(1, forYou.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.recycler_view_other_offers)).getAdapter().getItemCount());
        // Tapping the code in the single personal offer puts it on the system clipboard. The first
        // item of the primary clip holds that code.
        forYou.getChildAt(0).findViewById(R.id.textview_offer_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("WELCOME15", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void rewardsFromTheReferralScreenSaveAValidUpiIdOnly() {
        SignIn.asha(server);
        ReferralActivity referral = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        // The share button's tag is set once the referral data is ready, and it is used here as
        // the wait before the rewards screen is opened.
        server.awaitMain(() -> referral.findViewById(R.id.image_view_share).getTag(R.string.tag_share_referral_code) != null);
        referral.findViewById(R.id.content_referral_coupon).performClick();
        RewardsActivity rewards = Robolectric.buildActivity(RewardsActivity.class, shadowOf(referral).getNextStartedActivity()).setup().get();
        // The rewards content becoming visible marks its data as loaded, before the payout row is
        // tapped.
        server.awaitMain(() -> rewards.findViewById(R.id.content_rewards).getVisibility() == View.VISIBLE);
        rewards.findViewById(R.id.textview_customer_deatil_two).performClick();
        UPIReferralActivity upi = Robolectric.buildActivity(UPIReferralActivity.class, shadowOf(rewards).getNextStartedActivity()).setup().get();

        // A name without a handle breaks the screen's rule: its message shows and nothing is sent.
        TextInputLayout field = upi.findViewById(R.id.textinput_vpa);
        field.getEditText().setText("asha");
        // An id without an @ fails the screen's check. The field shows the error string, and no
        // request goes out, as the single updateUPI request counted at the end confirms.
        upi.findViewById(R.id.button_save_upi).performClick();
        assertEquals(upi.getString(R.string.title_vpa_should_valid_error), field.getError().toString());
        field.getEditText().setText("asha@upi");
        upi.findViewById(R.id.button_save_upi).performClick();
        // Idling lets the confirm dialog show before its OK button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm dialog sends the id; the server saves it and the screen returns it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        server.awaitMain(upi::isFinishing);
        // The saved id goes back in the result intent under the UPI key, for the rewards screen
        // that started this one.
        assertEquals("asha@upi", shadowOf(upi).getResultIntent().getStringExtra(Constants.Intent.INSTANCE.getUPI()));
        assertEquals(1, server.get().requests().stream().filter(r -> r.path.endsWith("/updateUPI")).count());
    }

    @Test
    public void referAFriendFromTheAccountSharesTheCustomersCode() {
        SignIn.asha(server);
        // The home screen opens on its account tab because the current-item extra is set to 3.
        Intent accountTab = new Intent(RuntimeEnvironment.getApplication(), HomeScreenActivity.class).putExtra(Constants.Viewpager.INSTANCE.getCurrentItem(), 3);
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, accountTab).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = home.findViewById(R.id.recycler_view_customer_detail_section_two);
        // Account rows carry their icon's drawable id as a tag, so the invite row is found by
        // matching the invite icon rather than by its position. Every row that matches is clicked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Integer.valueOf(R.drawable.ic_invite).equals(rows.getChildAt(i).getTag(R.string.tag_detail_image))) rows.getChildAt(i).performClick();
        }
        ReferralActivity referral = Robolectric.buildActivity(ReferralActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View share = referral.findViewById(R.id.image_view_share);
        // Waiting for the tag keeps the share tap until after the customer's code has loaded.
        server.awaitMain(() -> share.getTag(R.string.tag_share_referral_code) != null);
        share.performClick();
        Intent sent = shadowOf(referral).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text ends with the invite link built from the customer's referral code.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://share.example/invite/SUGAR5001"));
        // After sharing, the session helper reports that the UPI setup reminder is due for this
        // customer's phone number.
        assertTrue(SessionHelper.INSTANCE.shouldRemindUpiSetup(referral, "9000000001"));
    }

    @Test
    public void loyaltyScreenCountsDeliveredOrdersTowardsTheNextReward() {
        SignIn.asha(server);
        LoyaltyRewardsActivity screen = Robolectric.buildActivity(LoyaltyRewardsActivity.class).setup().get();
        RecyclerView upcoming = screen.findViewById(R.id.recyclerview_upcoming_reward);
        // The adapter is set once the loyalty data arrives, so the counts below come from the
        // server.
        server.awaitMain(() -> upcoming.getAdapter() != null);
        // 349 delivered so far: no reward reached, all three ahead, the first at 2000.
        assertEquals(3, upcoming.getAdapter().getItemCount());
        // The target shown is the first upcoming reward's amount, displayed as a plain whole
        // number.
        assertEquals("2000", ((TextView) screen.findViewById(R.id.textViewTargetAmount)).getText().toString());
    }

    @Test
    public void loyaltyPopupOnAnOrderLeadsToTheRewards() {
        SignIn.asha(server);
        OrderScreenActivity orders = Robolectric.buildActivity(OrderScreenActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recycler_view_orders);
        server.awaitMain(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // Both screens ignore a tap within a second of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.getChildAt(0).findViewById(R.id.button_view_details).performClick();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        // The same wait on the details screen lets its first tap count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The tap on the details area opens the loyalty popup as a DialogFragment under the
        // companion TAG. Idling lets the fragment transaction commit, so the lookup finds it.
        detail.findViewById(R.id.cl_orderDetails).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment popup = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(LoyaltyDialogFragment.Companion.getTAG());
        assertTrue(popup.getDialog().isShowing());
        popup.getDialog().findViewById(R.id.text_view_know_more).performClick();
        // Know more starts the loyalty rewards screen, and only the class name of the started
        // component is checked.
        assertEquals(LoyaltyRewardsActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
