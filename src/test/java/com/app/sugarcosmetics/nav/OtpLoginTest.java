package com.app.sugarcosmetics.nav;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.local_storage.SessionHelper;
import com.app.sugarcosmetics.local_storage.UserSession;
import com.app.sugarcosmetics.login.login_flow_v2.OTPActivity;
import com.app.sugarcosmetics.login.login_flow_v2.OtpRecFragment;
import com.app.sugarcosmetics.stubserver.routes.NavRoutes;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.app.sugarcosmetics.util.Navigator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone login: the code the server sends signs a known customer in and returns to the caller. */
@RunWith(RobolectricTestRunner.class)
public class OtpLoginTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private OTPActivity openLogin() {
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Navigator.INSTANCE.openOtpForResult(caller, Constants.RequestCode.INSTANCE.getLoginScreenRequestCode(), null);
        Intent started = shadowOf(caller).getNextStartedActivity();
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, started).setup().get();
        ((EditText) otp.findViewById(R.id.edittext_phone_number)).setText("9000000001");
        otp.findViewById(R.id.button_send_me_otp).performClick();
        // The code is out once the app has the server's answer (the transaction the code belongs to).
        server.awaitMain(() -> otp.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof OtpRecFragment && ((OtpRecFragment) f).getTransactionId() != null));
        return otp;
    }

    private void enterCode(OTPActivity otp, String code) {
        ((EditText) otp.findViewById(R.id.edittext_otp)).setText(code);
        otp.findViewById(R.id.button_validate_this).performClick();
    }

    @Test
    public void rightCodeSignsTheCustomerInAndReturns() {
        OTPActivity otp = openLogin();
        enterCode(otp, NavRoutes.of(server.get()).sentCode("+919000000001"));
        server.awaitMain(otp::isFinishing);
        UserSession user = SessionHelper.INSTANCE.getUserSession(RuntimeEnvironment.getApplication());
        assertEquals("5001", user.getUserId());
        assertEquals("Asha", user.getFirstName());
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
    }

    @Test
    public void wrongCodeKeepsTheUserSignedOut() {
        OTPActivity otp = openLogin();
        String code = NavRoutes.of(server.get()).sentCode("+919000000001");
        enterCode(otp, code.equals("000000") ? "111111" : "000000");
        server.awaitMain(() -> server.get().requests().stream().anyMatch(r -> r.path.endsWith("/verifyOtp")));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(SessionHelper.INSTANCE.getUserSession(RuntimeEnvironment.getApplication()));
        assertTrue(!otp.isFinishing());
    }
}
