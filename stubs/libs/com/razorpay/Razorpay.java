// Stand-in for Razorpay custom UI (com.razorpay:customui): not served by any registry here.
// There is no Razorpay server: payment methods are the merchant's as the seed data sets them up (or as a
// test gives them), logos are not available, and a submitted payment ends unpaid (cancelled) unless a test's own call lets the next one
// succeed. Results arrive on the main thread after submit returns, as the real checkout's do.
package com.razorpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class Razorpay extends BaseRazorpay {
    private static String paymentMethodsJson;
    private static String nextPaymentId;
    private static String nextSignature;

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebView webView;

    public Razorpay(Activity activity) {
        this.activity = activity;
    }

    /** For tests: the methods JSON that getPaymentMethods answers (null: not available). */
    public static void setPaymentMethods(String json) {
        paymentMethodsJson = json;
    }

    /** For tests: lets the next submitted payment succeed with this id and signature. */
    public static void succeedNextPayment(String paymentId, String signature) {
        nextPaymentId = paymentId;
        nextSignature = signature;
    }

    /**
     * Razorpay asks its server for the methods of the account behind the API key; here no request
     * is made, a test's JSON takes precedence over the seed file, and that file is read again on
     * every call.
     */
    public void getPaymentMethods(final PaymentMethodsCallback callback) {
        final String json = paymentMethodsJson != null ? paymentMethodsJson : merchantMethods();
        mainHandler.post(() -> {
            if (json != null) {
                callback.onPaymentMethodsReceived(json);
            } else {
                callback.onError("Payment methods are not available");
            }
        });
    }

    /**
     * The methods enabled for the shop's merchant account, as its seed data sets them up
     * (payments.json "razorpay"."methods" in the folder named by sugar.stub.data); null when none are.
     */
    private static String merchantMethods() {
        File payments = new File(System.getProperty("sugar.stub.data", "stubs/data"), "payments.json");
        try {
            JSONObject methods = new JSONObject(new String(Files.readAllBytes(payments.toPath()), StandardCharsets.UTF_8))
                    .getJSONObject("razorpay").optJSONObject("methods");
            return methods == null ? null : methods.toString();
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** No logo source can be reached here. */
    public String getBankLogoUrl(String bankCode) {
        return null;
    }

    /** No logo source can be reached here. */
    public String getWalletLogoUrl(String walletName) {
        return null;
    }

    /**
     * The view is only kept and nothing is ever loaded into it, whereas Razorpay runs the payment
     * page inside the WebView given here.
     */
    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    /** Checks the options a payment needs; each error names its field and a description. */
    public void validateFields(JSONObject options, ValidationListener listener) {
        Map<String, String> errors = new HashMap<>();
        if (options == null) {
            errors.put("field", "options");
            errors.put("description", "Payment options are missing");
        } else if (options.optLong("amount", 0) <= 0) {
            errors.put("field", "amount");
            errors.put("description", "Amount must be a positive number in paise");
        } else if (options.optString("contact").isEmpty()) {
            errors.put("field", "contact");
            errors.put("description", "Contact number is required");
        } else if (options.optString("email").isEmpty()) {
            errors.put("field", "email");
            errors.put("description", "Email is required");
        } else if (options.optString("method").isEmpty()) {
            errors.put("field", "method");
            errors.put("description", "Payment method is required");
        }
        if (errors.isEmpty()) {
            listener.onValidationSuccess();
        } else {
            listener.onValidationError(errors);
        }
    }

    /**
     * Only order_id, contact and email are read from the options and nothing else is checked, so
     * every submission reaches the same outcome; Razorpay sends the options to its server instead.
     */
    public void submit(final JSONObject options, final PaymentResultWithDataListener listener) {
        final String paymentId = nextPaymentId;
        final String signature = nextSignature;
        nextPaymentId = null;
        nextSignature = null;
        final PaymentData data = new PaymentData();
        data.setOrderId(options.optString("order_id", null));
        data.setUserContact(options.optString("contact", null));
        data.setUserEmail(options.optString("email", null));
        mainHandler.post(() -> {
            if (paymentId != null) {
                data.setPaymentId(paymentId);
                data.setSignature(signature);
                listener.onPaymentSuccess(paymentId, data);
            } else {
                listener.onPaymentError(0, cancelledError(), data);
            }
        });
    }

    /** Nothing this stand-in starts returns a result, so there is nothing to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static String cancelledError() {
        try {
            JSONObject error = new JSONObject();
            error.put("code", "BAD_REQUEST_ERROR");
            error.put("description", "Payment processing cancelled by user");
            return new JSONObject().put("error", error).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
