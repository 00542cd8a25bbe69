package com.app.sugarcosmetics.orders;

import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.ApiUrlConstants;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.orders.OrderStatusResponse;
import com.app.sugarcosmetics.orderscreen.OrderDetailViewModel;
import com.app.sugarcosmetics.orderscreen.OrderScreenActivity;
import com.app.sugarcosmetics.orderscreen.OrdersViewModel;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;
import com.app.sugarcosmetics.testsupport.StubServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Order history, and cancelling an order that has not shipped. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void orderHistoryListsTheCustomersOrdersNewestFirst() {
        SignIn.asha(server);
        OrderScreenActivity screen = Robolectric.buildActivity(OrderScreenActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_orders);
        server.awaitMain(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        assertEquals("#1002", ((TextView) list.getChildAt(0).findViewById(R.id.textview_order_id)).getText().toString());
    }

    @Test
    public void aConfirmedOrderIsCancelledOnceAndThenReportedCancelled() {
        SignIn.asha(server);
        assertEquals(Constants.OrderStatus.INSTANCE.getPROCESSING(), status().getResbody().getOrderStatus());

        OrderStatusResponse cancelled = await(new OrdersViewModel().orderCancel(ApiUrlConstants.cancelOrder + 9001, new JSONObject()));
        assertTrue(cancelled.getResbody().getMessage().toLowerCase().contains("success"));
        assertEquals(Constants.OrderStatus.INSTANCE.getCANCEL(), status().getResbody().getOrderStatus());
    }

    private OrderStatusResponse status() {
        return await(new OrderDetailViewModel().addCancellationPopup(ApiUrlConstants.checkIfOrderCanBeCancelled + 9001));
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
