/*
 * Pushes the RedirectDTO into the shared LiveData on success and on failure alike, so observers
 * see either outcome through the same value.
 */
package com.app.sugarcosmetics.redirect;

import com.app.sugarcosmetics.entity.urlredirect.RedirectDTO;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class RedirectCallback extends SugarCallback<RedirectDTO> {
    final SugarNetworkLiveData<RedirectDTO> liveData;

    RedirectCallback(SugarNetworkLiveData<RedirectDTO> livedata, Class<RedirectDTO> type) {
        super(type);
        liveData = livedata;
    }

    @Override
    public void response(RedirectDTO item) {
        liveData.setValue(item);
    }

    @Override
    public void fail(RedirectDTO failedItem) {
        liveData.setValue(failedItem);
    }

}
