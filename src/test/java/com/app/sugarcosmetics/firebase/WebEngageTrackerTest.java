package com.app.sugarcosmetics.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.robolectric.RuntimeEnvironment;

import com.webengage.sdk.android.Analytics;
import com.webengage.sdk.android.WebEngage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebEngageTrackerTest {

    @Test
    public void ordersClickReachesWebEngageWithItsScreen() {
        WebEngageTracker.trackOrdersClick(RuntimeEnvironment.getApplication(), "my_account_screen");

        List<Analytics.Event> events = WebEngage.get().analytics().getTrackedEvents();
        Analytics.Event last = events.get(events.size() - 1);
        assertEquals("my_orders", last.name);
        assertEquals("my_account_screen", last.attributes.get("source_screen_name"));
        assertEquals("App-android", last.attributes.get("platform"));
        // Nobody is signed in, so no customer id goes out.
        assertFalse(last.attributes.containsKey("customer_id"));
    }
}
