/*
 * Holds the pincode lookup body inside the shared SugarResponse envelope; resbody stays null when
 * the answer carries no body.
 */
package com.app.sugarcosmetics.entity.address;

import com.app.sugarcosmetics.sugar_customs.SugarResponse;

/**
 * Answer of the pincode lookup.
 */
public final class PincodeResponse extends SugarResponse {
    private PincodeResponseBody resbody;

    public final PincodeResponseBody getResbody() {
        return this.resbody;
    }

    public final void setResbody(PincodeResponseBody resbody) {
        this.resbody = resbody;
    }
}
