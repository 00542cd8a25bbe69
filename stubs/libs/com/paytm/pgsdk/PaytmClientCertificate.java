// Stand-in for the Paytm PG SDK (com.paytm:pgplussdk): not served by any registry here.
// The client certificate PaytmPGService.initialize takes; the app passes none.
package com.paytm.pgsdk;

public class PaytmClientCertificate {
}
