/*
 * Captures the PincodeResponseBody type so Gson can rebuild a response body from JSON.
 */
package com.app.sugarcosmetics.addresscreen.repository;

import com.app.sugarcosmetics.entity.address.PincodeResponseBody;
import com.google.gson.reflect.TypeToken;

public final class PincodeBodyTypeToken extends TypeToken<PincodeResponseBody> {
    PincodeBodyTypeToken() {
    }
}
