/*
 * Drives the page of the first played video through its two actions and checks where each one
 * lands. The call-to-action button is clicked only once its tag reads shop_now. That click must
 * add a WebViewDialogFragment under the page's child fragment manager, with the product link as
 * its action_url argument. The share click must start a chooser whose wrapped send intent carries
 * the link of FwSDK's selected video.
 */
package com.velsalin.fireworklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.velsalin.fireworklibrary.model.FeedItem;
import com.velsalin.fireworklibrary.views.WebViewDialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: in the player, the call to action opens its page in the library's web sheet and share offers the video's link. */
@RunWith(RobolectricTestRunner.class)
public class VideoActionTest {

    /**
     * JUnit creates this rule with each test instance, so every test gets its own server, which
     * AppWithVideos is started against.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void callToActionOpensItsPageAndShareOffersTheVideosLink() {
        AppWithVideos app = new AppWithVideos(server).start();
        PlaybackActivity player = app.play(0);
        Fragment page = AppWithVideos.page(player);
        View cta = page.getView().findViewById(R.id.cta);
        // once laid out, the button carries its call-to-action type
        app.await(() -> "shop_now".equals(cta.getTag()));

        cta.performClick();
        // webSheet gives null until the sheet is added, so the click's result is polled rather
        // than read at once.
        app.await(() -> webSheet(page) != null);
        assertEquals("https://m.sugarcosmetics.example/products/p1", webSheet(page).getArguments().getString("action_url"));

        page.getView().findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        FeedItem video = FwSDK.INSTANCE.getSelectedVideo();
        // The expected link prefers the player URL and falls back to the web-share URL only when
        // that is null.
        String link = video.getPlayerUrl() != null ? video.getPlayerUrl() : video.getWebShareUrl();
        assertNotNull(link);
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static WebViewDialogFragment webSheet(Fragment page) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof WebViewDialogFragment) return (WebViewDialogFragment) f;
        }
        return null;
    }
}
