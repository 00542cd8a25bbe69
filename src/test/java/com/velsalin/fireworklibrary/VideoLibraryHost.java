/*
 * Keeps one server and one started FwSDK for all the library's tests, with helpers to load a feed
 * and to wait on the main looper. server() starts the server on first use and, on every call,
 * points the firework.base_url and firework.pixel_url system properties at it. started() calls
 * server() first, so those properties are set before FwSDK is initialised, and it initialises
 * FwSDK only while it has no token. Every wait goes through awaitMain, which idles Robolectric's
 * main looper in 5 ms steps.
 */
package com.velsalin.fireworklibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.velsalin.fireworklibrary.views.VideoFeedView;
import org.robolectric.RuntimeEnvironment;

import com.app.sugarcosmetics.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The video library's tests share one stand-in server and one started library: FwSDK is a
 * process-wide object, so it is initialised once (as the app's start does) and its token stays
 * valid against this server for every test.
 */
final class VideoLibraryHost {
    static final String CLIENT_ID = "sugarcosmetics-android";
    private static StubServer server;

    private VideoLibraryHost() {
    }

    static synchronized StubServer server() throws Exception {
        // synchronized keeps two callers from each starting a server; the properties are set again
        // on every call, not only the first.
        if (server == null) server = new StubServer().start();
        System.setProperty("firework.base_url", server.baseUrl());
        System.setProperty("firework.pixel_url", server.baseUrl() + "/");
        return server;
    }

    /** Starts the library once (init, then the app comes to the foreground) and waits for its token. */
    static synchronized void started() throws Exception {
        server();
        // A token means an earlier test already started the library, so init is skipped.
        if (FwSDK.INSTANCE.getAccessToken() != null) return;
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates no content providers; the manifest's process-lifecycle provider is
        // created here as Android would at the app's start.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.app.sugarcosmetics.lifecycle-process");
        FwSDK.init(app, CLIENT_ID, "sugarcosmetics://firework", (state, msg) -> { });
        // This activity is set up only to bring the app to the foreground, and it is torn down
        // once the token has arrived.
        ActivityController<FragmentActivity> activity = Robolectric.buildActivity(FragmentActivity.class).setup();
        awaitMain(() -> FwSDK.INSTANCE.getAccessToken() != null);
        activity.pause().stop().destroy();
    }

    /** A discover feed under the given feed id, shown in an activity until its first page has loaded. */
    static VideoFeedView loadedDiscoverFeed(int feedId) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoFeedView feed = new VideoFeedView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.feedType, "discover")
                .addAttribute(R.attr.feedId, String.valueOf(feedId))
                .build());
        activity.setContentView(feed);
        // Returns once the first item is in; the activity holding the feed is left running.
        awaitMain(() -> feed.getAdapter().getItemCount() > 0);
        return feed;
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    static void awaitMain(BooleanSupplier condition) {
        // A condition that never holds ends in an AssertionError after 15 seconds instead of
        // hanging the test.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(15);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) throw new AssertionError("timed out waiting on the main looper");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // The interrupt flag is restored before the wait fails.
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
        // One more idle runs the tasks posted by the work that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
