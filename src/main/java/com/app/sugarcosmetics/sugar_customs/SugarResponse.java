/*
 * Common result fields that API response types extend: responseCode holds the HTTP outcome set
 * locally, while statusId and statusCode hold server values as text that callers parse as ints.
 */
package com.app.sugarcosmetics.sugar_customs;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class SugarResponse {
    private Integer responseCode;
    private String statusId;
    private String message;
    /**
     * SugarCallback compares statusCode with HTTP codes, while statusId carries the SUCCESS,
     * FAILED, OUT_OF_RANGE or LOADING states.
     */
    private String statusCode;

    public final String getMessage() {
        return this.message;
    }

    public final Integer getResponseCode() {
        return this.responseCode;
    }

    public final String getStatusCode() {
        return this.statusCode;
    }

    public final String getStatusId() {
        return this.statusId;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public final void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public final void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public SugarResponse(Integer responseCode, String statusId, String message, String statusCode) {
        this.responseCode = responseCode;
        this.statusId = statusId;
        this.message = message;
        this.statusCode = statusCode;
    }

    public SugarResponse(Integer responseCode, String statusId, String message, String statusCode, int mask, DefaultConstructorMarker marker) {
        // Each mask bit nulls one argument in order: 1 responseCode, 2 statusId, 4 message, 8
        // statusCode. Example: mask 5 nulls responseCode and message.
        this((mask & 1) != 0 ? (Integer)null : responseCode, (mask & 2) != 0 ? (String)null : statusId, (mask & 4) != 0 ? (String)null : message, (mask & 8) != 0 ? (String)null : statusCode);
    }

    public SugarResponse() {
        this((Integer)null, (String)null, (String)null, (String)null, 15, (DefaultConstructorMarker)null);
    }
}
