// Stand-in for the Paytm PG SDK (com.paytm:pgplussdk): not served by any registry here.
// There is no Paytm gateway: a started transaction ends unpaid (cancelled) unless a test's own call gives
// the gateway response for the next one. The result arrives on the main thread after the start returns.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class PaytmPGService {
    private static Bundle nextResponse;

    private final String environment;
    private PaytmOrder order;

    private PaytmPGService(String environment) {
        this.environment = environment;
    }

    public static PaytmPGService getProductionService() {
        return new PaytmPGService("production");
    }

    public static PaytmPGService getStagingService() {
        return new PaytmPGService("staging");
    }

    /** For tests: the gateway response (RESPCODE, STATUS, ORDERID, ...) the next transaction answers. */
    public static void setNextResponse(Bundle response) {
        nextResponse = response;
    }

    public void initialize(PaytmOrder order, PaytmClientCertificate certificate) {
        this.order = order;
    }

    /**
     * No checkout screen opens, and the context and both flags are ignored; the SDK starts its own
     * payment page with the context. Here the outcome is the test's next response if one was set,
     * otherwise a cancel.
     */
    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        final PaytmPaymentTransactionCallback callback) {
        final PaytmOrder startedOrder = order;
        final Bundle response = nextResponse;
        nextResponse = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (startedOrder == null) {
                callback.someUIErrorOccurred("Payment service used before initialize (" + environment + ")");
            } else if (response != null) {
                callback.onTransactionResponse(response);
            } else {
                Bundle cancelled = new Bundle();
                cancelled.putString("ORDERID", startedOrder.getRequestParamMap().get("ORDER_ID"));
                cancelled.putString("STATUS", "TXN_FAILURE");
                cancelled.putString("RESPMSG", "Transaction cancelled by user");
                callback.onTransactionCancel("Transaction cancelled by user", cancelled);
            }
        });
    }
}
