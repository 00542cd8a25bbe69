/*
 * Network callback that writes the cancel-reasons response into the LiveData given at
 * construction. Success and failure both set that LiveData, so observers get failure responses on
 * the same stream and must check the response itself to tell them apart.
 */
package com.app.sugarcosmetics.orderscreen;

import com.app.sugarcosmetics.entity.orders.CancelReasonsResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class CancelReasonsCallback extends SugarCallback<CancelReasonsResponse> {
    // MARK: - Properties
    final SugarNetworkLiveData<CancelReasonsResponse> liveData;

    // MARK: - Init
    CancelReasonsCallback(final SugarNetworkLiveData<CancelReasonsResponse> liveData,
                          final Class<CancelReasonsResponse> responseClass) {
        // The response class is passed to SugarCallback, which uses it to type the parsed body.
        super(responseClass);
        this.liveData = liveData;
    }
    // MARK: - Interface Methods
    @Override
    public void response(final CancelReasonsResponse t) {
        liveData.setValue(t);
    }
    @Override
    public void fail(final CancelReasonsResponse t) {
        liveData.setValue(t);
    }
}
