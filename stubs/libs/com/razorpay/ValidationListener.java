// Stand-in for Razorpay custom UI (com.razorpay:customui): not served by any registry here.
package com.razorpay;

import java.util.Map;

public interface ValidationListener {
    void onValidationSuccess();

    void onValidationError(Map<String, String> errors);
}
