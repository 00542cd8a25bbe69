package com.app.sugarcosmetics.orderscreen;

import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

/**
 * Network callback that writes a SugarResponse into the LiveData given at construction. The
 * success and failure paths both set that LiveData, so observers see failures on the same stream
 * and must read the response to tell them apart.
 */
public final class SugarResponseCallback extends SugarCallback<SugarResponse> {
    // MARK: - Properties
    final SugarNetworkLiveData<SugarResponse> liveData;

    // MARK: - Init
    SugarResponseCallback(final SugarNetworkLiveData<SugarResponse> liveData,
                          final Class<SugarResponse> responseClass) {
        // The response class is passed to SugarCallback so it can type the parsed body.
        super(responseClass);
        this.liveData = liveData;
    }
    // MARK: - Interface Methods
    @Override
    public void response(final SugarResponse t){
        liveData.setValue(t);
    }
    @Override
    public void fail(final SugarResponse t) {
        liveData.setValue(t);
    }
}
