/*
 * Saves a chat restore id to the session when a response reports success, then stops listening.
 * onChanged parses the response's status id, compares it with the success code from Constants, and
 * calls SessionHelper.saveRestoreId only on a match.
 */
package com.app.sugarcosmetics;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.freshchat.FreshchatRespone;
import com.app.sugarcosmetics.local_storage.SessionHelper;

public final class FreshchatRestoreObserver implements Observer<FreshchatRespone> {

    final SugarApplication application;
    final String restoreId;
    final LiveData<FreshchatRespone> responseData;

    FreshchatRestoreObserver(SugarApplication application, String restoreId, LiveData<FreshchatRespone> responseData) {
        this.application = application;
        this.restoreId = restoreId;
        this.responseData = responseData;
    }

    @Override
    public void onChanged(FreshchatRespone respone) {
        Integer statusId = null;
        if (respone != null) {
            String statusIdString = respone.getStatusId();
            if (statusIdString != null) {
                // A null response or a null status leaves statusId null, which skips the save. A
                // non-numeric status makes parseInt throw before the observer is removed.
                statusId = Integer.parseInt(statusIdString);
            }
        }
        int SUCCESS = Constants.ResponseStatus.INSTANCE.getSUCCESS();
        if (statusId != null && statusId == SUCCESS) {
            SessionHelper sessionHelper = SessionHelper.INSTANCE;
            Context applicationContext = application.getApplicationContext();
            sessionHelper.saveRestoreId(applicationContext, restoreId);
        }

        // Removal runs whatever the status was, so each registration reacts to exactly one value.
        responseData.removeObserver(this);

    }
}
