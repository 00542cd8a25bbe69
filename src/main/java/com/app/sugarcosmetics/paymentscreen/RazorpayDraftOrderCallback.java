/*
 * Feeds the reply to a Razorpay draft order request into its live data. The failure, out-of-range
 * and success callbacks all post the response unchanged, so the RazorpayDraftOrderResponse itself
 * must show whether the request succeeded.
 */
package com.app.sugarcosmetics.paymentscreen;

import com.app.sugarcosmetics.entity.placedorder.RazorpayDraftOrderResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class RazorpayDraftOrderCallback extends SugarCallback<RazorpayDraftOrderResponse> {
    final SugarNetworkLiveData<RazorpayDraftOrderResponse> liveData;

    @Override
    public void fail(RazorpayDraftOrderResponse response) {
        this.liveData.setValue(response);
    }

    @Override
    public void outOfRange(RazorpayDraftOrderResponse response) {
        this.liveData.setValue(response);
    }

    @Override
    public void response(RazorpayDraftOrderResponse response) {
        this.liveData.setValue(response);
    }

    /**
     * The class token is handed to SugarCallback, and the live data is kept for the three
     * callbacks above.
     */
    RazorpayDraftOrderCallback(SugarNetworkLiveData<RazorpayDraftOrderResponse> liveData, Class<RazorpayDraftOrderResponse> clazz) {
        super(clazz);
        this.liveData = liveData;
    }
}
