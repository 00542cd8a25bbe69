/*
 * Drives the phone-login screen from end to end against the server that the rule starts for each
 * test. Every test goes through openLogin. It opens the OTP screen for a result from a plain
 * caller activity, types a number, asks for a code and waits until the code-entry fragment holds
 * the server's transaction id. enterCode then types a code and validates it. Outcomes are read
 * from the session saved for the application, the screen's finishing state and result code, and
 * the server's own records of the codes it sent and the customers it created.
 */
package com.app.sugarcosmetics.nav;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.host.DeviceSms;
import com.app.sugarcosmetics.local_storage.SessionHelper;
import com.app.sugarcosmetics.local_storage.UserSession;
import com.app.sugarcosmetics.login.login_flow_v2.OTPActivity;
import com.app.sugarcosmetics.login.login_flow_v2.OtpRecFragment;
import com.app.sugarcosmetics.stubserver.Sessions;
import com.app.sugarcosmetics.stubserver.routes.NavRoutes;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.app.sugarcosmetics.util.Navigator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone login: the code the server sends (typed, or read from the text message) signs a known customer in
 * and returns to the caller; several accounts on the number choose one by e-mail; a new number signs up. */
@RunWith(RobolectricTestRunner.class)
public class OtpLoginTest {

    /**
     * A fresh server is started for each test. awaitMain waits until the given check holds,
     * because the server's answers arrive after the click that asked for them has returned.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    private OTPActivity openLogin() {
        // This number signs in customer 5001. The tests for several accounts and for a new number
        // pass their own numbers instead.
        return openLogin("9000000001");
    }

    private OTPActivity openLogin(String phone) {
        // The screen is opened through the Navigator from a real caller, so the started intent
        // carries the login request code and the screen can hand a result back, which the first
        // test reads.
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Navigator.INSTANCE.openOtpForResult(caller, Constants.RequestCode.INSTANCE.getLoginScreenRequestCode(), null);
        // getNextStartedActivity takes the intent off the caller's queue, so it is read once and
        // then used to build the screen.
        Intent started = shadowOf(caller).getNextStartedActivity();
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, started).setup().get();
        ((EditText) otp.findViewById(R.id.edittext_phone_number)).setText(phone);
        // The click does not wait for the network. The helper returns only after the check below,
        // so enterCode never runs before a transaction id exists.
        otp.findViewById(R.id.button_send_me_otp).performClick();
        // The code is out once the app has the server's answer (the transaction the code belongs to).
        server.awaitMain(() -> otp.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof OtpRecFragment && ((OtpRecFragment) f).getTransactionId() != null));
        return otp;
    }

    private void enterCode(OTPActivity otp, String code) {
        ((EditText) otp.findViewById(R.id.edittext_otp)).setText(code);
        // Validation goes to the server, so each caller waits for the outcome itself.
        otp.findViewById(R.id.button_validate_this).performClick();
    }

    @Test
    public void rightCodeSignsTheCustomerInAndReturns() {
        OTPActivity otp = openLogin();
        // The server keeps the code it sent under the number with its +91 prefix, although the
        // screen was given only the ten digits. sentCode reads it back so the test types exactly
        // that code.
        enterCode(otp, NavRoutes.of(server.get()).sentCode("+919000000001"));
        // The checks below run only after the screen starts finishing, and by then the session is
        // expected to be saved.
        server.awaitMain(otp::isFinishing);
        UserSession user = SessionHelper.INSTANCE.getUserSession(RuntimeEnvironment.getApplication());
        assertEquals("5001", user.getUserId());
        assertEquals("Asha", user.getFirstName());
        // RESULT_OK is the result the caller that opened the screen for a result receives.
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
    }

    @Test
    public void codeReadFromTheTextMessageSignsIn() {
        OTPActivity otp = openLogin();
        // Delivering the server's message makes the screen ask for consent to read it. Idling the
        // main looper lets that request start, so it is on the screen's queue for the next line.
        new DeviceSms().deliver(server.get());
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult consent = shadowOf(otp).getNextStartedActivityForResult();
        // The consent prompt is built from the intent the screen started for a result. Its result
        // code and data are fed back to the screen as the system would, so the code reaches
        // validation without being typed.
        DeviceSms.ConsentPrompt prompt = Robolectric.buildActivity(DeviceSms.ConsentPrompt.class, consent.intent).setup().get();
        shadowOf(otp).receiveResult(consent.intent, shadowOf(prompt).getResultCode(), shadowOf(prompt).getResultIntent());
        server.awaitMain(otp::isFinishing);
        assertEquals("5001", SessionHelper.INSTANCE.getUserSession(otp).getUserId());
    }

    @Test
    public void wrongCodeKeepsTheUserSignedOut() {
        OTPActivity otp = openLogin();
        String code = NavRoutes.of(server.get()).sentCode("+919000000001");
        // Whichever of two fixed codes differs from the one sent is typed, so the test can never
        // type the right code by chance. If 000000 was sent, 111111 is typed.
        enterCode(otp, code.equals("000000") ? "111111" : "000000");
        // A dialog alone is not enough: the wait also needs its content text view to be found
        // before reading the message.
        server.awaitMain(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.textview_content) != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.textview_content);
        assertEquals("Incorrect OTP, please try again", message.getText().toString());
        assertNull(SessionHelper.INSTANCE.getUserSession(RuntimeEnvironment.getApplication()));
        // The screen stays open after a wrong code, so the user can try again.
        assertTrue(!otp.isFinishing());
    }

    @Test
    public void numberWithSeveralAccountsSignsInTheOneChosenByEmail() {
        // This number holds two accounts, so a correct code leads to a list of e-mails instead of
        // signing in straight away.
        OTPActivity otp = openLogin("9000000003");
        enterCode(otp, NavRoutes.of(server.get()).sentCode("+919000000003"));
        // The list must exist and have both rows laid out before a row can be read or clicked.
        server.awaitMain(() -> otp.findViewById(R.id.rv_emails) != null && ((RecyclerView) otp.findViewById(R.id.rv_emails)).getChildCount() == 2);
        RecyclerView emails = otp.findViewById(R.id.rv_emails);
        assertEquals("meera.work@example.com", ((TextView) emails.getChildAt(1).findViewById(R.id.textview_email)).getText().toString());
        // Row 1 is the second account. Choosing it and confirming signs in 5004, which shows that
        // the chosen row, not the first one, decides the account.
        emails.getChildAt(1).performClick();
        otp.findViewById(R.id.button_i_am_done).performClick();
        server.awaitMain(otp::isFinishing);
        assertEquals("5004", SessionHelper.INSTANCE.getUserSession(otp).getUserId());
    }

    @Test
    public void newNumberSignsUpWithTheNamesAndEmailTyped() {
        OTPActivity otp = openLogin("9000000009");
        enterCode(otp, NavRoutes.of(server.get()).sentCode("+919000000009"));
        // This number has no account, so a correct code leads to the sign-up form. Its first-name
        // field appearing is the sign that the form is ready.
        server.awaitMain(() -> otp.findViewById(R.id.edittext_first_name) != null);
        ((EditText) otp.findViewById(R.id.edittext_first_name)).setText("Nisha");
        ((EditText) otp.findViewById(R.id.edittext_last_name)).setText("Kapoor");
        ((EditText) otp.findViewById(R.id.edittext_email)).setText("nisha@example.com");
        otp.findViewById(R.id.button_sign_me_up).performClick();
        server.awaitMain(otp::isFinishing);
        // The new customer is looked up by the e-mail typed. Its stored fields show the form's
        // values reached the server, with the phone stored as the ten digits, without the prefix.
        // The last check ties the new id to the saved session.
        Sessions.Customer created = server.get().sessions().byEmail("nisha@example.com");
        assertEquals("Nisha", created.data.get("first_name").getAsString());
        assertEquals("Kapoor", created.data.get("last_name").getAsString());
        assertEquals("9000000009", created.data.get("phone").getAsString());
        assertEquals(String.valueOf(created.id), SessionHelper.INSTANCE.getUserSession(otp).getUserId());
    }
}
