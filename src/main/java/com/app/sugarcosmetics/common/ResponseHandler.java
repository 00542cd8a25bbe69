package com.app.sugarcosmetics.common;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

/**
 * A Retrofit response is sent to onSuccess, onFailure or onOutOfRange. The choice is made by the
 * HTTP code first, then the body's statusCode, then its statusId.
 */
public abstract class ResponseHandler<T extends SugarResponse> {
    private final Class<T> responseClass;

    public ResponseHandler(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, (String) "cls");
        responseClass = cls;
    }

    public abstract void onFailure(T param);

    public void onOutOfRange(T param) {
    }

    public abstract void onSuccess(T param);

    public final void handleResponse(Response<T> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        T param;
        try {
            int httpCode = response.code();
            if (httpCode == Constants.HTTP_STATUS.INSTANCE.getRESULT_OK()) {
                Integer responseCode = null;
                SugarResponse sugarResponse = response.body();
                String responseStatusCode = sugarResponse == null ? null : sugarResponse.getStatusCode();
                // A missing body statusCode falls back to the HTTP code, which is already
                // RESULT_OK here. A statusCode that is not numeric throws and ends in
                // onFailure(null).
                final int errorCode = Integer.parseInt(responseStatusCode == null
                        ? String.valueOf(response.code()) : responseStatusCode);
                if (errorCode == Constants.HTTP_STATUS.INSTANCE.getRESULT_OK()) {

                    param = response.body();
                    if (param != null) {
                        param.setResponseCode(Constants.HTTP_STATUS.INSTANCE.getRESULT_OK());
                    }
                    sugarResponse = response.body();

                    if (sugarResponse != null) {
                        String statusIdString = sugarResponse.getStatusId();
                        responseCode = statusIdString == null
                                ? null : Integer.parseInt(statusIdString);
                    }
                    // A null statusId, or one matching none of the three values, calls no callback
                    // at all.
                    int successCode = Constants.ResponseStatus.INSTANCE.getSUCCESS();
                    if (responseCode != null && responseCode == successCode) {
                        onSuccess(param);


                    } else if (responseCode != null && responseCode == Constants.ResponseStatus.INSTANCE.getFAILED()) {
                        onFailure(param);


                    } else if (responseCode != null && responseCode == Constants.ResponseStatus.INSTANCE.getOUT_OF_RANGE()) {
                        onOutOfRange(param);

                    }
                } else if (errorCode == Constants.HTTP_STATUS.INSTANCE.getRESULT_UNAUTHORIZED()) {
                    Gson gson = new Gson();
                    // An unauthorized code goes to onSuccess, not to onFailure. It carries a
                    // built response marked RESULT_UNAUTHORIZED, and the Gson round trip turns
                    // that response into responseClass. onSuccess handlers must therefore check
                    // the response code.
                    SugarResponse testResponse = new SugarResponse(null, null, null, null, 15, null);
                    testResponse.setResponseCode(Constants.HTTP_STATUS.INSTANCE.getRESULT_UNAUTHORIZED());
                    Object converted = gson.fromJson(gson.toJson(testResponse), (Class) responseClass);
                    Intrinsics.checkNotNullExpressionValue(converted, (String) "gson.fromJson(gson.toJson(testResponse), cls)");
                    onSuccess((T) (SugarResponse) converted);
                }
            } else if (httpCode == Constants.HTTP_STATUS.INSTANCE.getRESULT_UNAUTHORIZED()) {
                Gson gson = new Gson();
                SugarResponse testResponse = new SugarResponse(null, null, null, null, 15, null);
                testResponse.setResponseCode(Constants.HTTP_STATUS.INSTANCE.getRESULT_UNAUTHORIZED());
                Object converted = gson.fromJson(gson.toJson(testResponse), (Class) responseClass);
                onSuccess((T) converted);

            } else {
                // Any other HTTP code calls onFailure with null instead of a body.
                onFailure(null);

            }
        } catch (Exception e) {
            // An exception thrown by a callback also ends up here. So onFailure(null) can run
            // after onSuccess has already been called.
            onFailure(null);
            e.printStackTrace();

            System.out.println();
        }

    }
}
