/*
 * Fixture that starts the whole app the way a launcher does, then reaches the home feed's video
 * row and the full-screen player it opens. start walks through the launcher intent, the splash
 * timer and the home screen, and returns only after the video library holds its access token.
 * videoRow and play rely on start having run. Every wait goes through await, which advances the
 * main looper in frame-sized steps on top of the rule's awaitMain, so RecyclerViews lay out and
 * bind while the condition is polled.
 */
package com.velsalin.fireworklibrary;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.SplashActivity;
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity;
import com.app.sugarcosmetics.homescreen.view.fragments.HomeFragment_V2;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.velsalin.fireworklibrary.views.VideoFeedView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The app as a user starts it (launcher, splash, home tab), with the video library started by the
 * app's own SugarApplication, and the home feed's video row ("Watch and shop").
 */
final class AppWithVideos {
    /** The home feed's video section (seed home.json). */
    private static final int VIDEO_ROW = 9;

    final StubServerRule server;
    /**
     * Set by start. Tests pause, stop and restart homeScreen to move the app between foreground
     * and background.
     */
    HomeScreenActivity home;
    ActivityController<HomeScreenActivity> homeScreen;

    AppWithVideos(StubServerRule server) {
        this.server = server;
    }

    /** Launches the app; returns once the library holds its token. */
    AppWithVideos start() {
        // Android creates the manifest's content providers with the process; Robolectric does not.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.app.sugarcosmetics.lifecycle-process");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The looper is advanced by exactly the splash delay, so the splash starts the home
        // screen; that intent is then taken from the splash's shadow.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_MILLIS));
        homeScreen = Robolectric.buildActivity(HomeScreenActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup();
        // The splash is taken down as finishing would do it, leaving only the home screen alive.
        splash.pause().stop().destroy();
        home = homeScreen.get();
        // The library requests its token as the app starts, and everything that loads videos
        // afterwards depends on having it.
        await(() -> FwSDK.INSTANCE.getAccessToken() != null);
        return this;
    }

    /** The home feed's video row, once its first videos are laid out. */
    VideoFeedView videoRow() {
        RecyclerView feed = homeFragment().getView().findViewById(com.app.sugarcosmetics.R.id.recycler_view_home);
        // With VIDEO_ROW at 9, the feed needs at least ten items before row 9 can be scrolled to.
        await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > VIDEO_ROW);
        // The row lies below the first screen, so it is scrolled into view to get its view holder
        // bound.
        feed.scrollToPosition(VIDEO_ROW);
        // Waits for both the outer row and its first inner video to be bound, because the inner
        // list loads its videos separately.
        await(() -> {
            RecyclerView.ViewHolder row = feed.findViewHolderForAdapterPosition(VIDEO_ROW);
            if (row == null) return false;
            VideoFeedView videos = row.itemView.findViewById(com.app.sugarcosmetics.R.id.video_feed_layout_eleven);
            return videos.getRecyclerView().findViewHolderForAdapterPosition(0) != null;
        });
        // Looked up again, since the lambda above can only answer yes or no.
        return feed.findViewHolderForAdapterPosition(VIDEO_ROW).itemView.findViewById(com.app.sugarcosmetics.R.id.video_feed_layout_eleven);
    }

    /** Taps the row's video at the position and opens the full-screen player it starts, over the stopped home screen. */
    PlaybackActivity play(int position) {
        VideoFeedView videos = videoRow();
        View item = videos.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
        item.performClick();
        // Robolectric records the started intent without launching anything, so the player is
        // built by hand below.
        Intent intent = shadowOf(home).getNextStartedActivity();
        homeScreen.pause().stop(); // the full-screen player covers the home screen
        PlaybackActivity player = Robolectric.buildActivity(PlaybackActivity.class, intent).setup().get();
        // The player counts as ready once its player fragment has added its first child page.
        await(() -> player.getSupportFragmentManager().findFragmentById(R.id.player_fragment)
                .getChildFragmentManager().getFragments().size() > 0);
        return player;
    }

    /** The player's first page (the video it was opened on). */
    static Fragment page(PlaybackActivity player) {
        return player.getSupportFragmentManager().findFragmentById(R.id.player_fragment)
                .getChildFragmentManager().getFragments().get(0);
    }

    HomeFragment_V2 homeFragment() {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment_V2) return (HomeFragment_V2) f;
        }
        throw new AssertionError("no home tab");
    }

    /** Runs the main looper a frame at a time (so views lay out) until the condition holds. */
    void await(BooleanSupplier condition) {
        server.awaitMain(() -> {
            // 16 ms is about one display frame, enough for posted layout passes to run on each
            // poll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return condition.getAsBoolean();
        });
    }
}
