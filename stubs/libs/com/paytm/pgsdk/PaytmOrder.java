// Stand-in for the Paytm PG SDK (com.paytm:pgplussdk): not served by any registry here.
// The order parameters (MID, ORDER_ID, TXN_AMOUNT, CHECKSUMHASH, ...) handed to the payment service.
package com.paytm.pgsdk;

import java.util.HashMap;

public class PaytmOrder {
    private final HashMap<String, String> requestParamMap;

    public PaytmOrder(HashMap<String, String> requestParamMap) {
        this.requestParamMap = requestParamMap;
    }

    public HashMap<String, String> getRequestParamMap() {
        return requestParamMap;
    }
}
