// Stand-in for the Paytm PG SDK (com.paytm:pgplussdk): not served by any registry here.
package com.paytm.pgsdk;

import android.os.Bundle;

public interface PaytmPaymentTransactionCallback {
    void onBackPressedCancelTransaction();

    void clientAuthenticationFailed(String inErrorMessage);

    void networkNotAvailable();

    void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl);

    void onTransactionCancel(String inErrorMessage, Bundle inResponse);

    void someUIErrorOccurred(String inErrorMessage);

    void onTransactionResponse(Bundle inResponse);
}
