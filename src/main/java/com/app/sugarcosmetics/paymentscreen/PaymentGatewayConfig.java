/*
 * Picks the Paytm settings and the Paytm service object for the environment name reported by
 * ApiClient. Both methods switch on that name the same way: dev gets the staging values, qa and
 * prod get the production values, and any other name throws instead of returning.
 */
package com.app.sugarcosmetics.paymentscreen;

import com.app.sugarcosmetics.network.ApiClient;
import com.paytm.pgsdk.PaytmPGService;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentGatewayConfig {
    public static final PaymentGatewayConfig INSTANCE = new PaymentGatewayConfig();

    public final PaytmObject getPaytmObject() {
        String environment = ApiClient.INSTANCE.getEnvironment();
        PaytmObject paytmObject;
        // Each case constant is the String hashCode of the name compared inside it, e.g. "qa"
        // gives 113*31+97 = 3600; the equals check keeps a different string with the same hash
        // from matching.
        switch (environment.hashCode()) {
            case 3600:
                if (environment.equals("qa")) {
                    paytmObject = new PaytmObject("PAYTM_PROD_MID_PLACEHOLDER", "WEBPROD", "Retail92", "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=");
                } else {
                    paytmObject = null;
                }
                break;
            case 99349:
                if (environment.equals("dev")) {
                    paytmObject = new PaytmObject("PAYTM_STAGING_MID_PLACEHOLDER", "WEBSTAGING", "Retail", "https://securegw-stage.paytm.in/theia/paytmCallback?ORDER_ID=");
                } else {
                    paytmObject = null;
                }
                break;
            case 3449687:
                if (environment.equals("prod")) {
                    paytmObject = new PaytmObject("PAYTM_PROD_MID_PLACEHOLDER", "WEBPROD", "Retail92", "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=");
                } else {
                    paytmObject = null;
                }
                break;
            default:
                paytmObject = null;
        }
        // A null here means the name matched no case.
        if (paytmObject != null) {
            return paytmObject;
        } else {
            // Unknown environment: fails like an uninitialized lateinit property
            Intrinsics.throwUninitializedPropertyAccessException("paytmObject");
            // Never reached, because the call above always throws; it is there only to satisfy the
            // return type.
            return null;
        }
    }

    public final PaytmPGService getPaymentPGService() {
        String environment = ApiClient.INSTANCE.getEnvironment();
        PaytmPGService paymentPGService;
        // Same dispatch as getPaytmObject, e.g. "dev" hashes to 100*961+101*31+118 = 99349 and
        // selects the staging service.
        switch (environment.hashCode()) {
            case 3600:
                if (environment.equals("qa")) {
                    paymentPGService = PaytmPGService.getProductionService();
                } else {
                    paymentPGService = null;
                }
                break;
            case 99349:
                if (environment.equals("dev")) {
                    paymentPGService = PaytmPGService.getStagingService();
                } else {
                    paymentPGService = null;
                }
                break;
            case 3449687:
                if (environment.equals("prod")) {
                    paymentPGService = PaytmPGService.getProductionService();
                } else {
                    paymentPGService = null;
                }
                break;
            default:
                paymentPGService = null;
        }

        if (paymentPGService != null) {
            return paymentPGService;
        } else {
            // Unknown environment: fails like an uninitialized lateinit property
            Intrinsics.throwUninitializedPropertyAccessException("paymentPGService");
            // Unreachable for the same reason as in getPaytmObject.
            return null;
        }
    }

    /**
     * Private so INSTANCE is the only instance; the class keeps no state, so every call reads the
     * environment again.
     */
    private PaymentGatewayConfig() {
    }
}
