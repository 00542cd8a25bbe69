/*
 * Holds the payment screen's state and starts its network calls. Each request method hands its
 * argument to one repository and returns that repository's live data; the repositories are built
 * lazily from the ServiceFactory objects on first use and then reused for the life of the view
 * model. Ten string holders carry messages and entered form values, and the card, CVV, expiry and
 * VPA getters at the end return those same holders, so each such pair or trio of getters reads and
 * writes one shared value.
 */
package com.app.sugarcosmetics.paymentscreen;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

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
public final class PaymentViewModel extends ViewModel {
    /**
     * Each holder starts with no value, so observers see nothing until something sets it.
     */
    private MutableLiveData<String> checkSumMessage = new MutableLiveData<>();
    private MutableLiveData<String> orderMessage = new MutableLiveData<>();
    private MutableLiveData<String> paymentErrorMessage = new MutableLiveData<>();
    private MutableLiveData<String> paymentStatusMessage = new MutableLiveData<>();
    private MutableLiveData<String> razorpayMessage = new MutableLiveData<>();
    private MutableLiveData<String> paytmMessage = new MutableLiveData<>();
    private MutableLiveData<String> lastPaymentMessage = new MutableLiveData<>();
    private MutableLiveData<String> verifyMessage = new MutableLiveData<>();
    private MutableLiveData<String> draftMessage = new MutableLiveData<>();
    private MutableLiveData<String> loadingState = new MutableLiveData<>();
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
     * Casts the lazy value; the first call runs ServiceFactoryRazorpayDraft.invoke and later calls
     * return the same repository.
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

    /**
     * Returns the mutable holder itself, so callers may set it; getPreferredCardName returns it
     * too.
     */
    public final MutableLiveData<String> getPaymentStatusMessage() {
        return this.paymentStatusMessage;
    }

    /**
     * getPreferredCardNumber returns this same holder.
     */
    public final MutableLiveData<String> getOrderMessage() {
        return this.orderMessage;
    }

    /**
     * getPreferredCardExpiry returns this same holder.
     */
    public final MutableLiveData<String> getPaytmMessage() {
        return this.paytmMessage;
    }

    /**
     * getPreferredCardCvv returns this same holder.
     */
    public final MutableLiveData<String> getLoadingState() {
        return this.loadingState;
    }

    /**
     * getVpa returns this same holder.
     */
    public final MutableLiveData<String> getVerifyMessage() {
        return this.verifyMessage;
    }

    /**
     * Each call starts a new request and returns a new live data that PaytmOrderDetailCallback
     * fills later; if creating or enqueueing the call throws, the live data never receives a
     * value.
     */
    public final LiveData<PlacedOrderDetailResponse> placePaytmOrder(PaytmResponse paymentResponse) {
        return getPaytmService().fetchPaytmOrderDetail(paymentResponse);
    }

    /**
     * Same pattern through RazorpayVerifyRepository, where failure and success both arrive as a
     * PlacedOrderDetailResponse.
     */
    public final LiveData<PlacedOrderDetailResponse> verifyRazorpaySignature(RazorpayVerifySignatureResbody paymentResponse) {
        return getRazorpayVerifyService().verifyRazorpayOrder(paymentResponse);
    }

    /**
     * Delegates to LastPaymentDetailsRepository, while fetchLastPaymentById below uses the
     * separate LastPaymentRepository.
     */
    public final LiveData<LastPaymentModel> fetchLastPayment(LastPaymentDetails reponse) {
        return getLastPaymentService().fetchLastPaymentDetails(reponse);
    }

    /**
     * Delegates to DraftOrderRepository, a different repository from fetchCheckSum, though both
     * take a DraftOrder.
     */
    public final LiveData<PlacedOrderDetailResponse> placeDraftOrder(DraftOrder draftOrder) {
        return getDraftOrderService().placeDraftOrder(draftOrder);
    }

    /**
     * Goes to CheckSumRepository, whose request is the createDraftOrder call; the reply is a
     * CheckSumResponse rather than placed-order details.
     */
    public final LiveData<CheckSumResponse> fetchCheckSum(DraftOrder draftOrder) {
        return getCheckSumService().fetchCheckSum(draftOrder);
    }

    /**
     * Returns a new live data per call, which receives success, failure and out-of-range replies
     * alike.
     */
    public final LiveData<RazorpayDraftOrderResponse> createRazorpayDraftOrder(DraftOrder draftOrder) {
        return getRazorpayDraftService().fetchRazorpayDraftOrder(draftOrder);
    }

    /**
     * Shares its holder with getCardName and getCardHolderName.
     */
    public final MutableLiveData<String> getPaymentErrorMessage() {
        return this.paymentErrorMessage;
    }

    /**
     * Shares its holder with getCardNumber.
     */
    public final MutableLiveData<String> getCheckSumMessage() {
        return this.checkSumMessage;
    }

    /**
     * Shares its holder with getSavedCardCvv.
     */
    public final MutableLiveData<String> getLastPaymentMessage() {
        return this.lastPaymentMessage;
    }

    /**
     * Shares its holder with getCardCvv and getCvv.
     */
    public final MutableLiveData<String> getDraftMessage() {
        return this.draftMessage;
    }

    /**
     * Shares its holder with getCardExpiry and getExpiry.
     */
    public final MutableLiveData<String> getRazorpayMessage() {
        return this.razorpayMessage;
    }

    /**
     * Takes a plain string rather than a LastPaymentDetails object, yet returns the same
     * LastPaymentModel type.
     */
    public final LiveData<LastPaymentModel> fetchLastPaymentById(String reponse) {
        return getLastPaymentByIdService().fetchLastPayment(reponse);
    }

    // The card forms' bindings (PaymentCardBindingImpl for a new card, PaymentCardBinding2 for the
    // preferred card, PaymentCardBinding, CvvInputBinding for a saved card's CVV, AdapterUpiBinding2
    // for the VPA) write the entered values into the holders above; the bindings and the payment
    // screen read them back under these names.
    public final MutableLiveData<String> getCardNumber() { return this.checkSumMessage; }
    /**
     * Setting a value through any of these getters also changes what the matching message getter
     * above returns, and the reverse is true as well.
     */
    public final MutableLiveData<String> getCardName() { return this.paymentErrorMessage; }
    public final MutableLiveData<String> getCardHolderName() { return this.paymentErrorMessage; }
    public final MutableLiveData<String> getCardCvv() { return this.draftMessage; }
    public final MutableLiveData<String> getCvv() { return this.draftMessage; }
    public final MutableLiveData<String> getCardExpiry() { return this.razorpayMessage; }
    public final MutableLiveData<String> getExpiry() { return this.razorpayMessage; }
    public final MutableLiveData<String> getPreferredCardNumber() { return this.orderMessage; }
    public final MutableLiveData<String> getPreferredCardName() { return this.paymentStatusMessage; }
    public final MutableLiveData<String> getPreferredCardExpiry() { return this.paytmMessage; }
    public final MutableLiveData<String> getPreferredCardCvv() { return this.loadingState; }
    public final MutableLiveData<String> getSavedCardCvv() { return this.lastPaymentMessage; }
    public final MutableLiveData<String> getVpa() { return this.verifyMessage; }
}
