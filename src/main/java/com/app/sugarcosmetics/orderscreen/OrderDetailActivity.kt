/*
 * Shows one order's details from a Resbody passed in the launching intent, and handles the actions
 * a customer can take on it. onCreate reads the parcel, then bindOrderResbody and its helpers fill
 * the order number, the status-driven buttons, the totals and both addresses, and the order goes
 * to OrderItemAdapter as a one-element list. A single onClick routes taps from this screen and
 * from row views, which carry their data in view tags such as tag_order and tag_line_item.
 * Cancelling takes two network steps: a status check whose response picks a dialog, then the
 * cancel request with the chosen reason. Review images come back through onActivityResult, are
 * Base64-encoded and added to the AddReviewImageAdapter of imageRecyclerView, which the tapped
 * button's tag sets first.
 */
package com.app.sugarcosmetics.orderscreen

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.MediaStore
import android.text.SpannableString
import android.text.TextUtils
import android.util.Base64
import android.view.MenuItem
import android.view.View
import android.widget.RatingBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.common.CommonWebViewActivity
import com.app.sugarcosmetics.constants.ApiUrlConstants
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.orders.Billing_address
import com.app.sugarcosmetics.entity.orders.Line_items
import com.app.sugarcosmetics.entity.orders.OrderStatusResponse
import com.app.sugarcosmetics.entity.orders.Reason
import com.app.sugarcosmetics.entity.orders.Resbody
import com.app.sugarcosmetics.entity.orders.Shipping_address
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.Variant
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.freshchat.FreshChatApi
import com.app.sugarcosmetics.invoice.DividedDiscountAdapter
import com.app.sugarcosmetics.loyalty.view.LoyaltyDialogFragment
import com.app.sugarcosmetics.util.ActivityNavigator
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.review.ImagePickerDialogFragment
import com.app.sugarcosmetics.review.PermissionRationaleDialogFragment
import com.app.sugarcosmetics.review.adapter.AddReviewImageAdapter
import com.app.sugarcosmetics.review.dialogfragment.AddReviewBottomSheetDialogFragment
import com.app.sugarcosmetics.review.viewmodel.ReviewViewModel
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.tomergoldst.tooltips.ToolTip
import com.tomergoldst.tooltips.ToolTipsManager
import kotlinx.android.synthetic.main.activity_order_detail.*
import org.jetbrains.anko.backgroundColor
import org.json.JSONObject
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructPermissionsRequest
import java.io.ByteArrayOutputStream

/**
 * Implements the click, tooltip-dismiss and rating-bar listener interfaces so this one instance
 * can be handed to views as their listener; setClickListeners wires the screen's own buttons to
 * it.
 */
