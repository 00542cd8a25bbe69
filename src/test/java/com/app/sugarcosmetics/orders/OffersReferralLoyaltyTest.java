package com.app.sugarcosmetics.orders;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.referral.ReferralCodeRequest;
import com.app.sugarcosmetics.entity.referral.ReferralCodeResponse;
import com.app.sugarcosmetics.entity.referral.UpdateUpiRequest;
import com.app.sugarcosmetics.entity.referral.UpdateUpiResponse;
import com.app.sugarcosmetics.loyalty.view.LoyaltyDialogFragment;
import com.app.sugarcosmetics.loyalty.view.LoyaltyRewardsActivity;
import com.app.sugarcosmetics.orderscreen.OrderDetailActivity;
import com.app.sugarcosmetics.orderscreen.OrderScreenActivity;
import com.app.sugarcosmetics.offers.OffersActivity;
import com.app.sugarcosmetics.referral.ReferralViewModel;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;
import com.app.sugarcosmetics.testsupport.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The offers list, the referral code and UPI payout id, loyalty rewards and the loyalty popup. */
@RunWith(RobolectricTestRunner.class)
public class OffersReferralLoyaltyTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void offersListShowsGeneralAndPersonalOffers() {
        SignIn.asha(server);
        OffersActivity screen = Robolectric.buildActivity(OffersActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_offers);
        server.awaitMain(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void referralCodeAndUpiIdAreTheCustomers() {
        SignIn.asha(server);
        ReferralViewModel referral = new ReferralViewModel();
        ReferralCodeResponse code = await(referral.fetchReferralCode(new ReferralCodeRequest()));
        assertEquals("SUGAR5001", code.getResbody().getReferralCode());

        UpdateUpiResponse bad = await(referral.updateUpi(new UpdateUpiRequest("asha", "5001", null, null, null)));
        assertEquals("0", bad.getStatusId());
        UpdateUpiResponse saved = await(referral.updateUpi(new UpdateUpiRequest("asha@upi", "5001", null, null, null)));
        assertEquals("asha@upi", saved.getResbody().getUpi());
    }

    @Test
    public void loyaltyScreenCountsDeliveredOrdersTowardsTheNextReward() {
        SignIn.asha(server);
        LoyaltyRewardsActivity screen = Robolectric.buildActivity(LoyaltyRewardsActivity.class).setup().get();
        RecyclerView upcoming = screen.findViewById(R.id.recyclerview_upcoming_reward);
        server.awaitMain(() -> upcoming.getAdapter() != null);
        // 349 delivered so far: no reward reached, all three ahead, the first at 2000.
        assertEquals(3, upcoming.getAdapter().getItemCount());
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        detail.findViewById(R.id.cl_orderDetails).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment popup = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(LoyaltyDialogFragment.Companion.getTAG());
        assertTrue(popup.getDialog().isShowing());
        popup.getDialog().findViewById(R.id.text_view_know_more).performClick();
        assertEquals(LoyaltyRewardsActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    private <T> T await(LiveData<T> data) {
        // The app's network live data starts with a loading placeholder; the answer follows it.
        AtomicReference<Object> value = new AtomicReference<>();
        data.observeForever(v -> {
            if (!String.valueOf(Constants.ResponseStatus.INSTANCE.getLOADING()).equals(((SugarResponse) v).getStatusId())) value.set(v);
        });
        server.awaitMain(() -> value.get() != null);
        @SuppressWarnings("unchecked") T answer = (T) value.get();
        return answer;
    }
}
