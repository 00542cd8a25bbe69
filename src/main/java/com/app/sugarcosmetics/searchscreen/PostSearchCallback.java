/*
 * Sends both outcomes of a post-search call into one live data, so observers see a
 * PostSearchResponse either way and must read its contents to know whether it failed.
 */
package com.app.sugarcosmetics.searchscreen;

import com.app.sugarcosmetics.entity.updatesearch.PostSearchResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

/**
 * Writes the answer, success or failure, to the live data the repository returned.
 */
final class PostSearchCallback extends SugarCallback<PostSearchResponse> {

    final SugarNetworkLiveData<PostSearchResponse> liveData;

    PostSearchCallback(SugarNetworkLiveData<PostSearchResponse> liveData, Class<PostSearchResponse> responseClass) {
        super(responseClass);
        this.liveData = liveData;
    }

    @Override
    public void response(PostSearchResponse response) {
        liveData.setValue(response);
    }

    @Override
    public void fail(PostSearchResponse failResponse) {
        // A failure is delivered through the same setValue call as a success, not as an exception
        // or a separate signal.
        liveData.setValue(failResponse);
    }
}