class OrderDetailActivity : SugarActivity(),
    View.OnClickListener,
    ToolTipsManager.TipListener,
    RatingBar.OnRatingBarChangeListener {

    /**
     * Filled only by bindOrderResbody, which appends copies of fulfilled and CONFIRMED items
     * without clearing the list first, so each bind adds to what is already there.
     */
    private var lineItems: ArrayList<Line_items?> = ArrayList()
    /**
     * Each view model is created lazily on first access and scoped to this activity by
     * ViewModelProviders, so repeated access, including from the handlers' execute blocks, returns
     * the same instance.
     */
    private val orderScreenViewModel: OrdersViewModel by lazy {
        ViewModelProviders.of(this).get(OrdersViewModel::class.java)
    }
    val orderViewModel: OrderViewModel by lazy {
        ViewModelProviders.of(this).get(OrderViewModel::class.java)
    }
    val orderCancelViewModel: OrderCancelViewModel by lazy {
        ViewModelProviders.of(this).get(OrderCancelViewModel::class.java)
    }
    val reviewViewModel: ReviewViewModel by lazy {
        ViewModelProviders.of(this).get(ReviewViewModel::class.java)
    }
    private val productScreenViewModel: ProductScreenViewModel by lazy {
        ViewModelProviders.of(this).get(ProductScreenViewModel::class.java)
    }
    private val orderDetailViewModel: OrderDetailViewModel by lazy {
        ViewModelProviders.of(this).get(OrderDetailViewModel::class.java)
    }
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell a
     * camera thumbnail from a gallery pick; they only need to differ from each other.
     */
    private val requestImageCapture = 1
    private val requestPickImage = 2
    /**
     * MIME filter for the gallery intent, so the picker offers any image type.
     */
    val imageMimeType = "image/*"

    /**
     * The review-image list last tapped. onClick sets it from the add or remove button's tag
     * before a picker opens, and onActivityResult later adds the image to this list, so it must be
     * set before any result arrives.
     */
    private var imageRecyclerView: RecyclerView? = null
    private var adapter: OrderItemAdapter? = null
    /**
     * Created at the start of onCreate; the cancel-button tooltip is shown and cleared through it.
     */
    private var toolTipView: ToolTipsManager? = null
    /**
     * Parcelled order from the intent. Only the track-order branch reads this field; the cancel
     * and return branches read the order from the button tags instead.
     */
    private var order: Resbody? = null
    /**
     * True when the intent's Order_PLace extra equals "orderPlaced"; back and Up then open the
     * home screen before finishing.
     */
    private var isOrderPlaced: Boolean = false
    /**
     * Assigned in initCameraPermissions from onCreate; launching it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cameraPermissionsRequester: PermissionsRequester


    /**
     * execute() may run off the main thread. LiveData.observe must be called on the main thread,
     * hence the runOnUiThread wrapper. The cancellability check always precedes the cancel dialog,
     * so a stale isOrderCancellable flag from the parcel cannot cancel an order by itself.
     */
    private fun callOrderStatusApi(order_id: String?, order: Resbody?) {
        val sugarHttpHandler: SugarHttpHandler = object : SugarHttpHandler() {
            override fun execute() {
                // The caller passes order?.id.toString(), so a missing id arrives as the text
                // "null" and is appended to the endpoint as is.
                val apiName = ApiUrlConstants.checkIfOrderCanBeCancelled + order_id
                runOnUiThread {
                    orderDetailViewModel.addCancellationPopup(apiName.toString()).observe(

                        this@OrderDetailActivity, Observer<OrderStatusResponse?> {
                            // Tracking runs for every emission, null included; the dialog opens
                            // only for a non-null response, and the original order goes with it so
                            // the cancel request can be filled later.
                            trackOrderStatusResult(it)
                            if (null != it) {
                                showOrderStatusDialog(it, order)
                            }

                        })
                }
            }
        }
        sugarHttpHandler.start()
    }

    /**
     * Asks for any openable image through ACTION_GET_CONTENT; when resolveActivity finds no
     * handler it returns null, nothing is started and no result will arrive.
     */
    private fun openGallery() {
        Intent(Intent.ACTION_GET_CONTENT).also { intent ->
            intent.type = imageMimeType
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.resolveActivity(packageManager)?.also {
                startActivityForResult(intent, requestPickImage)
            }
        }
    }

    /**
     * Launches the camera without an output URI, so the result carries only a small thumbnail
     * Bitmap in the "data" extra, which onActivityResult reads.
     */
    private fun openCamera() {
        val openCameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            startActivityForResult(openCameraIntent, requestImageCapture)
        } catch (e: ActivityNotFoundException) {
            // No camera app available
        }
    }

    /**
     * Elapsed-realtime time of the last accepted tap on cl_orderDetails; starting at 0 lets the
     * first tap through.
     */
    private var lastClickTime: Long=0
    /**
     * Encodes the bitmap as a Base64 PNG and adds it to the image adapter.
     * */
    private fun encodeAndAddImage(bitmap: Bitmap?) {

        val byteArrayOutputStream = ByteArrayOutputStream()
        // A null bitmap skips compression, so the encoded string is built from zero bytes and is
        // still handed on. PNG is lossless, so the quality value is ignored.
        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        // Base64.DEFAULT wraps the output with line breaks every 76 characters, so the stored
        // string contains newlines.
        val encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT)
        // imageRecyclerView must already be set from the add-photo button's tag; addImageToAdapter
        // throws NullPointerException when it or its adapter is null.
        addImageToAdapter(encodedImage, imageRecyclerView, this@OrderDetailActivity)


    }
    /**
     * Reads the status and shipping-package status from a status or cancel response; both become
     * null when the response or its resbody is null, and they are still passed to EventTracker.
     */
    private fun trackOrderStatusResult(orderStatusResponse: OrderStatusResponse?) {
        val orderStatus = orderStatusResponse?.resbody?.orderStatus
        val shippingPackagesStatus = orderStatusResponse?.resbody?.shippingPackagesStatus
        EventTracker.trackOrderStatus(this,orderStatus,shippingPackagesStatus)
    }

    /**
     * Builds the billing text from non-blank parts in a fixed order: address1, address2, city,
     * province, zip, phone. address1 sets the text and every later part appends. City ends with a
     * tab, province with a space and tab, other parts with a newline. Example: "Flat 4", city
     * "Pune", province "MH", zip 411001 gives "Flat 4\nPune\tMH \t411001\n".
     */
    private fun bindBillingAddress(billing_address: Billing_address?) {
        if (billing_address?.name==null && billing_address?.name.toString().trim().isEmpty()) {
            text_view_name.text = ""
        } else {
            text_view_name.text = billing_address?.name
        }
        if (billing_address?.address1 != null && billing_address.address1.toString().trim().length > 0) {
            text_view_adddress.text =  billing_address.address1+"\n"
        }
        if (billing_address?.address2 != null && billing_address.address2.toString()
                .trim().length > 0
        ) {
            text_view_adddress?.append( billing_address.address2+"\n")
        }
        if (billing_address?.city != null && !TextUtils.isEmpty(billing_address.city!!.trim())) {
            text_view_adddress?.let {

                it.append( billing_address.city +"\t")
            }
        }
        if (billing_address?.province != null && !TextUtils.isEmpty(billing_address.province!!.trim())) {
            text_view_adddress?.append( billing_address.province+" \t")
        }
        // zip is a number here (the track-order branch puts it as a Long), so only null is
        // checked, not blankness.
        if (billing_address?.zip != null ) {
            text_view_adddress?.append( billing_address.zip.toString()+"\n")
        }
        // Phone is appended last with no trailing newline, after a "Phone number : " prefix.
        if (billing_address?.phone != null && billing_address.phone.toString().trim().isNotEmpty()) {
            text_view_adddress?.let {

                it.append("Phone number : ${billing_address.phone}")
            }
        }
    }

    /**
     * Only the gateway value "cash_on_delivery" shows the COD label; any other gateway, null
     * included, shows the prepaid label.
     */
    private fun bindPaymentAndTotals(resbody: Resbody) {
        if (resbody.gateway == "cash_on_delivery") {
            textview_payment_mode?.text = resources.getString(R.string.title_payment_cod_vone)
        } else {
            textview_payment_mode.setText(resources.getString(R.string.title_payment_prepaid_vone))
        }
        // Subtotal, tax and total are shown with toString exactly as received, with no currency
        // formatting; a missing value clears the view instead of keeping the layout text.
        if (resbody.subtotal_price != null) {
            value_text_view_sub_total?.text = resbody.subtotal_price?.toString()
        } else {
            value_text_view_sub_total?.text = ""
        }
        if (resbody.total_tax != null) {
            value_text_view_tax?.text = resbody.total_tax?.toString()
        } else {
            value_text_view_tax?.text = ""
        }
        // Each call adds another TopSpacingDecoration, and decorations stack on the same
        // RecyclerView, so this block should run once per screen.
        if (resbody.divided_discount!=null) {
            recycler_view_discount?.adapter =
                    DividedDiscountAdapter(resbody.divided_discount)
            recycler_view_discount?.layoutManager = LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false
            )
            recycler_view_discount?.addItemDecoration(TopSpacingDecoration())
        }

        // The amount is shown only when it converts to a number above zero; otherwise the free
        // label is shown. Example: an amount of 0 shows the free label, 49 shows 49.
        if (resbody.total_shipping_price_set?.shop_money?.amount != null && resbody.total_shipping_price_set?.shop_money?.amount!!.toDouble()
            > 0
        ) {
            value_text_view_shipping?.text = resbody.total_shipping_price_set?.shop_money?.amount!!.toString()
        } else {
            value_text_view_shipping?.text = resources.getString(R.string.title_free)
        }

        if (resbody.total_price != null) {
            value_text_view_Total?.text = resbody.total_price?.toString()
        } else {
            value_text_view_Total?.text = ""
        }
    }

    /**
     * Wires only the screen-level buttons. The other ids handled in onClick, such as layout_item
     * or image_button_add_photo, arrive only from views that were given this activity as their
     * click listener.
     */
    private fun setClickListeners() {
        textview_track_order?.setOnClickListener(this)
        textview_cancel_order?.setOnClickListener(this)
        textview_return_replace?.setOnClickListener(this)
        textview_get_support?.setOnClickListener(this)
        cl_orderDetails?.setOnClickListener(this)

    }

    /**
     * Builds the CAMERA requester with the three callbacks; launch() runs openCamera once the
     * permission is granted. Must run before any add-photo tap because the property is lateinit.
     */
    private fun initCameraPermissions() {
        cameraPermissionsRequester =
            constructPermissionsRequest(
                Manifest.permission.CAMERA,
                onShowRationale = ::onCameraShowRationale,
                onPermissionDenied = ::onCameraDenied,
                onNeverAskAgain = ::onCameraNeverAskAgain
            ) {
                openCamera()
            }
    }

    fun onCameraDenied() {
        println()
    }

    fun onCameraNeverAskAgain() {
        println()
    }

    /**
     * Shows a custom rationale: Allow resumes the system prompt through request.proceed(), Deny
     * only dismisses and does not call request.cancel().
     */
    fun onCameraShowRationale(request: PermissionRequest) {
        val rationaleDialog = PermissionRationaleDialogFragment()
        rationaleDialog.setOnAllowClickListener {
            request.proceed()
            rationaleDialog.dismiss()
        }
        rationaleDialog.setOnDenyClickListener {
            rationaleDialog.dismiss()
        }
        supportFragmentManager?.let {
            rationaleDialog.show(it, "javaClass")
        }
    }

    /**
     * Fills the header, lineItems, the status-driven buttons, the totals and the addresses from
     * one Resbody; a null resbody leaves the screen as laid out. Status handling runs in several
     * passes that overwrite each other, so the last pass decides. Example: for "CANCELLED" the
     * cancel button is first made visible, then hidden by the when, and track order is hidden by
     * the final check.
     */
    private fun bindOrderResbody(resbody: Resbody?) {
        if (resbody != null) {
            if (resbody.order_number != null) {
                textview_order_number?.text = "Order Number : #${resbody.order_number}"
                textview_order_number?.visibility = View.VISIBLE
            }
            // For each fulfillment with status "success", its items with fulfillment_status
            // "fulfilled" are copied into fresh Line_items that also take that fulfillment's
            // update time, shipment status, tracking number and tracking URL. Copying lets each
            // entry carry its own tracking data without changing the order's own items.
            if (resbody.fulfillments!=null) {
                for (i in resbody.fulfillments!!){
                    if (i.status.equals("success")){
                        val array = ArrayList<Line_items?>()
                        for (j in i.line_items){

                            if (j?.fulfillment_status.equals("fulfilled")){
                                val lineItems = Line_items()
                                lineItems.id = j?.id
                                lineItems.variant_id = j?.variant_id
                                lineItems.sku = j?.sku
                                lineItems.name = j?.name
                                lineItems.variant_title = j?.variant_title
                                lineItems.product_id = j?.product_id
                                lineItems.image_url = j?.image_url
                                lineItems.title = j?.title
                                lineItems.quantity = j?.quantity
                                lineItems.price = j?.price
                                lineItems.rating = j?.rating
                                lineItems.updated_at = i.updated_at
                                lineItems.shipment_status = i.shipment_status
                                lineItems.tracking_number = i.tracking_number
                                lineItems.tracking_url = i.tracking_url
                                array.add(lineItems)

                            }
                        }
                        lineItems.addAll(array)
                    }
                }

               // Order-level items with fulfillment_status "CONFIRMED" are copied the same way but
               // without tracking fields. The comparison is case-sensitive, so "confirmed" would
               // not match.
               val array = ArrayList<Line_items?>()
                    for (j in resbody.line_items!!){
                        if (j?.fulfillment_status.equals("CONFIRMED")){
                            val lineItems = Line_items()
                            lineItems.id = j?.id
                            lineItems.variant_id = j?.variant_id
                            lineItems.sku = j?.sku
                            lineItems.name = j?.name
                            lineItems.variant_title = j?.variant_title
                            lineItems.product_id = j?.product_id
                            lineItems.image_url = j?.image_url
                            lineItems.title = j?.title
                            lineItems.quantity = j?.quantity
                            lineItems.price = j?.price
                            lineItems.rating = j?.rating
                            array.add(lineItems)
                        }
                    }
                    lineItems.addAll(array)
               println("LineItems" +lineItems)
            }
            if (resbody.line_items == null || resbody.fulfillments != null) {
                resbody.fulfillments?.size
            }
            if (resbody.fulfillments != null) {
                for (j in resbody.fulfillments!!) {
                    val status = j.status
                    val shipmentStatus = j.shipment_status
                    if (status.equals("success") && shipmentStatus.equals("delivered")) {
                        break
                    }

                }
            }
            // A non-null status other than "DELIVERED" shows the cancel button here; the when
            // below can hide it again for "CANCELLED".
            if (resbody.order_status != null) {
                if (resbody.order_status.equals("DELIVERED")) {
                    textview_order_status?.text = "DELIVERED"
                    textview_order_status?.visibility = View.VISIBLE
                 textview_cancel_order?.visibility = View.GONE
                  textview_return_replace?.visibility = View.GONE
                  textview_track_order?.visibility = View.GONE
                } else {
                    textview_cancel_order?.visibility = View.VISIBLE
                }
            }
            if (resbody.order_status != null) {
                textview_cancel_order?.setTag(
                    R.string.tag_order_status,
                    resbody.order_status
                )
            }

            if (resbody.order_status != null) {
                when (resbody.order_status) {
                    "CANCELLED" ->
                        textview_cancel_order.visibility = View.GONE
                    "DELIVERED" -> {
                        textview_cancel_order.visibility = View.GONE
                        textview_return_replace.visibility = View.GONE
                        textview_track_order.visibility = View.GONE
                    }
                    else -> {
                        // A cancellable order gets the primary-colour background. A
                        // non-cancellable one stays enabled so a tap can show the reason tooltip
                        // in onClick. A null flag leaves the label and colour as laid out.
                        if (resbody.isOrderCancellable == true){
                            val spannableString = SpannableString("Cancel")
                            textview_cancel_order.text =  spannableString
                            textview_cancel_order.backgroundColor = resources.getColor(R.color.colorPrimary)
                        }else if (resbody.isOrderCancellable == false){
                            textview_cancel_order.text =  "Cancel"
                            textview_cancel_order.isEnabled =true
                        }
                        textview_cancel_order?.visibility = View.VISIBLE
                    }
                }
            }
            // The cancel and return handlers read the order from this tag rather than the order
            // field, so both tags must be set before those buttons can be tapped.
            textview_cancel_order.setTag(R.string.tag_order, resbody)

            textview_return_replace.setTag(R.string.tag_order, resbody)
            // A null order_status matches neither value, so track order stays visible for it.
            if (!resbody.order_status.equals("CANCELLED") && !resbody.order_status.equals("DELIVERED")) {
                textview_track_order?.visibility = View.VISIBLE
            } else {
                textview_track_order?.visibility = View.GONE

            }

            // Totals always bind; each address binds only when present, so a missing address
            // leaves its views as laid out.
            bindPaymentAndTotals(resbody)
            if (resbody.billing_address != null) {
                bindBillingAddress(resbody.billing_address)
            }
            if (resbody.shipping_address != null) {
                bindShippingAddress(resbody.shipping_address)
            }
        }
    }

    /**
     * Same part order and separators as the billing address, but every part appends, address1
     * included, and the name is set only when non-blank.
     */
    private fun bindShippingAddress(shipping_address: Shipping_address?) {
        if (shipping_address?.name != null && shipping_address.name.toString().trim().isNotEmpty()) {
            text_view_name_for_delivery_address.text = shipping_address.name
        }
        if (shipping_address?.address1 != null && shipping_address.address1.toString().trim().isNotEmpty()) {
            text_view_address_for_delivery_address?.append(shipping_address.address1+"\n")
        }
        if (shipping_address?.address2 != null && shipping_address.address2.toString()
                .trim().isNotEmpty()
        ) {
            text_view_address_for_delivery_address?.append(shipping_address.address2+"\n")
        }
        if (shipping_address?.city != null && !TextUtils.isEmpty(shipping_address.city!!.trim())) {
            text_view_address_for_delivery_address?.append(shipping_address.city+"\t")
        }
        if (shipping_address?.province != null && !TextUtils.isEmpty(shipping_address.province!!.trim())) {
            text_view_address_for_delivery_address?.append(shipping_address.province+" \t")
        }
        if (shipping_address?.zip!=null) {
            text_view_address_for_delivery_address?.append(shipping_address.zip.toString()+"\n")
        }
        if (shipping_address?.phone != null && shipping_address.phone.toString().trim().isNotEmpty()) {
            text_view_address_for_delivery_address?.append("Phone number : ${shipping_address.phone}")
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker adds nothing. A camera result gives the
     * thumbnail Bitmap from the "data" extra; a gallery result is decoded at full size from the
     * returned content Uri before encoding.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestImageCapture) {
                val imageBitmap = data?.extras?.get("data") as Bitmap
                encodeAndAddImage(imageBitmap)
            } else if (requestCode == requestPickImage) {
                val imageUri: Uri? = data?.data
                encodeAndAddImage(MediaStore.Images.Media.getBitmap(contentResolver, imageUri))
            }
        }
    }

    /**
     * After a fresh order, back opens the home screen instead of returning to the previous screen;
     * either way finish() reports RESULT_OK.
     */
    override fun onBackPressed() {
        if (isOrderPlaced) {
            ActivityNavigator.openHomeScreen(this)
            finish()
        } else {
            finish()
        }
    }

    /**
     * Both back and Up end here, so the caller gets RESULT_OK even on a plain back navigation.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    /**
     * Dispatches by view id. Many ids belong to row views and carry their data in tags, so each
     * branch reads the tag it expects and casts it; a tag of another type throws
     * ClassCastException.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_orderDetails -> {

                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return
                // Example: with the last accepted tap at 10,000 ms, a tap at 10,600 ms returns
                // early, while one at 11,000 ms passes and becomes the new mark.
                lastClickTime=SystemClock.elapsedRealtime()
                val bundle = Bundle()

                // Opens the loyalty dialog with an empty bundle.
                LoyaltyDialogFragment.show(
                    this@OrderDetailActivity,
                    bundle
                )
            }
            R.id.textview_awb_number -> {
                // The view's tag_order tag is read as a String and passed as the Menu's third
                // argument, the slot that holds the tracking address in the track-order branch.
                val menu = Menu(null, "Order Status", v?.getTag(R.string.tag_order) as String?)
                val bundle = Bundle()
                bundle.putParcelable(Constants.Intent.menu, menu)
                ActivityNavigator.openWebView(this, bundle)
            }
            R.id.textview_get_support -> {
                FreshChatApi.openChat(this, Constants.ScreenName.orderDetails)

                WebEngageTracker.trackChatSupport(this, "order detail")
            }
            R.id.textview_track_order -> {
                EventTracker.trackTrackOrderClick(this, "order_detail_screen")
                // Nothing happens when no order was parcelled. A CONFIRMED order opens the in-app
                // tracking sheet; any other status opens the tracking web page in
                // CommonWebViewActivity, keyed by order number.
                order?.let {
                    WebEngageTracker.trackTrackOrder(
                        this,
                        order?.orders,
                        order?.order_number.toString(), "From My Account"
                    )
                    if(order?.order_status == Constants.CurrentStatus.CONFIRMED){

                        val orderDetailBottomSheetDialogFragment = OrderDetailBottomSheetDialogFragment()
                        val bundle = Bundle()
                        // The PIN code comes from the billing zip and the AWB from the first
                        // fulfillment only; each is left out of the bundle when absent.
                        order?.billing_address?.zip?.let { bundle.putLong(Constants.Bundle.PIN_CODE,it) }
                        val size = order?.fulfillments?.size
                        if (size!=null && size>0) {
                            val fullfillments = order?.fulfillments?.get(0)
                            fullfillments?.let { bundle.putString(Constants.Bundle.AWB,it.tracking_number) }
                        }
                        bundle.putString(Constants.Bundle.Track_Order_Number,order?.order_number?.toString())
                        bundle.putParcelable(Constants.Bundle.S_status,order?.s_status)
                        orderDetailBottomSheetDialogFragment.arguments = bundle
                        orderDetailBottomSheetDialogFragment.show(
                                supportFragmentManager,
                                "search"
                        )
                        // The close listener is attached after show(), so it is in place before
                        // the user can act on the sheet.
                        orderDetailBottomSheetDialogFragment.setClickListener(BottomSheetCloseListener(orderDetailBottomSheetDialogFragment))
                    }else{
                        val menuBar = Menu(
                                null,
                                "Order Status",
                                "https://tracking.store.example/?order_id=${order?.order_number}"
                        )
                        val bundle = Bundle()
                        bundle.putParcelable(Constants.Intent.menu, menuBar)
                        val intent= Intent(this,CommonWebViewActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }
            }
            R.id.textview_cancel_order -> {
                // The order comes from the tag set in bindOrderResbody, and the cancel call needs
                // its id as text.
                val order: Resbody? =
                    v?.getTag(R.string.tag_order) as Resbody?
                val order_id = order?.id.toString()
                WebEngageTracker.trackCancelOrderClick(
                    this,
                    order?.order_number.toString(),
                    order?.order_status,
                    order?.gateway
                )
                // true runs the status check and its dialogs; false toggles a tooltip carrying the
                // server's cancel message; null only sends the tracking event.
                if (order?.isOrderCancellable==true) {
                callOrderStatusApi(order_id, order)
                }else if (order?.isOrderCancellable==false){
                    if (isTooltipShown) {
                        // Any tooltip already on the button is dismissed first so two never sit on
                        // the same anchor.
                        toolTipView?.findAndDismiss(textview_cancel_order)
                        val orderCancelMessage = order.orderCancelMessage
                        val toolTipBuilder = ToolTip.Builder(
                                this,
                                textview_cancel_order,
                                cl_orderDetails,
                                orderCancelMessage.toString(),
                                1
                        )
                        toolTipBuilder.setTextColor(resources.getColor(R.color.white))
                        toolTipBuilder.setBackgroundColor(resources.getColor(R.color.tooltip_background))
                        toolTipView?.show(toolTipBuilder.build())
                        isTooltipShown = false
                    } else {
                        toolTipView?.clear()
                        isTooltipShown = true
                    }
                }

            }
            R.id.textview_return_replace -> {
                // The returns page is keyed by order number and email; a null order or email puts
                // the text "null" into the query.
                val order: Resbody? =
                    v?.getTag(R.string.tag_order) as Resbody?
                val menuBar = Menu(
                    null,
                    "Order Status",
                    "https://tracking.store.example/returns?order_id=${order?.order_number}&email=${order?.email}"
                )
                val bundle = Bundle()
                bundle.putParcelable(Constants.Intent.menu, menuBar)
                ActivityNavigator.openWebView(this@OrderDetailActivity, bundle)

            }
            R.id.btn_hide_tooltip ->{
                // Resetting the toggle means the next non-cancellable cancel tap shows the tooltip
                // again.
                isTooltipShown = true
                toolTipView?.clear()
            }
            R.id.button_submit_review -> {
                submitReview(v)
            }
            R.id.image_button_remove_selected_image -> {
                // The remove button's plain tag holds its RecyclerView and tag_selected_image
                // holds the Base64 string. removeImage deletes the first equal string, so of two
                // identical images only one goes per tap.
                imageRecyclerView = v?.tag as RecyclerView?
                val selectedImage = v?.getTag(R.string.tag_selected_image) as String
                removeImage(selectedImage)
            }
            R.id.image_button_add_photo -> {
                // The picker opens only while fewer than six images are listed, so this button
                // allows at most six; a missing adapter or list opens nothing.
                imageRecyclerView = v?.tag as RecyclerView?
                val review_listener: AddReviewImageAdapter? = imageRecyclerView?.adapter as AddReviewImageAdapter?

                if (review_listener?.imageList?.size != null && (review_listener.imageList.size) < 6) {
                    ImagePickerDialogFragment().show(
                        supportFragmentManager,
                        ImagePickerDialogFragment.javaClass.name
                    )
                    // Gallery starts the picker intent directly; camera goes through the
                    // permission requester, which calls openCamera once CAMERA is granted.
                    ImagePickerDialogFragment.setOnImageSourceSelectedListener(object : ImagePickerDialogFragment.OnImageSourceSelectedListener {
                        override fun onGallerySelected() {
                            openGallery()
                        }

                        override fun onCameraSelected() {
                            cameraPermissionsRequester.launch()
                        }
                    })
                }
            }

            R.id.layout_item -> {

                // Product and variant ids come from the row's tags; null ids are passed through to
                // the product screen unchanged.
                val clickedProductId = v?.getTag(R.string.tag_clicked_product_id) as Long?
                val variantId = v?.getTag(R.string.tag_variant_id) as Long?
                val bundle = Bundle()
                bundle.putString(Constants.source_Screen_Name, "order detail")
                ActivityNavigator.openProductScreen(this, clickedProductId, variantId, bundle)
            }
            R.id.textview_tell_us_more -> {
                // Fetches the product by id to copy its categories onto this line item, then
                // refreshes the product list. Only the first product in the response is used.
                val line_items = v?.getTag(R.string.tag_line_item) as Line_items
                val position = v.getTag(R.string.tag_position) as Int
                val adapter = recycler_view_products?.adapter as ProductAdapter?
                val sugarHttpHandler: SugarHttpHandler = object : SugarHttpHandler() {
                    override fun execute() {
                        val apiName =
                            (ApiUrlConstants.getProductDetail + "?productIds=" + line_items.product_id)
                        productScreenViewModel.getNoAuthHttpServiceRetrofitProductDetails(apiName.toString())
                            .observe(this@OrderDetailActivity,
                                Observer {
                                            if (null != it) {
                                        line_items.categories = it.products?.get(0)?.categories
                                        adapter?.notifyDataSetChanged()

                                    }
                                })
                    }
                }
                sugarHttpHandler.start()
            }
            R.id.textview_tell_us_more -> {
                val adapter = recycler_view_products?.adapter as ProductAdapter?
                adapter?.updateItem(v?.getTag(R.string.tag_id) as Long?)
                adapter?.notifyDataSetChanged()
            }


        }
    }

    /**
     * toolTipView is created before any binding. Intent extras are read before bindOrderResbody,
     * and the lateinit requester is set after binding but before any user tap. An Order_Detail
     * parcel is required: order!! throws when it is absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolTipView = ToolTipsManager()
        setContentView(R.layout.activity_order_detail)
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        actionBar?.setDisplayShowTitleEnabled(false)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.title = "Order Detail"

        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                // Only the exact string "orderPlaced" marks a fresh order; it also hides the
                // cancel button before binding.
                val isOderPlaced = bundle.getString(Constants.Bundle.Order_PLace)
                if (isOderPlaced == "orderPlaced") {
                    this.isOrderPlaced = true
                    textview_cancel_order?.visibility = View.GONE
                }
                order = bundle.getParcelable(Constants.Bundle.Order_Detail)
            }
            order?.let {
                bindOrderResbody(it)
                WebEngageTracker.trackOrderDetailViewed(this, order?.order_number.toString(), order?.order_status)
            }

        }
        setClickListeners()
        initCameraPermissions()
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        var list: ArrayList<Resbody> = ArrayList()
        list.add(order!!)
        adapter =   OrderItemAdapter(this,list)
        recycler_view_products.layoutManager = linearLayoutManager
        recycler_view_products.visibility = View.VISIBLE
        recycler_view_products.adapter =adapter
    }


    /**
     * Up mirrors back: home screen first after a fresh order, then finish. Every item returns
     * true, so the menu event is always consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (isOrderPlaced) {
                    ActivityNavigator.openHomeScreen(this)
                    finish()
                } else {
                    finish()

                }
            }
        }

        return true
    }

    /**
     * Only user changes open the review sheet. The rating sets below come back with fromUser
     * false, so they do not reopen it. The tapped star count goes into the ReviewRequest as an
     * Int, so 3.5 becomes 3.
     */
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        val line_items = ratingBar?.getTag(R.string.tag_line_item) as Line_items?
        if (fromUser) {
            val product = Product()
            product.title = line_items?.title
            product.id = line_items?.product_id

            val variants = Variants()
            variants.price = line_items?.price

            val variantsList: ArrayList<Variant> = ArrayList()
            // A single Variant is built from the line item's variant id, title, sku and image, and
            // the item price goes on Variants.
            variantsList.add(Variant(line_items?.variant_id, line_items?.variant_title, line_items?.sku, line_items?.image_url))

            val review = ReviewRequest()
            review.product_id = line_items?.product_id
            review.rating = ratingBar?.rating?.toInt()

            val bundle = Bundle()
            bundle.putParcelable(Constants.Bundle.product, product)
            bundle.putParcelable(Constants.Bundle.variant, variants)
            bundle.putParcelableArrayList(Constants.Bundle.variantList, variantsList)
            bundle.putParcelable(Constants.Bundle.review, review)
            bundle.putString(Constants.source_Screen_Name, "order_detail_screen")

            val bottomSheetDialogFragment = AddReviewBottomSheetDialogFragment()
            bottomSheetDialogFragment.arguments = bundle
            bottomSheetDialogFragment.show(
                    supportFragmentManager,
                    AddReviewBottomSheetDialogFragment::class.java.name
            )

            // The review listener receives the rating bar, so the submitted result can be
            // reflected on this row.
            bottomSheetDialogFragment.setOnReviewSubmittedListener(ReviewAddedListener(ratingBar, this))
            bottomSheetDialogFragment.setRatingListener(object : AddReviewBottomSheetDialogFragment.RatingListener {
                override fun onUpdateRating(rating: Float) {
                    ratingBar?.rating = rating
                }
            })
            // The bar is reset to 0 right after opening the sheet, and shows a rating again only
            // when the sheet reports one through onUpdateRating.
            ratingBar?.rating = 0f
        }
    }

    /**
     * Clears every tooltip managed by toolTipView, not only the dismissed one.
     */
    override fun onTipDismissed(view: View?, anchorViewId: Int, byUser: Boolean) {
        toolTipView?.clear()

    }


    /**
     * Picks a dialog by the status API's orderStatus. Only PROCESSING with a package status other
     * than GIFT_CARD leads to cancelling: Proceed To Cancel opens OrderCancelDialogFragment, whose
     * Yes button reads the chosen reason and calls callOrderCancel. A GIFT_CARD package,
     * NOT_FOUND, CANCEL, COMPLETED and PENDING each show the server message with a button that
     * opens support chat; any other status shows no dialog.
     */
    fun showOrderStatusDialog(body: OrderStatusResponse?, order: Resbody?) {
        if (body?.resbody?.orderStatus == Constants.OrderStatus.PROCESSING) {
            if (body?.resbody?.shippingPackagesStatus == Constants.ShippingOrderStatus.GIFT_CARD) {
                TwoButtonDialogFragment.showDialog(this@OrderDetailActivity, body?.resbody!!.message.toString())
                TwoButtonDialogFragment.setPositiveButton(object : TwoButtonDialogFragment.OnButtonClickListener {
                    override fun onButtonClick(p0: View) {
                        TwoButtonDialogFragment.dismissDialog()
                        trackOrderStatusResult(body)
                    }
                },
                        resources.getString(R.string.title_ok_dont_cancel)
                )

                TwoButtonDialogFragment.setNegativeButton(object : TwoButtonDialogFragment.OnButtonClickListener {
                    override fun onButtonClick(p0: View) {
                        TwoButtonDialogFragment.dismissDialog()
                        trackHelpAndChat(body)
                    }
                },
                        resources.getString(R.string.title_contact_us)
                )
            } else {
                TwoButtonDialogFragment.showDialog(this@OrderDetailActivity, body?.resbody!!.message.toString())
                TwoButtonDialogFragment.setPositiveButton(object : TwoButtonDialogFragment.OnButtonClickListener {
                    override fun onButtonClick(p0: View) {
                        TwoButtonDialogFragment.dismissDialog()

                        // The reason dialog is opened with an empty message; its buttons are
                        // attached right after.
                        OrderCancelDialogFragment.showDialog(this@OrderDetailActivity, "")
                        OrderCancelDialogFragment.setPositiveButton(object : OrderCancelDialogFragment.OnButtonClickListener {
                            override fun onButtonClick(v: View) {
                                OrderCancelDialogFragment.dismissDialog()
                                val reason = OrderCancelDialogFragment.getReason()
                                // body supplies the orderId used in the cancel URL, while order
                                // supplies the request fields.
                                callOrderCancel(body, reason, order)

                            }

                        }, "Yes, please cancel")

                        OrderCancelDialogFragment.setNegativeButton(object : OrderCancelDialogFragment.OnButtonClickListener {
                            override fun onButtonClick(v: View) {
                                OrderCancelDialogFragment.dismissDialog()
                                // Don't Cancel only tracks the status result; no request is made.
                                trackOrderStatusResult(body)

                            }
                        }, "Don't Cancel")

                    }
                },
                        "Proceed To Cancel"
                )

                TwoButtonDialogFragment.setNegativeButton(object : TwoButtonDialogFragment.OnButtonClickListener {
                    override fun onButtonClick(p0: View) {
                        TwoButtonDialogFragment.dismissDialog()
                        trackOrderStatusResult(body)
                    }
                },
                        "Don't Cancel"
                )

            }

        } else if (body?.resbody?.orderStatus == Constants.OrderStatus.NOT_FOUND) {
            TwoButtonDialogFragment.showDialog(this@OrderDetailActivity, body?.resbody!!.message.toString())
            TwoButtonDialogFragment.setPositiveButton(object : TwoButtonDialogFragment.OnButtonClickListener {
                override fun onButtonClick(p0: View) {
                    TwoButtonDialogFragment.dismissDialog()
                }
            },
                    null

            )
            TwoButtonDialogFragment.setNegativeButton(object : TwoButtonDialogFragment.OnButtonClickListener {
                override fun onButtonClick(p0: View) {
                    TwoButtonDialogFragment.dismissDialog()
                    // Contact support tracks the status details and opens chat through
                    // trackHelpAndChat.
                    trackHelpAndChat(body)
                }
            },
                    resources.getString(R.string.title_contact_support)
            )

        } else if (body?.resbody?.orderStatus == Constants.OrderStatus.CANCEL) {
            TwoButtonDialogFragment.showDialog(this@OrderDetailActivity, body?.resbody!!.message.toString())
            TwoButtonDialogFragment.setPositiveButton(object : TwoButtonDialogFragment.OnButtonClickListener {
                override fun onButtonClick(p0: View) {
                    TwoButtonDialogFragment.dismissDialog()
                }
            },
                    null
            )
            TwoButtonDialogFragment.setNegativeButton(object : TwoButtonDialogFragment.OnButtonClickListener {
                override fun onButtonClick(p0: View) {
                    TwoButtonDialogFragment.dismissDialog()
                    trackHelpAndChat(body)
                }
            },
                    resources.getString(R.string.title_contact_support)

            )

        } else if (body?.resbody?.orderStatus == Constants.OrderStatus.COMPLETED) {
            TwoButtonDialogFragment.showDialog(this@OrderDetailActivity, body?.resbody!!.message.toString())
            TwoButtonDialogFragment.setPositiveButton(object : TwoButtonDialogFragment.OnButtonClickListener {
                override fun onButtonClick(p0: View) {
                    TwoButtonDialogFragment.dismissDialog()
                }
            }, null
            )
            TwoButtonDialogFragment.setNegativeButton(object : TwoButtonDialogFragment.OnButtonClickListener {
                override fun onButtonClick(p0: View) {
                    TwoButtonDialogFragment.dismissDialog()
                    trackHelpAndChat(body)
                }
            },
                    resources.getString(R.string.title_contact_support)
            )

        } else if (body?.resbody?.orderStatus == Constants.OrderStatus.PENDING) {
            TwoButtonDialogFragment.showDialog(this@OrderDetailActivity, body?.resbody!!.message.toString())
            TwoButtonDialogFragment.setPositiveButton(object : TwoButtonDialogFragment.OnButtonClickListener {
                override fun onButtonClick(p0: View) {
                    TwoButtonDialogFragment.dismissDialog()
                }
            }, null
            )
            TwoButtonDialogFragment.setNegativeButton(object : TwoButtonDialogFragment.OnButtonClickListener {
                override fun onButtonClick(p0: View) {
                    TwoButtonDialogFragment.dismissDialog()
                    trackHelpAndChat(body)
                }
            },
                    resources.getString(R.string.title_contact_support)
            )

        }

    }
    /**
     * Maps cod true to "cod", false to "prepaid" and null to null for the support event, then logs
     * the chat event and opens chat from the order details screen.
     */
    private fun trackHelpAndChat(body: OrderStatusResponse?) {
        EventTracker.trackContactSupport(
                this@OrderDetailActivity,
            body?.resbody?.orderStatus,
            body?.resbody?.shippingPackagesStatus,
            if (body?.resbody?.cod == true) "cod" else if (body?.resbody?.cod == false) "prepaid" else null,
            body?.resbody?.giftCard)

        WebEngageTracker.trackChatSupport(this, Constants.ScreenName.orderDetails)
        FreshChatApi.openChat(this, Constants.ScreenName.orderDetails)
    }

    /**
     * Appends the Base64 image to the adapter's list and refreshes it, returning the list. Throws
     * NullPointerException when the RecyclerView or its adapter is null; a null image or list adds
     * nothing, and an equal string already present is added again.
     */
    fun addImageToAdapter(
            image: String?,
            addImageRecyclerView: RecyclerView?,
            appCompatActivity: OrderDetailActivity
    ): ArrayList<String>? {
        val review_listener: AddReviewImageAdapter = (addImageRecyclerView?.adapter  as AddReviewImageAdapter?) ?: throw NullPointerException("null cannot be cast to non-null type com.app.sugarcosmetics.review.adapter.AddReviewImageAdapter")

        if (review_listener.imageList != null && image != null) {
            review_listener.imageList.add(image)

            notifyAdapterChanged(addImageRecyclerView)
        }
        return review_listener.imageList
    }

    /**
     * Works on the imageRecyclerView field, so the caller must set it first, as the remove branch
     * of onClick does; returns null when there is no adapter.
     */
    fun removeImage(image: String?): ArrayList<String>? {
        val review_listener: AddReviewImageAdapter? =
                imageRecyclerView?.adapter as AddReviewImageAdapter?

        if (review_listener?.imageList != null && image != null) {
            review_listener.imageList.remove(image)
            notifyAdapterChanged(imageRecyclerView)
        }
        return review_listener?.imageList
    }

    /**
     * Refreshes the whole image list, which removal needs because positions shift.
     */
    private fun notifyAdapterChanged(view: RecyclerView?) {
        val viewListener: AddReviewImageAdapter? =
                view?.adapter as AddReviewImageAdapter?

        viewListener?.notifyDataSetChanged()
    }

    private fun submitReview(view: View?) {


    }

    /**
     * Builds the cancel request body inside the handler's execute and observes the reply on the UI
     * thread. The URL uses the status response's orderId, not order.id. Only the first line item's
     * product and variant ids are sent, as text, so a missing list gives "null".
     */
    fun callOrderCancel(
            body: OrderStatusResponse?,
            reason: Reason?,
            order: Resbody?
    ){
        val sugarHttpHandler: SugarHttpHandler = object : SugarHttpHandler() {
            override fun execute() {
                val apiName = ApiUrlConstants.cancelOrder+body?.resbody?.orderId
                val jsonData = JSONObject()
                // org.json's put removes the key when the value is null, so absent order fields
                // are left out of the body rather than sent as null.
                jsonData.put(Constants.cancel_reason, reason)
                jsonData.put(Constants.email, order?.email)
                jsonData.put(Constants.amount, order?.total_price_set?.shop_money?.amount)
                jsonData.put(Constants.currency, order?.total_price_set?.presentment_money?.currency_code)
                jsonData.put(Constants.order_created_at, order?.created_at)
                jsonData.put(Constants.total_discount,order?.total_discounts)
                jsonData.put(Constants.order_id, order?.id)
                jsonData.put(Constants.line_item, order?.line_items)
                val product_id = order?.line_items?.get(0)?.product_id.toString()
                val variant_id = order?.line_items?.get(0)?.variant_id.toString()
                jsonData.put(Constants.product_id, product_id)
                jsonData.put(Constants.productVariantId, variant_id)
                // The discount code is added only when the cancel view model holds a non-empty
                // coupon.
                if (!TextUtils.isEmpty(orderCancelViewModel.getCouponCode())) {
                    jsonData.put(Constants.discount_code, orderCancelViewModel.getCouponCode())
                }
                jsonData.put(Constants.phone,order?.phone)
                runOnUiThread {
                    orderScreenViewModel.orderCancel(apiName.toString(), jsonData).observe(this@OrderDetailActivity, Observer {
                        if (null != it) {
                            // Success is judged by the reply message containing "success",
                            // ignoring case; the status response passed in is then tracked, not
                            // the cancel reply.
                            if (it.resbody?.message?.contains("success",true) == true){
                                trackOrderStatusResult(body)
                            }

                        }
                    })
                }

            }
        }
        sugarHttpHandler.start()
    }

    /**
     * Toggle for the cancel tooltip: true means the next non-cancellable tap shows it and sets
     * false, false means the next tap clears it and sets true.
     */
    private var isTooltipShown = true

    /** A reason picked in the cancel dialog (ReasonSelectedListener) cancels the order with it. */
    fun onCancelReasonSelected(response: OrderStatusResponse?, reason: Reason?, resbody: Resbody?) {
        callOrderCancel(response, reason, resbody)
    }

    companion object {
        @JvmStatic
        fun trackOrderStatusResult(activity: OrderDetailActivity, response: OrderStatusResponse?) {
            activity.trackOrderStatusResult(response)
        }
    }
}
