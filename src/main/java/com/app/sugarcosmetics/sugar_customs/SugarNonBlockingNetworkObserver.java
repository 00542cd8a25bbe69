/*
 * Routes each value from a SugarResponse live data to at most one hook: null, loading, server
 * success or server failure. It checks statusId for LOADING first, then requires responseCode to
 * equal RESULT_OK before branching on statusId again; any other combination calls no hook.
 */
package com.app.sugarcosmetics.sugar_customs;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.app.sugarcosmetics.constants.Constants;

public abstract class SugarNonBlockingNetworkObserver<Response extends SugarResponse,
  RefreshTokenResponse extends SugarResponse> implements Observer<Response> {
    private final Context appCompatActivity;
    /**
     * Final and empty, so a null value has no visible effect in subclasses.
     */
    public final void responseIsNull(){
    }

    public void responseIsOkWithSuccessFromSugarServer(Response body){
    }

    public void loadingBeforeResponse(){
    }

    public void responseIsOkWithFailFromSugarServer(Response body){
    }
    public SugarNonBlockingNetworkObserver(Context context){
        appCompatActivity = context;
    }

    public final Context getAppCompatActivity() {
        return this.appCompatActivity;
    }

    public void onChanged(Response response) {
        if (response != null) {
            String statusIdText = response.getStatusId();
            Integer parsedStatusId;
            if (statusIdText != null) {
                // statusId must be numeric text or null; parseInt throws on anything else and this
                // method does not catch it.
                parsedStatusId = Integer.parseInt(statusIdText);
            } else {
                parsedStatusId = null;
            }

            Integer value = parsedStatusId;
            if (value != null) {
                // LOADING is tested before responseCode because the seeded loading value from
                // SugarNetworkLiveData has a null responseCode and would otherwise reach no hook.
                if (value == Constants.ResponseStatus.INSTANCE.getLOADING()) {
                    this.loadingBeforeResponse();
                    return;
                }
            }


            // Values with RESULT_UNAUTHORIZED or no responseCode stop here, so unauthorized
            // replies reach no hook in this observer.
            value = response.getResponseCode();
            if (value != null) {
                if (value == Constants.HTTP_STATUS.INSTANCE.getRESULT_OK()) {

                    statusIdText = response.getStatusId();
                    Integer statusId;
                    if (statusIdText != null) {
                        statusId = Integer.parseInt(statusIdText);
                    } else {
                        statusId = null;
                    }

                    value = statusId;
                    if (value != null) {
                        if (value == Constants.ResponseStatus.INSTANCE.getSUCCESS()) {
                            this.responseIsOkWithSuccessFromSugarServer(response);
                            return;
                        }
                    }

                    if (value != null) {
                        if (value == Constants.ResponseStatus.INSTANCE.getFAILED()) {
                            this.responseIsOkWithFailFromSugarServer(response);
                        }
                        return;
                    }
                    return;

                }
                return;
            }
            return;
        }
        responseIsNull();
    }
}
