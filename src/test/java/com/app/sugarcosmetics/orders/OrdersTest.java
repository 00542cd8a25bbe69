/*
 * Exercises the order history and order details screens for a signed-in customer against the
 * server started for each test. Most tests reach the details through openDetails. It builds the
 * history, taps a row's view-details button through tapInRow and builds the details screen from
 * the started intent. tapInRow lays the list out tall and moves the clock past the tap guard
 * before clicking. inDialog searches the shown dialogs from newest to oldest. Server state is read
 * back through its request log, its stored JSON files and route helpers. status() asks the server
 * about an order through the details view model, with await skipping the loading value.
 */
package com.app.sugarcosmetics.orders;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.ApiUrlConstants;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.orders.OrderStatusResponse;
import com.app.sugarcosmetics.common.CommonWebViewActivity;
import com.app.sugarcosmetics.entity.Menu;
import com.app.sugarcosmetics.orderscreen.OrderDetailActivity;
import com.app.sugarcosmetics.orderscreen.OrderDetailBottomSheetDialogFragment;
import com.app.sugarcosmetics.orderscreen.OrderDetailViewModel;
import com.app.sugarcosmetics.orderscreen.OrderScreenActivity;
import com.app.sugarcosmetics.review.dialogfragment.AddReviewBottomSheetDialogFragment;
import com.app.sugarcosmetics.review.dialogfragment.EditReviewBottomSheetDialogFragment;
import com.app.sugarcosmetics.stubserver.routes.ProductRoutes;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.app.sugarcosmetics.util.Navigator;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.transferwise.sequencelayout.SequenceLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order history and its refresh, tracking from the list and the details, rating and reviewing a delivered order's items, return or replace, and cancelling an order that has not shipped, with a reason, from its details. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void theOrdersLinkListsTheCustomersOrdersNewestFirst() {
        SignIn.asha(server);
        AppCompatActivity web = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The Navigator maps a web link to the account orders page onto the order history screen,
        // and the class of the started intent proves that mapping.
        Navigator.INSTANCE.openDeepLink(web, "https://in.brand.example/account/orders", null);
        Intent opened = shadowOf(web).getNextStartedActivity();
        assertEquals(OrderScreenActivity.class.getName(), opened.getComponent().getClassName());
        OrderScreenActivity screen = Robolectric.buildActivity(OrderScreenActivity.class, opened).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_orders);
        // Waits for both orders and at least one laid-out row. Row 0 is #1002, ahead of #1001.
        server.awaitMain(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        assertEquals("#1002", ((TextView) list.getChildAt(0).findViewById(R.id.textview_order_id)).getText().toString());
    }

    @Test
    public void aConfirmedOrderIsCancelledFromItsDetailsWithAReasonAndThenReportedCancelled() {
        SignIn.asha(server);
        OrderDetailActivity details = openDetails(1); // #1001: confirmed
        details.findViewById(R.id.textview_cancel_order).performClick();
        // The first dialog asks the customer to confirm the intent to cancel, and its OK button
        // carries that label.
        Button proceed = (Button) inDialog(R.id.btn_ok);
        assertEquals("Proceed To Cancel", proceed.getText().toString());
        proceed.performClick();
        RecyclerView reasons = (RecyclerView) inDialog(R.id.recycler_view_reasons); // the server's reasons
        // The reason list is filled from the server, so all three rows are awaited before one is
        // picked.
        server.awaitMain(() -> reasons.getChildCount() == 3);
        // The second reason is chosen, and its text, Found a better price, is looked for in the
        // request body below.
        reasons.getChildAt(1).findViewById(R.id.radioButton).performClick();
        inDialog(R.id.btn_ok).performClick(); // "Yes, please cancel"
        // First waits for any cancelOrder request, then checks that the request carried the chosen
        // reason.
        server.awaitMain(() -> server.get().requests().stream().anyMatch(r -> r.path.endsWith("/cancelOrder")));
        assertTrue(server.get().requests().stream().anyMatch(r -> r.path.endsWith("/cancelOrder") && r.body.contains("Found a better price")));
        // status() asks the server again, so this reads the server's state for the order, not what
        // the screen shows.
        assertEquals(Constants.OrderStatus.INSTANCE.getCANCEL(), status().getResbody().getOrderStatus());
    }

    @Test
    public void aPullToRefreshReloadsTheHistoryWithAnOrderPlacedMeanwhile() {
        SignIn.asha(server);
        OrderScreenActivity screen = Robolectric.buildActivity(OrderScreenActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_orders);
        server.awaitMain(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The server's stored orders file is changed in place. The first order is deep-copied so
        // the original stays untouched, given id 9003 and number 1003, and appended as if it had
        // been placed after the first load.
        JsonArray orders = server.get().store().file("orders").getAsJsonArray("orders");
        JsonObject placed = orders.get(0).getAsJsonObject().deepCopy();
        placed.addProperty("id", 9003);
        placed.addProperty("order_number", 1003);
        orders.add(placed);
        screen.onRefresh(); // what the swipe layout calls on a pull
        // The refresh is done only when the list shows three orders and the spinner has stopped,
        // not just when the refresh has started.
        server.awaitMain(() -> list.getAdapter().getItemCount() == 3 && !((SwipeRefreshLayout) screen.findViewById(R.id.swipe_order)).isRefreshing());
    }

    @Test
    public void theDetailsShowTheTotalsWithTheDiscountSplit() {
        SignIn.asha(server);
        OrderDetailActivity details = openDetails(1); // #1001: 898 less a 100 coupon
        RecyclerView discounts = details.findViewById(R.id.recycler_view_discount);
        // A RecyclerView creates child views only when laid out, so it is given 1080 by 400 pixels
        // here to build its rows.
        discounts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        discounts.layout(0, 0, 1080, 400); // below the fold of Robolectric's small screen
        server.awaitMain(() -> discounts.getChildCount() == 1);
        assertEquals("Coupon FLAT100", ((TextView) discounts.getChildAt(0).findViewById(R.id.label_text_view_discount)).getText().toString());
        // There is one coupon row of 100. The total is 898 minus 100, shown as 798.0, while the
        // discount is shown with two decimals.
        assertEquals("- 100.00", ((TextView) discounts.getChildAt(0).findViewById(R.id.value_text_view_discount)).getText().toString());
        assertEquals("798.0", ((TextView) details.findViewById(R.id.value_text_view_Total)).getText().toString());
    }

    @Test
    public void aDeliveredItemIsRatedReviewedAndEditedFromTheOrderDetails() {
        SignIn.asha(server);
        OrderDetailActivity details = openDetails(0); // #1002: the delivered kajal
        RecyclerView items = details.findViewById(R.id.recycler_view_products);
        RatingBar bar = items.getChildAt(0).findViewById(R.id.ratingbar);
        bar.setRating(4f); // the customer drags to four stars
        // The listener is called directly with fromUser true, so the screen treats the change as
        // the customer's own touch.
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, 4f, true);
        shadowOf(Looper.getMainLooper()).idle();
        // The add-review sheet is tagged with its class name. The idle before this lets the sheet
        // be added.
        AddReviewBottomSheetDialogFragment sheet = (AddReviewBottomSheetDialogFragment) details.getSupportFragmentManager()
                .findFragmentByTag(AddReviewBottomSheetDialogFragment.class.getName());
        // The sheet opens with the four stars the customer already chose.
        assertEquals(4f, sheet.bottomSheetAddReviewBinding.ratingBar.getRating(), 0f);
        sheet.bottomSheetAddReviewBinding.editTextReviewTitle.setText("Dark and smooth");
        sheet.bottomSheetAddReviewBinding.buttonSubmitReview.performClick();

        View edit = items.getChildAt(0).findViewById(R.id.textview_edit_review);
        // The edit link turning visible marks the review as saved.
        server.awaitMain(() -> edit.getVisibility() == View.VISIBLE);
        // The new review is read back from position 3 of the server's review list.
        JsonObject review = ProductRoutes.of(server.get()).reviews().get(3).getAsJsonObject();
        assertEquals("Dark and smooth", review.get("title").getAsString());
        assertEquals(4, review.get("rating").getAsInt());

        edit.performClick(); // the review comes back from the server into the edit sheet
        server.awaitMain(() -> details.getSupportFragmentManager().findFragmentByTag(EditReviewBottomSheetDialogFragment.class.getName()) != null);
        EditReviewBottomSheetDialogFragment editSheet = (EditReviewBottomSheetDialogFragment) details.getSupportFragmentManager()
                .findFragmentByTag(EditReviewBottomSheetDialogFragment.class.getName());
        editSheet.bottomSheetAddReviewBinding.ratingBar.setRating(2f);
        editSheet.bottomSheetAddReviewBinding.buttonSubmitReview.performClick();
        // The check reads the same JSON object taken earlier, so it passes only if the server
        // updates that record in place. The row's rating bar must also show two stars.
        server.awaitMain(() -> review.get("rating").getAsInt() == 2 && bar.getRating() == 2f);
    }

    @Test
    public void returnOrReplaceOpensItsWebPage() {
        SignIn.asha(server);
        OrderDetailActivity details = openDetails(1); // #1001: confirmed
        // Return or replace opens the shared web view with a Menu extra. Its URL carries the order
        // number and the customer's e-mail.
        details.findViewById(R.id.textview_return_replace).performClick();
        Intent page = shadowOf(details).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://tracking.store.example/returns?order_id=1001&email=asha@example.com",
                ((Menu) page.getParcelableExtra(Constants.Intent.INSTANCE.getMenu())).getUrl());
    }

    @Test
    public void theTrackingSheetFromTheDetailsShowsTheOrderAndItsSteps() {
        SignIn.asha(server);
        OrderDetailActivity details = openDetails(1); // #1001: confirmed
        details.findViewById(R.id.textview_track_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tracking sheet is found under the tag "search".
        OrderDetailBottomSheetDialogFragment sheet = (OrderDetailBottomSheetDialogFragment) details.getSupportFragmentManager().findFragmentByTag("search");
        View root = sheet.getDialog().findViewById(R.id.textview_track_order_number);
        assertEquals("Track Order Number : #1001", ((TextView) root).getText().toString());
        // The sequence layout holds three children for this confirmed order.
        assertEquals(3, ((SequenceLayout) sheet.getDialog().findViewById(R.id.sequence_layout)).getChildCount());
    }

    @Test
    public void trackOrderInTheListShowsTheConfirmedOrdersTrackingSheet() {
        SignIn.asha(server);
        OrderScreenActivity screen = Robolectric.buildActivity(OrderScreenActivity.class).setup().get();
        // The confirmed order's track button shows the in-app sheet, unlike the shipped order's
        // button in the next test.
        tapInRow(screen, 1, R.id.button_track_order); // #1001: confirmed
        shadowOf(Looper.getMainLooper()).idle();
        OrderDetailBottomSheetDialogFragment sheet = (OrderDetailBottomSheetDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("search");
        assertEquals("Track Order Number : #1001", ((TextView) sheet.getDialog().findViewById(R.id.textview_track_order_number)).getText().toString());
        assertEquals(3, ((SequenceLayout) sheet.getDialog().findViewById(R.id.sequence_layout)).getChildCount());
    }

    @Test
    public void trackOrderOnAShippedOrderOpensTheTrackingPage() {
        SignIn.vikram(server);
        OrderScreenActivity screen = Robolectric.buildActivity(OrderScreenActivity.class).setup().get();
        // A shipped order's track button opens a web page instead of the sheet, with the order
        // number in its URL.
        tapInRow(screen, 0, R.id.button_track_order); // #1004: shipped
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://tracking.example/my-order?order_id=1004", ((Menu) page.getParcelableExtra(Constants.Intent.INSTANCE.getMenu())).getUrl());
    }

    /** The order history's row at this position, opened with its "view details" button. */
    private OrderDetailActivity openDetails(int row) {
        OrderScreenActivity screen = Robolectric.buildActivity(OrderScreenActivity.class).setup().get();
        tapInRow(screen, row, R.id.button_view_details);
        OrderDetailActivity details = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView items = details.findViewById(R.id.recycler_view_products);
        // Waits for the product rows, so callers can use them straight away.
        server.awaitMain(() -> items.getChildCount() > 0);
        return details;
    }

    /** Taps the view with this id in the order history's row once the rows show. */
    private void tapInRow(OrderScreenActivity screen, int row, int id) {
        RecyclerView list = screen.findViewById(R.id.recycler_view_orders);
        // The item count must exceed row, so the requested row exists in the data before anything
        // is laid out.
        server.awaitMain(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > row && list.getChildCount() > 0);
        // A list 8000 pixels tall lays out every row at once, so getChildAt(row) matches the
        // adapter position for the few orders here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000); // both rows on screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the list ignores taps within a second
        list.getChildAt(row).findViewById(id).performClick();
    }

    /** The view with this id in the dialog shown last that holds one, once it shows. */
    private View inDialog(int id) {
        AtomicReference<View> found = new AtomicReference<>();
        server.awaitMain(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Walks from the last shown dialog back to the first and stops at the first showing
            // dialog that holds the id. When several are open, such as the reason list over the
            // confirm dialog, the newest one wins.
            for (int i = shown.size() - 1; i >= 0 && found.get() == null; i--) {
                if (shown.get(i).isShowing()) found.set(shown.get(i).findViewById(id));
            }
            return found.get() != null;
        });
        return found.get();
    }

    private OrderStatusResponse status() {
        // A fresh view model is used, and order id 9001 is appended to the check URL.
        return await(new OrderDetailViewModel().addCancellationPopup(ApiUrlConstants.checkIfOrderCanBeCancelled + 9001));
    }

    private <T> T await(LiveData<T> data) {
        // The app's network live data starts with a loading placeholder; the answer follows it.
        AtomicReference<Object> value = new AtomicReference<>();
        // Each value's status id is compared as a string with the loading status. Any other value
        // is kept as the answer, and later ones replace it. Values that are not a SugarResponse
        // make the cast throw.
        data.observeForever(v -> {
            if (!String.valueOf(Constants.ResponseStatus.INSTANCE.getLOADING()).equals(((SugarResponse) v).getStatusId())) value.set(v);
        });
        server.awaitMain(() -> value.get() != null);
        // The cast back to T holds because only values from this LiveData are stored.
        @SuppressWarnings("unchecked") T answer = (T) value.get();
        return answer;
    }
}
