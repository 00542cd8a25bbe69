/*
 * Sends pincode lookup results to LiveData. When the status id parses to the success code, the
 * body is first turned into a typed class: it is written to JSON and parsed back as
 * PincodeResponseBody. Failures and all other statuses are published as received.
 */
package com.app.sugarcosmetics.addresscreen.repository;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.address.PincodeResponse;
import com.app.sugarcosmetics.entity.address.PincodeResponseBody;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class PincodeCallback extends SugarCallback<PincodeResponse> {
    final SugarNetworkLiveData<PincodeResponse> liveData;

    @Override
    public void fail(PincodeResponse t) {
        this.liveData.setValue(t);
    }

    @Override
    public void response(PincodeResponse t) {

        Integer statusId = null;
        if (t != null) {
            String statusIdString = t.getStatusId();
            if (statusIdString != null) {
                // A null response or a null status skips the conversion. A non-numeric status
                // makes parseInt throw before setValue runs, so observers get nothing.
                statusId = Integer.parseInt(statusIdString);
            }
        }
        int SUCCESS = Constants.ResponseStatus.INSTANCE.getSUCCESS();
        if (statusId != null && statusId == SUCCESS) {
            Gson gson = new Gson();
            String data = gson.toJson(t.getResbody());
            Type type = (new PincodeBodyTypeToken()).getType();
            Object resbody = gson.fromJson(data, type);
            t.setResbody((PincodeResponseBody) resbody);
        }

        this.liveData.setValue(t);
    }

    PincodeCallback(SugarNetworkLiveData<PincodeResponse> liveData, Class<PincodeResponse> object) {
        super(object);
        this.liveData = liveData;
    }
}
