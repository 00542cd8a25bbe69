package com.app.sugarcosmetics.paymentscreen;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.j1;
import androidx.lifecycle.r0;

import com.app.sugarcosmetics.entity.DraftOrder;
import com.app.sugarcosmetics.entity.placedorder.CheckSumResponse;
import com.app.sugarcosmetics.entity.placedorder.PaytmResponse;
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailResponse;
import com.app.sugarcosmetics.entity.placedorder.RazorpayDraftOrderResponse;
import com.app.sugarcosmetics.entity.placedorder.RazorpayVerifySignatureResbody;
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails;
import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * View model of the payment screen for the Paytm and Razorpay gateways.
 */
public final class PaymentViewModel extends j1 {
    /**
     * Each holder is created once with the view model and returned as is by its getter, so the
     * screen and this class share one instance for the view model's lifetime.
     */
    private r0<String> checkSumMessage = new r0<>();
    private r0<String> orderMessage = new r0<>();
    private r0<String> paymentErrorMessage = new r0<>();
    private r0<String> paymentStatusMessage = new r0<>();
    private r0<String> razorpayMessage = new r0<>();
    private r0<String> paytmMessage = new r0<>();
    private r0<String> lastPaymentMessage = new r0<>();
    private r0<String> verifyMessage = new r0<>();
    private r0<String> draftMessage = new r0<>();
    private r0<String> loadingState = new r0<>();
    // Placing draft order
    private final Lazy draftOrderService = LazyKt.lazy(ServiceFactoryDraftOrder.INSTANCE);
    // Requesting checksum for a draft order
    private final Lazy checkSumService = LazyKt.lazy(ServiceFactoryCheckSum.INSTANCE);
    // Sending paytm payment response
    private final Lazy paytmService = LazyKt.lazy(ServiceFactoryPaytm.INSTANCE);
    // Requesting razorpay draft order
    private final Lazy razorpayDraftService = LazyKt.lazy(ServiceFactoryRazorpayDraft.INSTANCE);
    // Verify razorpay signature
    private final Lazy razorpayVerifyService = LazyKt.lazy(ServiceFactoryRazorpayVerify.INSTANCE);
    // Requesting last payment information
    private final Lazy lastPaymentService = LazyKt.lazy(ServiceFactoryLastPaymentDetails.INSTANCE);
    // Requesting last payment information by id
    private final Lazy lastPaymentByIdService = LazyKt.lazy(ServiceFactoryLastPayment.INSTANCE);

    /**
     * These getters build each repository on first use through Kotlin's lazy, which synchronizes
     * by default. Each view model creates at most one of each, and flows it never uses create
     * none.
     */
    private final RazorpayDraftOrderRepository getRazorpayDraftService() {
        return (RazorpayDraftOrderRepository)this.razorpayDraftService.getValue();
    }

    private final PaytmPaymentRepository getPaytmService() {
        return (PaytmPaymentRepository)this.paytmService.getValue();
    }

    private final RazorpayVerifyRepository getRazorpayVerifyService() {
        return (RazorpayVerifyRepository)this.razorpayVerifyService.getValue();
    }

    private final LastPaymentRepository getLastPaymentByIdService() {
        return (LastPaymentRepository)this.lastPaymentByIdService.getValue();
    }

    private final LastPaymentDetailsRepository getLastPaymentService() {
        return (LastPaymentDetailsRepository)this.lastPaymentService.getValue();
    }

    private final DraftOrderRepository getDraftOrderService() {
        return (DraftOrderRepository)this.draftOrderService.getValue();
    }

    private final CheckSumRepository getCheckSumService() {
        return (CheckSumRepository)this.checkSumService.getValue();
    }

    public final r0<String> getPaymentStatusMessage() {
        return this.paymentStatusMessage;
    }

    public final r0<String> getOrderMessage() {
        return this.orderMessage;
    }

    public final r0<String> getPaytmMessage() {
        return this.paytmMessage;
    }

    public final r0<String> getLoadingState() {
        return this.loadingState;
    }

    public final r0<String> getVerifyMessage() {
        return this.verifyMessage;
    }

    /**
     * Each call starts a new request and returns a new LiveData. Observe the returned instance,
     * because a second call does not update the first one.
     */
    public final LiveData<PlacedOrderDetailResponse> placePaytmOrder(PaytmResponse paymentResponse) {
        return getPaytmService().fetchPaytmOrderDetail(paymentResponse);
    }

    /**
     * This is the Razorpay counterpart of placePaytmOrder and answers with the same placed order
     * detail type.
     */
    public final LiveData<PlacedOrderDetailResponse> verifyRazorpaySignature(RazorpayVerifySignatureResbody paymentResponse) {
        return getRazorpayVerifyService().verifyRazorpayOrder(paymentResponse);
    }

    public final LiveData<LastPaymentModel> fetchLastPayment(LastPaymentDetails reponse) {
        return getLastPaymentService().fetchLastPaymentDetails(reponse);
    }

    /**
     * placeDraftOrder and fetchCheckSum both take a DraftOrder but use separate repositories, so
     * calling both sends two requests.
     */
    public final LiveData<PlacedOrderDetailResponse> placeDraftOrder(DraftOrder draftOrder) {
        return getDraftOrderService().placeDraftOrder(draftOrder);
    }

    public final LiveData<CheckSumResponse> fetchCheckSum(DraftOrder draftOrder) {
        return getCheckSumService().fetchCheckSum(draftOrder);
    }

    public final LiveData<RazorpayDraftOrderResponse> createRazorpayDraftOrder(DraftOrder draftOrder) {
        return getRazorpayDraftService().fetchRazorpayDraftOrder(draftOrder);
    }

    public final r0<String> getPaymentErrorMessage() {
        return this.paymentErrorMessage;
    }

    public final r0<String> getCheckSumMessage() {
        return this.checkSumMessage;
    }

    public final r0<String> getLastPaymentMessage() {
        return this.lastPaymentMessage;
    }

    public final r0<String> getDraftMessage() {
        return this.draftMessage;
    }

    public final r0<String> getRazorpayMessage() {
        return this.razorpayMessage;
    }

    /**
     * This looks up by a plain id string, unlike fetchLastPayment, which takes a
     * LastPaymentDetails; each uses its own repository.
     */
    public final LiveData<LastPaymentModel> fetchLastPaymentById(String reponse) {
        return getLastPaymentByIdService().fetchLastPayment(reponse);
    }
}
