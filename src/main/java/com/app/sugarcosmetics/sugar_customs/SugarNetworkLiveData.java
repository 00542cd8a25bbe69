/*
 * Live data that starts in a loading state, so observers see LOADING before any network result.
 */
package com.app.sugarcosmetics.sugar_customs;

import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.constants.Constants;

public final class SugarNetworkLiveData<T extends SugarResponse>
  extends MutableLiveData<T> {

    public SugarNetworkLiveData() {
        super();
        // Mask 15 nulls all four fields.
        SugarResponse response = new SugarResponse(null, null, null, null, 15, null);
        response.setStatusId(String.valueOf(Constants.ResponseStatus.INSTANCE.getLOADING()));
        this.setValue((T) response);
    }
}
