/*
 * Adapts a Retrofit callback to three outcome hooks on a SugarResponse subtype: response, fail and
 * the optional outOfRange. onResponse checks the HTTP code first, then the body's statusCode, then
 * its statusId, and calls at most one hook per reply. onFailure and any exception reach fail with
 * null. An unauthorized result, from HTTP or from the body's statusCode, goes to response as a new
 * cls instance whose responseCode is RESULT_UNAUTHORIZED, so response implementations must check
 * getResponseCode before reading data.
 */
package com.app.sugarcosmetics.sugar_customs;

import com.app.sugarcosmetics.constants.Constants;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public  abstract class SugarCallback<T extends SugarResponse> implements Callback<T> {

    public abstract void response(T body);

    public abstract void fail(T failedObject);

    /**
     * The default does nothing, so OUT_OF_RANGE replies are dropped unless a subclass overrides
     * it.
     */
    public  void outOfRange(T respone){

    };
    /**
     * Target type for the Gson round-trip that turns a base SugarResponse into the caller's
     * subtype.
     */
    private final Class<T> cls;

    public SugarCallback(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "cls");
        this.cls = cls;
    }


    @Override
    public void onFailure(
            Call<T> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        try {
            fail(null);

        } catch (Throwable f) {
            fail(null);
        }
    }

    public void onResponse(Call<T> call, Response<T> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        try {
            int code = response.code();
            if (code == Constants.HTTP_STATUS.INSTANCE.getRESULT_OK()) {
                T body = response.body();

                String statusCode;
                if (body != null) {
                    statusCode = body.getStatusCode();
                } else {
                    statusCode = null;
                }

                // A missing status code in the body falls back to the HTTP code
                int canGoBe = Integer.parseInt(statusCode == null ? String.valueOf(response.code()) : statusCode);
                if (canGoBe == Constants.HTTP_STATUS.INSTANCE.getRESULT_OK()) {
                    T body1 = response.body();
                    if (body1 != null) {
                        body1.setResponseCode(Constants.HTTP_STATUS.INSTANCE.getRESULT_OK());
                    }
                    T body2 = response.body();

                    String statusIdText = body2 != null ? body2.getStatusId() : null;
                    // statusId must be numeric text, or parseInt throws and the catch below routes
                    // to fail(null). SUCCESS goes to response, FAILED to fail and OUT_OF_RANGE to
                    // outOfRange; a null or any other id calls no hook.
                    Integer statusId = statusIdText != null ? Integer.parseInt(statusIdText) : null;
                    if (statusId == null || statusId != Constants.ResponseStatus.INSTANCE.getSUCCESS()) {
                        if (statusId == null || statusId != Constants.ResponseStatus.INSTANCE.getFAILED()) {
                            if (statusId != null && statusId == Constants.ResponseStatus.INSTANCE.getOUT_OF_RANGE()) {
                                this.outOfRange(body2);
                            }
                        } else {
                            this.fail(body2);
                        }
                    } else {
                        this.response(body2);
                    }
                    return;
                }

                // Under HTTP OK, a body statusCode of RESULT_UNAUTHORIZED is treated like an HTTP
                // unauthorized reply; any other statusCode falls through to return with no hook
                // called.
                if (canGoBe == Constants.HTTP_STATUS.INSTANCE.getRESULT_UNAUTHORIZED()) {
                    Gson gson = new Gson();
                    T testResponse = (T) new SugarResponse();
                    testResponse.setResponseCode(
                      Constants.HTTP_STATUS.INSTANCE.getRESULT_UNAUTHORIZED());

                    // Serializing the base object and parsing it as cls yields a real instance of
                    // the caller's type with only responseCode set; the cast alone leaves a plain
                    // SugarResponse.
                    T object = gson.fromJson(gson.toJson(testResponse), this.cls);
                    Intrinsics.checkNotNullExpressionValue(
                      object, "gson.fromJson(gson.toJson(testResponse), cls)");
                    this.response((T) object);
                }
                return;
            }
            if (code == Constants.HTTP_STATUS.INSTANCE.getRESULT_UNAUTHORIZED()) {
                Gson gson = new Gson();
                T testResponse = (T) new SugarResponse();
                testResponse.setResponseCode(Constants.HTTP_STATUS.INSTANCE.getRESULT_UNAUTHORIZED());
                T result = gson.fromJson(gson.toJson(testResponse), this.cls);
                this.response(result);
                return;
            }
            // Any other HTTP status ends in fail(null) without reading the body.
            fail(null);
        } catch (Exception e) {
            fail(null);

            e.printStackTrace();
            System.out.println();
        }
    }
}
