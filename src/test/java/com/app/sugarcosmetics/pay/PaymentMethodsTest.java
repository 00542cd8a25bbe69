package com.app.sugarcosmetics.pay;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.addtocart.Cart;
import com.app.sugarcosmetics.razorpay.RazorPayActivityNew;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.app.sugarcosmetics.util.Navigator;
import com.razorpay.Razorpay;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The payment methods screen: the customer's saved cards are listed first and can be deleted there. */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private RazorPayActivityNew openPaymentMethods() throws Exception {
        Checkout.signIn();
        Cart cart = Checkout.bagWithOneLipstick(server.get());
        Razorpay.setPaymentMethods("{\"netbanking\":{\"HDFC\":\"HDFC Bank\"},\"wallet\":{\"freecharge\":true}}");
        AppCompatActivity host = Checkout.host();
        Navigator.INSTANCE.openRazorPayNew(host, Checkout.extras(cart));
        RazorPayActivityNew methods = Checkout.follow(host, RazorPayActivityNew.class);
        server.awaitMain(() -> methods.getMethodsAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return methods;
    }

    /** The row of the method with this title, scrolled into view. */
    private View row(RazorPayActivityNew methods, String title) {
        int position = 0;
        while (!title.equals(methods.getMethodsAdapter().getMethods().get(position).getTitle())) position++;
        RecyclerView list = methods.findViewById(R.id.expandble_listview_methods);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void savedCardIsListedAndDeleted() throws Exception {
        RazorPayActivityNew methods = openPaymentMethods();
        View saved = row(methods, "AVAILABLE");
        saved.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView cards = saved.findViewById(R.id.rv_available);
        assertEquals(2, cards.getAdapter().getItemCount());

        cards.getLayoutManager().findViewByPosition(0).findViewById(R.id.image_view_card_delete).performClick();
        server.awaitMain(() -> cards.getAdapter().getItemCount() == 1);
        assertEquals(1, Checkout.post(server.get(), "/payments/prod/fetchCustomerPaymentTokens", "{}")
                .getAsJsonObject("resbody").getAsJsonArray("items").size());
    }
}
