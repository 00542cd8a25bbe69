/*
 * Shows the order confirmation screen once checkout is done. onCreate reads a
 * PlacedOrderDetailResponse parcelable from the launching intent, copies its number, id, total,
 * line-item count and gateway into fields, and then binds the product strip, order summary and
 * shipping address from them. It then starts a non-blocking referral-code request; a successful
 * reply fills the referral card and is stored in referralBody, which the two share buttons read
 * later. The view-details button fetches the full order by the stored orderId, opens the detail
 * screen and finishes this one, while back and toolbar home both go to the home screen.
 */
package com.app.sugarcosmetics.paymentscreen

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.common.getOrNull
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.orders.OrderDetailResponse
import com.app.sugarcosmetics.entity.placedorder.LineItems
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailResponse
import com.app.sugarcosmetics.entity.referral.ReferralCodeRequest
import com.app.sugarcosmetics.entity.referral.ReferralCodeResponse
import com.app.sugarcosmetics.entity.referral.ReferralCodeResponseBody
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.orderscreen.OrderDetailViewModel
import com.app.sugarcosmetics.referral.ReferralViewModel
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.android.synthetic.main.activity_order_confirmation.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

/**
 * Acts as its own click listener, so all four buttons are routed through the single onClick switch
 * on view id.
 */
class OrderPlacedActivity : SugarActivity(), View.OnClickListener {

    /**
     * Stays null when the intent carries no placedOrder extra; then nothing is bound and orderId
     * stays null, so view details silently does nothing.
     */
    private var placedOrderResponse: PlacedOrderDetailResponse? = null
    private var orderNumber : String? = null
    /**
     * Publicly readable but only written in onCreate; callOrderDetailApi uses it as the key for
     * the order-detail request.
     */
    var orderId : Long? = null
        private set
    private var totalPrice : Double? = null
    /**
     * Counts line-item entries, not summed quantities: two lines of quantity 3 each show as "2
     * items".
     */
    private var itemCount : Int? = null
    /**
     * Compared to the exact string "cod" in bindOrderSummary to pick the payment-mode label.
     */
    private var paymentGateway : String? = null
    /**
     * Written only by the referral success callback, so share taps before that reply arrives only
     * log events.
     */
    private var referralBody : ReferralCodeResponseBody? = null

    /**
     * Both ViewModels are created lazily on first use and scoped to this activity through
     * ViewModelProviders.
     */
    val orderDetailViewModel by lazy { ViewModelProviders.of(this).get(OrderDetailViewModel::class.java) }
    val referralViewModel by lazy { ViewModelProviders.of(this).get(ReferralViewModel::class.java) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_confirmation)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        toolbar.title = "Order Placed"
        if( intent != null) {
            // The extra is read only when extras exist; a missing or differently typed value
            // leaves placedOrderResponse null.
            intent.extras?.let { placedOrderResponse = it.getParcelable(Constants.Bundle.placedOrder) }

            placedOrderResponse?.let {
                val customerOrderDetail = it.resbody
                val checkoutId = customerOrderDetail?.id
                orderNumber = customerOrderDetail?.order_number
                orderId = customerOrderDetail?.id
                totalPrice = customerOrderDetail?.total_price
                // The size of line_items becomes itemCount; if line_items is null the count stays
                // null.
                itemCount = customerOrderDetail?.line_items?.size as Int?
                paymentGateway = customerOrderDetail?.gateway as String?

                bindOrderDetails(placedOrderResponse)

                val totalAmount = customerOrderDetail?.subtotal_price
                val discountAmount = customerOrderDetail?.discount_applications?.getOrNull(0)?.code
                val discountedPrice = customerOrderDetail?.total_discounts

                val codeCoupon = if (customerOrderDetail?.discount_codes?.isEmpty() == true) "" else customerOrderDetail?.discount_codes?.get(0)?.code
                val taxAndChages = customerOrderDetail?.total_tax
                val shipmentAndDeliveryCharge = customerOrderDetail?.note_attributes?.getOrNull(0)?.name
                var subTotal = customerOrderDetail?.line_items
                val finalTotal = customerOrderDetail?.note_attributes?.getOrNull(0)?.value.toString()
                val productImage1 = customerOrderDetail?.line_items?.getOrNull(0)
                val productImage2 = customerOrderDetail?.line_items?.getOrNull(1)
                val productImage3 = customerOrderDetail?.line_items?.getOrNull(2)
                val productImage4 = customerOrderDetail?.line_items?.getOrNull(3)
                val productName1 = productImage1?.title
                val productPrice1 = productImage1?.price
                val productQuantity1 = productImage1?.quantity
                val productName2 = productImage2?.title
                val productPrice2 = productImage2?.price
                val productQuantity2 = productImage2?.quantity
                val productName3 = productImage3?.title
                val productPrice3 = productImage3?.price
                val productQuantity3 = productImage3?.quantity
                val productName4 = productImage4?.title
                val productPrice4 = productImage4?.price
                val productQuantity4 = productImage4?.quantity
            }

        }
        // Listeners are attached before the referral request starts, so buttons work at once but
        // see a null referralBody until the reply lands.
        setClickListeners()
        initApiCall()

