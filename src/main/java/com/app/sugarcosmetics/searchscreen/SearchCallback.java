/*
 * A generic form of the search callbacks: a response of any SugarResponse type T, success or
 * failure, becomes the value of the given live data.
 */
package com.app.sugarcosmetics.searchscreen;


import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

/**
 * Writes the answer, success or failure, to the live data the repository returned.
 */
final class SearchCallback<T extends SugarResponse> extends SugarCallback<T> {

    final SugarNetworkLiveData<T> liveData;

    SearchCallback(SugarNetworkLiveData<T> liveData, Class<T> responseClass) {
        super(responseClass);
        this.liveData = liveData;
    }

    @Override
    public void response(T response) {
        liveData.setValue(response);
    }

    @Override
    public void fail(T failResponse) {
        // Failure is not kept apart from success; the observer decides from the response contents.
        liveData.setValue(failResponse);
    }
}
