package com.app.sugarcosmetics.entity.pincode;

import com.app.sugarcosmetics.entity.address.PincodeResponseBody;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

/**
 * Answer of the delivery check for a pincode: whether cash on delivery and prepaid orders reach it.
 */
public final class PincodeVerifyResponse extends SugarResponse {
    private PincodeResponseBody resbody;

    public final PincodeResponseBody getResbody() {
        return this.resbody;
    }

    public final void setResbody(PincodeResponseBody resbody) {
        this.resbody = resbody;
    }
}
