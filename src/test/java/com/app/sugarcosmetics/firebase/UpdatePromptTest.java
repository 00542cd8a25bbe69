/*
 * Runs the home screen against remote config read from a JSON file named by a system property, and
 * checks how the force_update rule decides whether a blocking update dialog appears. homeWithRule
 * writes the rule, points FirebaseRemoteConfig.SETTINGS_PROPERTY at the file, starts
 * HomeScreenActivity and drains the main looper so any dialog is in place before a test inspects
 * it. The @After hook clears the property so later tests read the defaults.
 */
package com.app.sugarcosmetics.firebase;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen checks remote config for an update: below the minimum version a forced update blocks the app. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @After
    public void defaultSettings() {
        System.clearProperty(FirebaseRemoteConfig.SETTINGS_PROPERTY);
    }

    private HomeScreenActivity homeWithRule(String rule) throws Exception {
        // TemporaryFolder gives each test a fresh directory, so the fixed file name never clashes
        // across tests; calling this twice in one test would fail because the file already exists.
        File settings = folder.newFile("remote_config.json");
        // The rule text is spliced in raw and must itself be valid JSON; a rule of
        // {"minimum_version": 2} yields {"force_update": {"minimum_version": 2}}.
        Files.write(settings.toPath(), ("{\"force_update\": " + rule + "}").getBytes(StandardCharsets.UTF_8));
        // Set before the activity is built, so the file is in place by the time the activity
        // starts.
        System.setProperty(FirebaseRemoteConfig.SETTINGS_PROPERTY, settings.getPath());
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // Runs everything posted to the main thread during startup, so a dialog shown from a
        // posted task is already on screen.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void forcedUpdateBlocksTheAppAndOpensTheStore() throws Exception {
        HomeScreenActivity home = homeWithRule("{\"force_update_required\": true, \"minimum_version\": 2}");
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // A forced prompt can't be dismissed with back or a tap outside it.
        assertFalse(shadowOf(prompt).isCancelable());
        assertEquals(home.getString(R.string.title_update_required), ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // The positive button must start an activity for this package's store page, checked
        // through the started intent's data URI.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=com.app.sugarcosmetics", store.getDataString());
    }

    @Test
    public void anUpToDateVersionIsNotPrompted() throws Exception {
        // With a minimum of 0 the installed version already qualifies, so no dialog is shown at
        // all.
        homeWithRule("{\"force_update_required\": true, \"minimum_version\": 0}");
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void optionalUpdateIsLeftToPlaysInAppUpdate() throws Exception {
        // The same minimum of 2 that forces the prompt above shows no dialog once
        // force_update_required is false.
        homeWithRule("{\"force_update_required\": false, \"minimum_version\": 2}");
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
