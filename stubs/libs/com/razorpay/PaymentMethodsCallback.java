// Stand-in for Razorpay custom UI (com.razorpay:customui): not served by any registry here.
package com.razorpay;

public interface PaymentMethodsCallback {
    void onPaymentMethodsReceived(String result);

    void onError(String error);
}
