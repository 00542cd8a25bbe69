/*
 * Follows the same pattern as CartDetailCallback2 but for SugarResponse: success and failure both
 * set the one live data. AddToWishlistRepository is the user shown.
 */
package com.app.sugarcosmetics.repository;

import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

public final class SugarResponseCallback2 extends SugarCallback<SugarResponse> {

    final SugarNetworkLiveData<SugarResponse> liveData;

    /**
     * Package-private, so only code in the repository package can create it.
     */
    SugarResponseCallback2(
            SugarNetworkLiveData<SugarResponse> liveData, Class<SugarResponse> responseClass) {
        super(responseClass);
        this.liveData = liveData;
    }

    @Override
    public void response(SugarResponse response) {
         liveData.setValue(response);
    }

    @Override
    public void fail(SugarResponse failResponse) {
        liveData.setValue(failResponse);
    }
}
