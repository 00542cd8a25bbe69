/*
 * Drives the e-mail login screen against the stub server. openLogin opens the screen through the
 * Navigator from a plain activity, marked as coming from the search screen, and types the
 * credentials without submitting. Each test then clicks one control and waits on the main looper
 * for the server's answer. The right password stores a session, the wrong one shows the server's
 * message in a dialog and stores nothing, and the forgot-password link reports the reset in a
 * snackbar.
 */
package com.app.sugarcosmetics.nav;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.local_storage.SessionHelper;
import com.app.sugarcosmetics.local_storage.UserSession;
import com.app.sugarcosmetics.login.LoginActivity;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.app.sugarcosmetics.util.Navigator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The e-mail login screen (the search screen's login prompt): password login and a reset link. */
@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * The bundle names the search screen as the source. LoginActivity is built from the intent the
     * Navigator started, and the two fields are filled but not submitted.
     */
    private LoginActivity openLogin(String email, String password) {
        AppCompatActivity search = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString(Constants.INSTANCE.getSource_Screen_Name(), "search screen");
        Navigator.INSTANCE.openLoginWithBundle(search, bundle);
        Intent started = shadowOf(search).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        ((EditText) login.findViewById(R.id.edittext_email)).setText(email);
        ((EditText) login.findViewById(R.id.edittext_password)).setText(password);
        return login;
    }

    @Test
    public void rightPasswordSignsTheCustomerIn() {
        LoginActivity login = openLogin("asha@example.com", "lipstick123");
        login.findViewById(R.id.button_login).performClick();
        // The screen finishes only after the login succeeds. The stored session then carries the
        // server's user id and first name.
        server.awaitMain(login::isFinishing);
        UserSession user = SessionHelper.INSTANCE.getUserSession(RuntimeEnvironment.getApplication());
        assertEquals("5001", user.getUserId());
        assertEquals("Asha", user.getFirstName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = openLogin("asha@example.com", "wrong");
        login.findViewById(R.id.button_login).performClick();
        // Keeps waiting while there is no dialog or the latest one has no content text view, so
        // only the message dialog satisfies the condition.
        server.awaitMain(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.textview_content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Invalid email or password", ((TextView) dialog.findViewById(R.id.textview_content)).getText().toString());
        // A failed login must leave no session stored.
        assertNull(SessionHelper.INSTANCE.getUserSession(login));
    }

    @Test
    public void forgotPasswordSendsTheResetLink() {
        // The password is left empty because the reset link uses only the e-mail field.
        LoginActivity login = openLogin("asha@example.com", "");
        login.findViewById(R.id.textinput_forgot_password).performClick();
        server.awaitMain(() -> login.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView message = login.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Password reset link sent to asha@example.com", message.getText().toString());
    }
}