        // requestReview for inapp rating
        requestReview()
    }

    /**
     * Wraps the referral fetch in a SugarHttpHandler whose execute() subscribes to the ViewModel's
     * LiveData; the observer is bound to this activity's lifecycle and uses progressBar as a
     * non-blocking indicator.
     */
    private fun initApiCall() {
        val shareRequest = ReferralCodeRequest()
        val handler = object : SugarHttpHandler(this@OrderPlacedActivity) {
            override fun execute() {
                val handlerSelf = this
                // The observer receives handlerSelf so the base observer can work with the handler
                // that started the request.
                referralViewModel.fetchReferralCode(shareRequest)?.observe(this@OrderPlacedActivity, object : SugarNonBlockingUiNetworkObserver<ReferralCodeResponse, RefreshTokenMainRespone>(
                        this@OrderPlacedActivity.progressBar,
                        this@OrderPlacedActivity, handlerSelf
                ) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: ReferralCodeResponse?) {
                        super.responseIsOkWithSuccessFromSugarServer(response)
                        // Only a non-null resbody updates the card and the stored body; a null
                        // body leaves the card in its layout state and referralBody null.
                        response?.resbody?.let { responseBody ->
                            bindReferral(response.resbody)
                            this@OrderPlacedActivity.setReferralBody(responseBody)
                        }
                    }
                })
            }
        }
        handler.start()
    }

    /**
     * Unlike initApiCall, uses a blocking-UI observer, so the screen waits on this request before
     * moving on.
     */
    private fun callOrderDetailApi() {
        val handler = object: SugarHttpHandler(){
            override fun execute() {
                val contextSelf = this@OrderPlacedActivity
                val handlerSelf = this
                // With no orderId nothing is requested and the tap has no visible effect.
                orderId?.let {
                    orderDetailViewModel.fetchOrderDetail(it)?.observe(contextSelf, object: SugarBlockingUiNetworkObserver<OrderDetailResponse, RefreshTokenMainRespone>(this@OrderPlacedActivity, handlerSelf){

                        override fun responseIsOkWithSuccessFromSugarServer(response: OrderDetailResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                            val orderDetailResponse = response?.resbody
                            val orderDetailBundle = Bundle()
                            orderDetailBundle.putParcelable(Constants.Bundle.order_Detail, orderDetailResponse)
                            // The order detail parcel is sent with the marker string "orderPlaced"
                            // under the order_PLace key, with refresh as the request code.
                            orderDetailBundle.putString(Constants.Bundle.order_PLace, "orderPlaced")
                            Navigator.instance.openOrderDetail(contextSelf, orderDetailBundle,
                                Constants.RequestCode.refresh
                            )
                            // Finishing after navigation removes the confirmation screen from the
                            // back stack, so back from the detail screen does not return here.
                            contextSelf.finish()
                        }

                        // A server-side failure only runs the base handling; the user stays on
                        // this screen and can tap again.
                        override fun responseIsOkWithFailFromSugarServer(response: OrderDetailResponse?) {
                            super.responseIsOkWithFailFromSugarServer(response)
                        }
                    })
                }
            }
        }
        handler.start()
    }

    /**
     * Each section is bound only when its part of the response is present, so a missing address
     * leaves the address views as laid out.
     */
    private fun bindOrderDetails(response: PlacedOrderDetailResponse?){
        if (response?.resbody != null){
            val spannableString = SpannableString("Track Order")
            spannableString.setSpan(UnderlineSpan(), 0, spannableString.length,0)

            if (response?.resbody?.line_items != null){
                bindOrderSummary(response?.resbody?.line_items!!)
            }

            if (response?.resbody?.shipping_address != null){
                bindShippingAddress(response?.resbody?.shipping_address!!)
            }
        }
    }

    /**
     * Lays products out in a horizontal RecyclerView and fills the summary text from the activity
     * fields set in onCreate.
     */
    private fun bindOrderSummary(lineItems: ArrayList<LineItems>){

        recycler_view_products_images.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val lineItemsAdapter = LineItemsAdapter(this,lineItems)
        recycler_view_products_images.adapter = lineItemsAdapter

        val df = SimpleDateFormat("EEE d MMM yyyy")
        // The shown date is the device's current date at binding time, formatted as short weekday,
        // day, short month and year, not a date taken from the order.
        textview_order_date.text = df.format(Calendar.getInstance().time)

        textview_order_id.text = "ORDER NUMBER " + orderNumber

        textview_order_quantity.text = itemCount.toString()+" items"

        // totalPrice is a Double, so 499.0 shows as "Amount: Rs.499.0".
        textview_order_amount.text = "Amount: Rs."+totalPrice

        // Any other gateway value, including null, is labelled "(Prepaid)".
        if (paymentGateway == "cod") {
            textview_payment_mode.text = "(COD)"
        } else {
            textview_payment_mode.text = "(Prepaid)"
        }
    }

    /**
     * Builds each line from optional parts, replacing null parts with empty text: first name "A"
     * with no last name gives "A ", and address2 is followed by a newline only when present.
     */
    private fun bindShippingAddress(address: Address){
        if (address.first_name == null){
            textView_name.text = ""
        } else{
            textView_name.text = address.first_name +" "
        }
        textView_name.append(if (address.last_name == null) { "" }else{ address.last_name })

        if (address.address1 == null) {
            textView_address.text = ""
        } else{
            textView_address.text = address.address1 +" "
        }
        textView_address.append(if (address.address2 == null) {""}else{address.address2+"\n"})

        textView_phoneNumber.text = "Mobile No. "+address.phone
    }

    /**
     * The share row is hidden only when both code and URL are null; if either exists the row is
     * shown and both buttons are tagged with the body.
     */
    private fun bindReferral(data: ReferralCodeResponseBody?) {
        if (data?.referralCode == null && data?.referralUrl == null) {
            layout_btn_share.visibility = View.GONE
            text_view_referral_code.background = this.resources.getDrawable(R.drawable.drawable_referral_code_grayscale)
            text_view_referral_code.text = ""
        } else {
            layout_btn_share.visibility = View.VISIBLE
            btn_share.setTag(R.string.tag_share_referral_code, data)
            btn_share_whatsapp.setTag(R.string.tag_share_referral_code, data)
            text_view_referral_code.background = this.resources.getDrawable(R.drawable.drawable_referral_unlocked)
            text_view_referral_code.text = data?.referralCode
        }
    }

    private fun setClickListeners() {
        btn_share.setOnClickListener(this)
        btn_share_whatsapp.setOnClickListener(this)
        btn_continue_shopping.setOnClickListener(this)
        button_view_details_confirmPage.setOnClickListener(this)
    }

    /**
     * Back does not return to checkout; it always opens the home screen.
     */
    override fun onBackPressed() {
        Navigator.instance.openHomeWithProductScreen(this)
    }

    /**
     * Only the toolbar home item is handled here; returning false for others lets the framework
     * keep processing them.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                Navigator.instance.openHomeWithProductScreen(this)
                return true
            }
        }
        return false
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.button_view_details_confirmPage -> callOrderDetailApi()

            R.id.btn_continue_shopping -> Navigator.instance.openHomeNewTask(this)

            R.id.btn_share -> {
                EventTracker.trackReferralShared(this)
                // Sharing proceeds only with a non-blank referral URL; the text is the configured
                // message, a newline, then the URL, offered through a system chooser.
                if (referralBody?.referralUrl.isNullOrBlank().not()) {
                    EventTracker.trackReferralShared(this@OrderPlacedActivity)
                    val shareText = referralBody?.config?.message + "\n" + referralBody?.referralUrl
                    Navigator.instance.shareTextChooser(
                        shareText,
                        this@OrderPlacedActivity,
                        resources?.getString(R.string.title_subject_referral_flow)
                    )
                    // After sharing, the user is identified to the session helper when a user id
                    // is present.
                    SessionController.instance.getUserId()?.let {
                        SessionHelper
                            .identifyUser(this@OrderPlacedActivity, it)
                    }
                }
            }

            R.id.btn_share_whatsapp -> {
                EventTracker.trackReferralHelpTapped(this)
                if (referralBody?.referralUrl.isNullOrBlank().not()) {
                    EventTracker.trackReferralHelpTapped(this@OrderPlacedActivity)
                    WebEngageTracker.trackReferShare(this@OrderPlacedActivity,"Whatsapp",referralBody?.referralCode.toString())
                    // Shares straight to WhatsApp when that package is installed, otherwise falls
                    // back to the same chooser as btn_share.
                    val packageName = "com.whatsapp"
                    if( isAppInstalled(this@OrderPlacedActivity,packageName)) {
                        EventTracker.trackReferralDetails(this@OrderPlacedActivity,"referral_screen" ,"yes")
                        val shareText = referralBody?.config?.message + "\n" + referralBody?.referralUrl
                        Navigator.instance.shareToWhatsApp(shareText, this@OrderPlacedActivity)
                    }else{
                        val shareText = referralBody?.config?.message + "\n" + referralBody?.referralUrl
                        Navigator.instance.shareTextChooser(
                            shareText,
                            this@OrderPlacedActivity,
                            resources?.getString(R.string.title_subject_referral_flow)
                        )
                    }
                    SessionController.instance.getUserId()?.let {
                        SessionHelper
                            .identifyUser(this@OrderPlacedActivity, it)
                    }
                }
            }
        }
    }
    /**
     * Reports installation by whether getApplicationInfo succeeds; only NameNotFoundException is
     * mapped to false, so packageName must be non-null or the !! throws out of this method.
     */
    fun isAppInstalled(context: Context, packageName: String?): Boolean {
        return try {
            context.packageManager.getApplicationInfo(packageName!!, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
    /**
     * Public so the referral observer's callback can store the body after binding it.
     */
    fun setReferralBody(referralBody: ReferralCodeResponseBody?){
        this.referralBody = referralBody
    }

    // Checking for In App rating API
    fun requestReview() {
        // Asks Play Core for a ReviewInfo and launches the in-app review only when that request
        // succeeds; failures are ignored, and the empty completion listener means the screen never
        // learns whether a dialog appeared.
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(this@OrderPlacedActivity, reviewInfo)
                flow.addOnCompleteListener { _ ->
                    // The flow has finished
                }
            }
        }
    }
}
