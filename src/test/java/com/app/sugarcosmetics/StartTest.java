/*
 * Drives the app from launch to its home screen under Robolectric: it checks that the launcher
 * intent resolves first to SplashActivity, runs the splash until it starts its next activity, then
 * builds HomeScreenActivity from that intent and checks that the bottom navigation and the view
 * pager agree on five tabs and stay in step.
 */
package com.app.sugarcosmetics;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeScreenWithFiveTabs() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(SplashActivity.class.getName(), found.get(0).activityInfo.name);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // idleFor moves the main looper's clock forward by SPLASH_MILLIS and runs the tasks due by
        // then, so if SplashActivity delays its navigation longer than that, next stays null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_MILLIS));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());

        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, next).setup().get();
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation_home);
        ViewPager pager = home.findViewById(R.id.viewpager_home_screen);
        assertEquals(5, tabs.getMenu().size());
        assertEquals(5, pager.getAdapter().getCount());
        // Selecting the categories tab by id must move the pager to index 1, so reordering either
        // the menu or the pages breaks this assertion.
        tabs.setSelectedItemId(R.id.navigation_categories);
        assertEquals(1, pager.getCurrentItem());
    }
}
