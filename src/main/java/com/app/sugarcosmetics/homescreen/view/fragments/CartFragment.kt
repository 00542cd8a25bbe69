/*
 * Runs the bag screen. onViewCreated wires the three lists, the click targets and the embedded
 * wishlist, then refreshCart starts the cart, last-payment and address requests. Each cart that
 * arrives is bound in a fixed order and kept in the cart and products fields, which the later
 * checkout, payment, promotion and gift steps read. Two ways lead out of the bag:
 * proceedToCheckout checks limits, stock and login before opening the address step, while
 * payFromBag builds a draft order and hands off to cash on delivery, Paytm or Razorpay. Java-side
 * handlers reach back in through the companion's static wrappers and the ViewModel accessors.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.addresscreen.viewmodel.AddedAddressViewModel
import com.app.sugarcosmetics.communication.IFragmentForCommunication
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.common.DataConverter
import com.app.sugarcosmetics.customview.CustomToast
import com.app.sugarcosmetics.customview.CvvDialogFragment
import com.app.sugarcosmetics.customview.DeleteItemsDialog
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.address.GetAddresses
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.addtocart.CartMaxQty
import com.app.sugarcosmetics.entity.addtocart.Discount
import com.app.sugarcosmetics.entity.addtocart.GiftWithProducts
import com.app.sugarcosmetics.entity.addtocart.Invoice
import com.app.sugarcosmetics.entity.addtocart.LoyaltyDetails
import com.app.sugarcosmetics.entity.addtocart.PaymentMode
import com.app.sugarcosmetics.entity.addtocart.PaymentOption
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.RemoveGWPProduct
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.addtocart.UpSell
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.placedorder.CheckSumResponse
import com.app.sugarcosmetics.entity.placedorder.RazorpayDraftOrderResbody
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.removeOOS.RemoveOOS
import com.app.sugarcosmetics.entity.wishlist_v2.WishListGiftCard
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithKit
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithSwatches
import com.app.sugarcosmetics.entity.wishlist_v2.WishListSingleProduct
import com.app.sugarcosmetics.home.AddToCartViewModel
import com.app.sugarcosmetics.home.CartViewModel
import com.app.sugarcosmetics.home.DiscountViewModel
import com.app.sugarcosmetics.home.GiftWithProductsViewModel
import com.app.sugarcosmetics.home.RemoveGwpViewModel
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.homescreen.view.adapter.CartFragmentAdapter
import com.app.sugarcosmetics.homescreen.view.adapter.CartGwpProductAdapter
import com.app.sugarcosmetics.homescreen.view.adapter.UpSellAdapter
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.local_storage.SessionManager
import com.app.sugarcosmetics.mycartscreen.ChooseAddresScreenActivity
import com.app.sugarcosmetics.mycartscreen.OutOfStockRemoveDialogFragment
import com.app.sugarcosmetics.mycartscreen.viewmodel.PincodeViewModel
import com.app.sugarcosmetics.paymentscreen.PaymentGatewayConfig
import com.app.sugarcosmetics.paymentscreen.PaymentViewModel
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.wishlist.WishListViewModel
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.razorpay.BaseRazorpay
import com.travijuu.numberpicker.library.NumberPicker
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import org.json.JSONObject

/**
 * The bag (tab 2 of the home pager). CartExecuteHttpHandler fetches the cart and CartQuantityObserver
 * binds it through the members below; every change (quantity, removal, move to wishlist, coupon,
 * free gift) goes through its own handler and comes back as a full cart in setCartDetails.
 */
class CartFragment : Fragment(), View.OnClickListener, CartFragmentAdapter.ValueChangeListener,
    IFragmentForCommunication {

    /** Set while a cart load runs that already shows its own spinner (the swipe refresh). */
    class LoadingState {
        /**
         * Lives in the companion, so every CartFragment instance shares one flag. In this class
         * only the swipe-refresh listener sets it, and always to true.
         */
        var isLoading: Boolean = false
    }

    /**
     * Static forwarders for Java callers. Each takes the fragment and calls the matching instance
     * member without adding logic of its own.
     */
    companion object {
        val loadingState = LoadingState()

        @JvmStatic
        fun setCartDetails(fragment: CartFragment, response: CartDetailResponse?) =
            fragment.setCartDetails(response)

        @JvmStatic
        fun refreshCart(fragment: CartFragment) = fragment.refreshCart()

        @JvmStatic
        fun getVariantId(fragment: CartFragment, variants: Variants?): String? = fragment.getVariantId(variants)

        @JvmStatic
        fun handleRemovedProduct(fragment: CartFragment, product: Product?) =
            fragment.handleRemovedProduct(product)

        /**
         * Forwards to variantLabel, so it yields null for a placeholder "Default Title" variant.
         */
        @JvmStatic
        fun getCartSource(fragment: CartFragment, variant: Variants?): String? = fragment.variantLabel(variant)

        @JvmStatic
        fun cartViewModel(fragment: CartFragment): CartViewModel = fragment.cartViewModel

        /**
         * payFromBag reads the remembered method through this forwarder. A null here means the
         * pincode check and the method picker come next.
         */
        @JvmStatic
        fun getSelectedPayment(fragment: CartFragment): String? = fragment.selectedPaymentMethod

        @JvmStatic
        fun openAddressScreen(fragment: CartFragment, activity: AppCompatActivity?) = fragment.openAddressScreen(activity)

        @JvmStatic
        fun placeOrderWithChecksum(fragment: CartFragment, response: CheckSumResponse, address: Address) =
            fragment.placeOrderWithChecksum(response, address)
    }

    /**
     * Every ViewModel is scoped to this fragment and built lazily, so the first access must happen
     * while the fragment is attached. Handlers given this fragment all reach the same instances.
     */
    val cartViewModel: CartViewModel by lazy { ViewModelProvider(this).get(CartViewModel::class.java) }
    val addToCartViewModel: ProductScreenViewModel by lazy { ViewModelProvider(this).get(ProductScreenViewModel::class.java) }
    val gwpViewModel: GiftWithProductsViewModel by lazy { ViewModelProvider(this).get(GiftWithProductsViewModel::class.java) }
    val wishListViewModel: WishListViewModel by lazy { ViewModelProvider(this).get(WishListViewModel::class.java) }
    private val cartUpdateViewModel: AddToCartViewModel by lazy { ViewModelProvider(this).get(AddToCartViewModel::class.java) }
    private val removeGwpViewModel: RemoveGwpViewModel by lazy { ViewModelProvider(this).get(RemoveGwpViewModel::class.java) }
    private val discountViewModel: DiscountViewModel by lazy { ViewModelProvider(this).get(DiscountViewModel::class.java) }
    private val addressViewModel: AddedAddressViewModel by lazy { ViewModelProvider(this).get(AddedAddressViewModel::class.java) }
    val pincodeViewModel: PincodeViewModel by lazy { ViewModelProvider(this).get(PincodeViewModel::class.java) }

    /**
     * cartViewModel, cartItemViewModel and getRemoveCartViewModel all return the one
     * CartViewModel, so the fetch, item and removal requests share it.
     */
    fun cartViewModel(): CartViewModel = cartViewModel
    fun cartItemViewModel(): CartViewModel = cartViewModel
    fun getRemoveCartViewModel(): CartViewModel = cartViewModel
    fun getUpdateCartViewModel(): AddToCartViewModel = cartUpdateViewModel
    /**
     * Returns the removal ViewModel, RemoveGwpViewModel. It is a separate instance from the
     * gwpViewModel property, which holds the GiftWithProductsViewModel.
     */
    fun gwpViewModel(): RemoveGwpViewModel = removeGwpViewModel
    fun couponViewModel(): DiscountViewModel = discountViewModel
    fun addressViewModel(): AddedAddressViewModel = addressViewModel
    /**
     * Returns the same PaymentViewModel instance that lastPaymentViewModel holds.
     */
    fun orderViewModel(): PaymentViewModel = lastPaymentViewModel

    /**
     * Sent as the source screen name to the login, product and address screens.
     */
    var screenName: String = "cart screen"
    var sourceAction: String? = null

    /**
     * The last cart bound, null until the first one arrives. payFromBag, placeOrder, the gift
     * picker, the promotions page and the address step all read it, and every bind replaces it
     * whole.
     */
    private var cart: Cart? = null
    /**
     * The same list object as cart.products, because setProducts stores resbody.products. Removing
     * from it therefore also shrinks the cart's list, while the adapter works on its own copy.
     */
    private var products: ArrayList<Product>? = null
    /**
     * Stored on each bind. The limit that checkout enforces is read from the checkout button's tag
     * instead.
     */
    private var cartMaxQty: CartMaxQty? = null
    private var paymentMode: PaymentMode? = null
    /**
     * Rebuilt on every bind by applyCartMaxQty, and null before the first cart arrives.
     */
    private var cartAdapter: CartFragmentAdapter? = null
    /**
     * Built once per view in onViewCreated and fed new lists through submitList.
     */
    private var gwpAdapter: CartGwpProductAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cart, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cart rows run vertically, and the upsell strip below them scrolls sideways.
        view.findViewById<RecyclerView>(R.id.recycler_view_variants).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.recycler_view_upsell).layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        // Needs the host to be an AppCompatActivity, because the cast throws otherwise.
        gwpAdapter = CartGwpProductAdapter(activity as AppCompatActivity).also { it.setCartFragment(this) }
        view.findViewById<RecyclerView>(R.id.recycler_view_gwp).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.recycler_view_gwp).adapter = gwpAdapter
        // Raised before refreshCart starts its requests, so the flag is already set when they run.
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_cart).setOnRefreshListener {
            loadingState.isLoading = true
            refreshCart()
        }
        view.findViewById<View>(R.id.button_checkout).setOnClickListener(this)
        view.findViewById<View>(R.id.button_apply_coupon).setOnClickListener(this)
        view.findViewById<View>(R.id.textview_view_all_coupons).setOnClickListener(this)
        view.findViewById<View>(R.id.text_remove_coupon).setOnClickListener(this)
        view.findViewById<View>(R.id.text_pick_gift).setOnClickListener(this)
        view.findViewById<View>(R.id.button_shop_now).setOnClickListener(this)
        view.findViewById<View>(R.id.button_pay).setOnClickListener(this)
        view.findViewById<View>(R.id.text_change_address).setOnClickListener(this)
        view.findViewById<View>(R.id.text_use_current_location).setOnClickListener(this)
        // After a recreation the child FragmentManager restores the wishlist fragment by itself.
        // Adding one only when the container is empty keeps a second copy out.
        if (childFragmentManager.findFragmentById(R.id.layout_wishlist_container) == null) {
            childFragmentManager.beginTransaction().replace(R.id.layout_wishlist_container, WishListFragment()).commit()
        }
        // The bag's first load happens here, once the view exists, because refreshCart returns
        // early without a view.
        refreshCart()
    }

    /**
     * Fetches the whole cart again; CartQuantityObserver binds it. A customer's last payment method is fetched with it,
     * and the address the bag delivers to: the default one (DefaultAddressHttpHandler) until another is chosen.
     */
    override fun refreshCart() {
        // Handlers can call back after the view is gone, and setCartDetails calls this too.
        // Without a view, no request starts.
        if (view == null) return
        CartExecuteHttpHandler(this, requireActivity()).start()
        // A guest has no customer id, so only the cart is fetched, with no last payment and no
        // address. For a customer, the id travels in a Ref holder, and the second Ref starts with
        // a null element.
        SessionManager.getCustomerId(requireContext())?.let { customerId ->
            UpdateLastPaymentHandler(this, Ref.ObjectRef<String>().apply { element = customerId }, Ref.ObjectRef()).start()
            // An address already saved in the session is shown as it is. The default address is
            // fetched only when there is none.
            if (SessionHelper.getSelectedAddress(requireContext()) == null) DefaultAddressHttpHandler(this, customerId).start()
            else updateDefaultAddressView(activity as AppCompatActivity)
        }
    }

    // The payment method offered first in the bag: the customer's last one (UpdateLastPaymentHandler, LastPaymentObserver)

    val lastPaymentViewModel: PaymentViewModel by lazy { ViewModelProvider(this).get(PaymentViewModel::class.java) }

    /**
     * Written only through setLastPaymentMethod. A null sends payFromBag to the pincode check,
     * "AVAILABLE" sends it to the CVV prompt, and any other value goes straight to placeOrder.
     */
    var selectedPaymentMethod: String? = null
        private set

    /**
     * The bank, wallet, UPI app or saved card behind the last payment. startRazorpayPayment and
     * the CVV prompt read it.
     */
    var childrensForMethods: ChildrensForMethods? = null
        private set

    /** CRED pays through its app, so it is offered only where the app is installed. */
    val isCredPayAllowed: Boolean
        get() = BaseRazorpay.isCredAppInstalled(requireContext())

    fun setLastPaymentMethod(method: String?) {
        selectedPaymentMethod = method
    }

    fun setLastPaymentChildren(children: ChildrensForMethods?) {
        childrensForMethods = children
    }

    /** "Pay via" the bank, wallet, UPI app or card the last payment used, else its method. */
    fun showLastPayment(details: LastPaymentDetails?) {
        // The label is the first non-null of bank title, wallet key and app name, then the card:
        // network "NET" with last4 "1234" gives "NET **** 1234", and no network gives " ****
        // 1234". Without any of these the method name is shown, or empty text when details is
        // null.
        val option = details?.childrensForMethods
        val used = option?.bankTitle ?: option?.walletKey ?: option?.appName
            ?: option?.last4?.let { (option.network ?: "") + " **** " + it }
        requireView().findViewById<TextView>(R.id.text_view_method).text =
            getString(R.string.title_pay_via, used ?: details?.method.orEmpty())
        // The icon is shown whichever label was chosen, even an empty one.
        requireView().findViewById<ImageView>(R.id.image_view_lastPayment).visibility = View.VISIBLE
    }

    // Paying from the bag: the address panel ("Change", the current location) and the pay button

    /** Set from the CVV prompt of a saved card (CvvPaymentListener) before the order is placed. */
    var cvv: String? = null

    /** The address the bag delivers to, saved in the session (the default one, or the one chosen). */
    fun updateDefaultAddressView(appCompatActivity: AppCompatActivity?) {
        // Returns without a change when the view is gone or no activity is given.
        val panel = view?.findViewById<View>(R.id.address_view_details) ?: return
        val address = SessionHelper.getSelectedAddress(appCompatActivity ?: return)
        // Blank or missing parts are dropped before joining, so an address without a city reads as
        // name, street and zip separated by commas.
        panel.findViewById<TextView>(R.id.textview_default_address).text =
            listOfNotNull(address?.first_name, address?.address1, address?.city, address?.zip).filter { it.isNotBlank() }.joinToString(", ")
        // With no session address, the panel hides rather than showing empty text.
        panel.visibility = if (address == null) View.GONE else View.VISIBLE
    }

    /** After the address chooser: the chosen address is shown; with none chosen or saved, the current location gives one. */
    fun openAddressScreen(appCompatActivity: AppCompatActivity?) {
        // No chooser opens here. Otherwise the current-location screen starts for a result, and
        // onActivityResult saves the address it returns.
        if (SessionHelper.getSelectedAddress(requireContext()) != null) updateDefaultAddressView(appCompatActivity)
        else Navigator.openCurrentLocationFromFragment(this, Constants.RequestCode.requestCode, null)
    }

    /**
     * Nothing to pay, or the customer's last method, pays at once (a saved card asks for its CVV first); with no
     * method the pincode is checked and the payment methods open (PincodeVerifyHandler).
     */
    private fun payFromBag() {
        val appCompatActivity = activity as AppCompatActivity
        // A guest is sent to login for a result with the source screen name, and nothing is paid.
        if (SessionHelper.getSession(appCompatActivity) == null) {
            Navigator.openOtpForResult(appCompatActivity, Constants.RequestCode.loginScreenRequestCode,
                Bundle().apply { putString(Constants.Source_Screen_Name, screenName) })
            return
        }
        // Without a delivery address the flow stops at openAddressScreen, and payment waits for
        // the next tap.
        val address = SessionHelper.getSelectedAddress(appCompatActivity) ?: return openAddressScreen(appCompatActivity)
        val method = getSelectedPayment(this)
        when {
            // This branch is checked first, so a zero total places a free order whatever the
            // method, even none. "0" and "0.00" both parse to 0.0, while a non-numeric total falls
            // through to the method checks.
            cart?.invoice?.total?.toDoubleOrNull() == 0.0 -> placeOrder(method, cart, address)
            // The zip is trimmed and parsed as a Long, and a missing or non-numeric zip passes
            // null.
            method == null -> PincodeVerifyHandler(this, address.zip?.trim()?.toLongOrNull(), address, cart).start()
            method == "AVAILABLE" -> {
                // Both listeners go on the dialog's static hooks before it shows. The continue
                // listener holds the cart and the address so it can place the order once the CVV
                // is entered.
                CvvDialogFragment.setContinueListener(CvvPaymentListener(this, cart, Ref.ObjectRef<Address>().apply { element = address }))
                CvvDialogFragment.setCloseListener(CvvConfirmListener())
                CvvDialogFragment.show3(appCompatActivity, childrensForMethods)
            }
            else -> placeOrder(method, cart, address)
        }
    }

    /** A draft order for the bag: free when nothing is to be paid, else cash on delivery, Paytm or Razorpay by method. */
    fun placeOrder(method: String?, cart: Cart?, address: Address?) {
        // If either the cart or the address is missing, no order is placed and no message is
        // shown.
        if (cart == null || address == null) return
        val total = cart.invoice?.total
        // Builds the draft order that the branches differ on. Tags take the session email, the
        // email field takes the address phone, and the one address serves as both shipping and
        // billing.
        fun order(status: String, gateway: String, discountCode: String?) = DraftOrder(
            tags = SessionHelper.getInstance(requireContext())?.email, financial_status = status, gateway = gateway,
            total_price = total, discount_code = discountCode, email = address.phone.toString(),
            shipping_address = address, billing_address = address
        )
        // Branches are tried in order: zero total, then COD, then "PAYTM". Every other method
        // (bank, wallet, UPI, CRED_PAY or saved card) goes to Razorpay. From payFromBag, a null
        // method only arrives with a zero total, which the first branch takes.
        when {
            // The free order carries the cart's payment-mode offerId as its discount code.
            total?.toDoubleOrNull() == 0.0 -> FreeDraftOrderHttpHandler(this,
                order(Constants.PaymentType.FREE, Constants.PaymentType.paymentGateWay, cart.payment_mode?.data?.offerId)).start()
            // This handler is configured through properties, so fragment and draftOrder must be
            // set before start.
            method == Constants.PaymentType.COD -> CodDraftOrderHttpHandler().apply {
                fragment = this@CartFragment
                draftOrder = order(Constants.PaymentType.COD, Constants.PaymentType.paymentGateWay, "")
            }.start()
            method == "PAYTM" -> PaytmDraftOrderHandler(this,
                order(Constants.PaymentType.PREPAID, Constants.PaymentType.paymentGateWay, ""), address).start()
            else -> DraftOrderHttpHandler(this,
                order(Constants.PaymentType.PREPAID, Constants.PaymentGateWay.razorpay, ""), cart, method.toString(), address).start()
        }
    }

    /** The Razorpay checkout of the draft order, with the bank, wallet, UPI app or saved card (and CVV) of the method. */
    fun startRazorpayPayment(resbody: RazorpayDraftOrderResbody?, cart: Cart, method: String, address: Address) {
        val appCompatActivity = activity as AppCompatActivity
        val options = JSONObject()
        // Razorpay takes the amount in paise: a total of "499.5" becomes 49950 and is sent as the
        // string "49950".
        options.put("currency", "INR")
        options.put("amount", resbody?.invoice?.total?.toDouble()?.times(100)?.roundToInt().toString())
        options.put("order_id", resbody?.orderId)
        options.put("email", SessionHelper.getInstance(appCompatActivity)?.email)
        options.put("contact", address.phone)
        // put returns the same JSONObject, so each branch chains its method-specific keys. The
        // saved-card branch needs cvv already set by the CVV prompt.
        when (method) {
            "NET BANKING", "PREFERRED_NET_BANKING" -> options.put("method", "netbanking").put("bank", childrensForMethods?.bankKey)
            "WALLET", "PREFERRED_WALLET" -> options.put("method", "wallet").put("wallet", childrensForMethods?.walletKey)
            "CRED_PAY" -> options.put("method", "app").put("provider", "cred").put("app_present", true)
            "AVAILABLE" -> options.put("method", "card").put("customer_id", resbody?.razorpay_customer_id)
                .put("token", childrensForMethods?.token).put("card[cvv]", cvv)
            else -> options.put("method", "upi").put("_[flow]", "intent").put("upi_app_package_name", childrensForMethods?.packageName)
        }
        val bundle = Bundle()
        // The options are serialized with Gson into the bundle, and the payment screen opens for a
        // result under Constants.RazorPay.requestCode.
        bundle.putString(Constants.Bundle.payload, Gson().toJson(options))
        bundle.putString(Constants.Bundle.Customer_Id, resbody?.razorpay_customer_id)
        Navigator.openRazorpayPayment(appCompatActivity, bundle, method, Constants.RazorPay.requestCode)
    }

    /** The Paytm transaction for the draft order's checksum; a completed one is verified (VerifyChecksumHandler). */
    fun placeOrderWithChecksum(response: CheckSumResponse, address: Address) {
        val appCompatActivity = activity as AppCompatActivity
        // Without a transaction id, no transaction starts and nothing is shown.
        val orderId = response.resbody?.transaction_id ?: return
        val constants = PaymentGatewayConfig.INSTANCE.paytmObject
        val service = PaymentGatewayConfig.INSTANCE.paymentPGService
        // The transaction id serves as ORDER_ID and is also appended to the configured callback
        // url. The amount is the invoice total as text.
        service.initialize(PaytmOrder(hashMapOf(
            "MID" to constants.mid.toString(), "ORDER_ID" to orderId, "CUST_ID" to SessionHelper.getUserId(appCompatActivity).toString(),
            "CHANNEL_ID" to "WAP", "TXN_AMOUNT" to response.resbody?.invoice?.total.toString(), "WEBSITE" to constants.website.toString(),
            "CALLBACK_URL" to constants.callbackUrl + orderId, "CHECKSUMHASH" to response.resbody?.checksum.toString(),
            "MOBILE_NO" to address.phone.toString(), "EMAIL" to SessionHelper.getInstance(appCompatActivity)?.email.toString(),
            "INDUSTRY_TYPE_ID" to constants.industryTypeId.toString()
        )), null)
        // Every failure or cancel callback only shows a toast and leaves the bag as it is.
        service.startPaymentTransaction(appCompatActivity, true, true, object : PaytmPaymentTransactionCallback {
            override fun onBackPressedCancelTransaction() = CustomToast(appCompatActivity).show(getString(R.string.title_transaction_failed))
            override fun clientAuthenticationFailed(inErrorMessage: String) = CustomToast(appCompatActivity).show(inErrorMessage)
            override fun networkNotAvailable() = CustomToast(appCompatActivity).show(getString(R.string.title_network_not_available))
            override fun onErrorLoadingWebPage(errorCode: Int, inErrorMessage: String, inFailingUrl: String) = CustomToast(appCompatActivity).show(inErrorMessage)
            override fun onTransactionCancel(inErrorMessage: String, inResponse: Bundle) = CustomToast(appCompatActivity).show(inErrorMessage)
            override fun someUIErrorOccurred(inErrorMessage: String) = CustomToast(appCompatActivity).show(inErrorMessage)
            override fun onTransactionResponse(inResponse: Bundle) {
                val paytmResponse = DataConverter.instance.toPaytmResponse(inResponse)
                // Only the success response code goes on to checksum verification. Any other code
                // shows the generic error.
                if (paytmResponse.RESPCODE == Constants.PaymentType.responseSuccess) VerifyChecksumHandler(this@CartFragment, paytmResponse).start()
                else CustomToast(appCompatActivity).show(getString(R.string.title_something_went_wrong))
            }
        })
    }

    /** Binds a cart that came back from a change (quantity, removal, coupon, gift). */
    fun setCartDetails(response: CartDetailResponse?) {
        // Handlers can return after the view is destroyed, and then nothing binds.
        if (view == null) return
        val resbody = response?.resbody
        // A missing body or an empty product list is not bound. The whole cart is fetched again
        // instead, for example after the last item is removed.
        if (resbody == null || resbody.products.isNullOrEmpty()) {
            refreshCart()
            return
        }
        // Order matters here: bindCartSummary stores cart before setGwpProducts reads
        // cart.offers.gwp and before updateCartBadge reads cart.bag_quantity.
        setUpsellItems(resbody.offers?.upsell)
        bindCartSummary(resbody)
        // The adapter gets a copy of the products, while the products field keeps the response's
        // own list.
        applyCartMaxQty(buildCartList(resbody), resbody.cartMaxQty)
        setProducts(resbody.products)
        showProducts(extractProducts(resbody))
        bindInvoice(resbody.invoice)
        bindPaymentMode(resbody.payment_mode)
        setGwpProducts(resbody.gwp_products)
        setBagQuantity(resbody.bag_quantity)
        bindCartHeader(resbody)
        setCartMessage(resbody.cartMessageText)
        updateCartBadge(activity as AppCompatActivity)
    }

    /**
     * These are aliases of setCartDetails for callers that use these names.
     */
    fun updateCartUi(response: CartDetailResponse?) = setCartDetails(response)

    fun bindCartDetail(response: CartDetailResponse?) = setCartDetails(response)

    fun bindCartSummary(resbody: Cart?) {
        // Stores the cart and hides the empty-state layout. setCartDetails calls it only for a
        // cart that has products.
        cart = resbody
        requireView().findViewById<LinearLayout>(R.id.layout_empty_state).visibility = View.GONE
    }

    fun bindCartHeader(resbody: Cart?) {
        // bag_quantity counts only when it is a Number and is truncated to an Int: 3.0 shows 3,
        // while a null or a string shows 0.
        requireView().findViewById<TextView>(R.id.textview_bag_count).text =
            getString(R.string.title_bag_items) + ": " + ((resbody?.bag_quantity as? Number)?.toInt() ?: 0)
    }

    /**
     * Returns a new list, so changes in the adapter leave products untouched. A null cart or list
     * gives an empty one.
     */
    fun buildCartList(resbody: Cart?): ArrayList<Product> = ArrayList(resbody?.products ?: arrayListOf())

    /**
     * Makes no copy and returns the response's own list.
     */
    fun extractProducts(resbody: Cart?): ArrayList<Product>? = resbody?.products

    /** A new adapter per cart, since the per-item limit is fixed when the adapter is built. */
    fun applyCartMaxQty(cartList: ArrayList<Product>, maxQty: CartMaxQty?) {
        cartMaxQty = maxQty
        cartAdapter = CartFragmentAdapter(activity as HomeScreenActivity, maxQty, cartList).also {
            it.setCartFragment(this)
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view_variants).adapter = cartAdapter
    }

    fun setCartItems(items: ArrayList<Product>?) {
        // Before the first bind cartAdapter is null, and this does nothing.
        cartAdapter?.updateProducts(items)
    }

    fun setProducts(items: ArrayList<Product>?) {
        products = items
    }

    fun showProducts(items: ArrayList<Product>?) {
        // Null or empty hides the list, though setCartDetails never gets here with an empty one.
        requireView().findViewById<RecyclerView>(R.id.recycler_view_variants).visibility =
            if (items.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setUpsellItems(upsell: ArrayList<UpSell>?) {
        // Creates a new UpSellAdapter on every bind with this fragment as its click target. A null
        // offer list is passed on as it is.
        requireView().findViewById<RecyclerView>(R.id.recycler_view_upsell).adapter =
            UpSellAdapter(upsell, activity as AppCompatActivity, this)
    }

    /**
     * The value is turned into text for Glide, and showDefaultPayment hides the banner again.
     */
    fun showRazorpayOffers(imageUrl: Any?) {
        val offer = requireView().findViewById<ImageView>(R.id.image_view_razorpay_offer)
        offer.visibility = View.VISIBLE
        Glide.with(this).load(imageUrl?.toString()).into(offer)
    }

    fun showDefaultPayment() {
        requireView().findViewById<ImageView>(R.id.image_view_razorpay_offer).visibility = View.GONE
    }

    fun bindPaymentMode(mode: PaymentMode?) {
        paymentMode = mode
    }

    fun bindInvoice(invoice: Invoice?) {
        val root = requireView()
        // Each amount is shown as the server sent it, through rupees. The discount gets a prefix,
        // so 100 reads "- Rs. 100".
        root.findViewById<TextView>(R.id.textview_subtotal).text = rupees(invoice?.subtotal)
        root.findViewById<TextView>(R.id.textview_discount).text = "- " + rupees(invoice?.discount_price)
        root.findViewById<TextView>(R.id.textview_shipping).text = rupees(invoice?.shipping)
        root.findViewById<TextView>(R.id.textview_total).text = rupees(invoice?.total)
        val code = invoice?.discount_code?.toString()
        // A null or blank code shows the entry field. Otherwise the applied panel shows, and the
        // remove link keeps the code in its tag for onClick.
        if (code.isNullOrBlank()) {
            root.findViewById<View>(R.id.layout_applied_coupon).visibility = View.GONE
            root.findViewById<View>(R.id.layout_coupon_entry).visibility = View.VISIBLE
        } else {
            root.findViewById<TextView>(R.id.textview_applied_coupon).text = code + " " + getString(R.string.title_coupon_applied)
            root.findViewById<View>(R.id.text_remove_coupon).setTag(R.string.tag_coupon_code, code)
            root.findViewById<View>(R.id.layout_applied_coupon).visibility = View.VISIBLE
            root.findViewById<View>(R.id.layout_coupon_entry).visibility = View.GONE
        }
    }

    /**
     * Applies no formatting or rounding: 499 gives "Rs. 499", 499.5 gives "Rs. 499.5" and null
     * gives "Rs. 0".
     */
    private fun rupees(value: Any?): String = "Rs. " + (value?.toString() ?: "0")

    /** The free gifts already in the bag, and the offer to pick one while none is. */
    fun setGwpProducts(gwpProducts: ArrayList<Product>?) {
        gwpAdapter?.submitList(gwpProducts)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_gwp).visibility =
            if (gwpProducts.isNullOrEmpty()) View.GONE else View.VISIBLE
        // cart must already hold this bind's cart, which is why setCartDetails calls
        // bindCartSummary first.
        val choices = cart?.offers?.gwp
        // The pick-gift link shows only when no gift is in the bag and at least one is offered. No
        // gifts with two offers shows it, and one gift in the bag hides it.
        requireView().findViewById<View>(R.id.text_pick_gift).visibility =
            if (gwpProducts.isNullOrEmpty() && !choices.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Only a HomeScreenActivity host receives the count, which is posted as text, or as null when
     * the quantity is null.
     */
    fun setBagQuantity(bagQuantity: Any?) {
        (activity as? HomeScreenActivity)?.bagQuantity()?.value = bagQuantity?.toString()
    }

    fun setCartMessage(message: Any?) {
        val text = requireView().findViewById<TextView>(R.id.textview_cart_message)
        // A null or blank message hides the view, and any other value is shown as its text.
        text.text = message?.toString()
        text.visibility = if (message == null || message.toString().isBlank()) View.GONE else View.VISIBLE
    }

    // Kept on the cart the bag hands on: the promotions page sends the gift cards' price, the
    // payment step (cart extra) reads cash on delivery and the loyalty dialog the reward.
    fun setGiftCardPrice(price: Int?) {
        // Writes into the bound cart. Before the first bind cart is null and nothing is kept, and
        // the next bind replaces cart, so the value lasts only until then.
        cart?.giftCardPrice = price
    }

    fun setPaymentOptions(options: PaymentOption?) {
        // Replaces cart with a copy that holds the options. Like bindLoyalty, this is lost on the
        // next bind.
        cart = cart?.copy(paymentOption = options)
    }

    fun bindLoyalty(loyalty: LoyaltyDetails?) {
        cart = cart?.copy(loyalty_details = loyalty)
    }

    fun refreshTotals() {
        // Only shows the invoice block, since bindInvoice fills in the amounts.
        requireView().findViewById<View>(R.id.layout_invoice).visibility = View.VISIBLE
    }

    /**
     * Reads the stored cart, so it shows the last bound count. A host other than
     * HomeScreenActivity gets nothing.
     */
    fun updateCartBadge(activity: AppCompatActivity?) {
        (activity as? HomeScreenActivity)?.bagQuantity()?.value = cart?.bag_quantity?.toString()
    }

    fun hideLoader() = dismissProgress()

    fun dismissProgress() {
        // The safe call lets this run after the view is gone, with no effect.
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
    }

    /**
     * The product is not used here, and the whole cart is fetched again.
     */
    fun onProductAddedToCart(product: Product) {
        refreshCart()
    }

    fun onMoveToWishListSuccess() {
        refreshCart()
    }

    fun handleRemovedProduct(product: Product?) {
        // Removes the first equal element from products, which is also cart.products. The
        // adapter's copy and the screen change only on the next bind.
        products?.remove(product)
    }

    fun showProductRemoved(product: Product?) = handleRemovedProduct(product)

    fun removeOutOfStockItems(removed: ArrayList<Product>) {
        // Uses the same shared list, and the out-of-stock dialog closes after the removal.
        products?.removeAll(removed)
        OutOfStockRemoveDialogFragment.dismissDialog()
    }

    /**
     * A null variant or id gives null, and otherwise the id is returned as text.
     */
    fun getVariantId(variants: Variants?): String? = variants?.id?.toString()

    /** The variant's title for tracking, except the placeholder title of single-variant products. */
    fun variantLabel(variants: Variants?): String? {
        val title = variants?.title
        // Any title that contains the text counts as the placeholder, not only an exact match.
        return if (title == null || title.contains("Default Title")) null else title
    }

    // Removal by product type (the delete dialog's confirm, ProductClickListener)

    fun openSingleProduct(singleProduct: SingleProduct, product: Product) =
        RemoveSingleProductHandler(this, singleProduct, product).start()

    /**
     * Each wrapper starts the removal handler of its own type, and the Product goes along to that
     * handler.
     */
    fun openSwatchesProduct(swatches: ProductWithSwatches, product: Product) =
        RemoveSwatchesHandler(this, swatches, product).start()

    fun openKitProduct(kit: ProductWithKit, product: Product) =
        RemoveProductWithKitHandler(this, kit, product).start()

    fun openGiftCardProduct(card: ProductWithGiftCard, product: Product) =
        RemoveGiftCardHandler(this, card, product).start()

    /** Moves one product to the wishlist (the confirm of the wishlist prompt, ProductTagClickListener). */
    fun handleClickedProduct(product: Product?) {
        // A single product goes through the same per-type path as a list.
        product?.let { moveToWishList(arrayListOf(it)) }
    }

    /** Moves each product to the wishlist with the request of its type. */
    fun moveToWishList(items: ArrayList<Product>) {
        for (product in items) {
            // Only the first variant is sent. A product with a null variant list is skipped, and
            // the remaining products still go.
            val variant = product.variants?.get(0) ?: continue
            // Sends one request per product, chosen by sugar_type, and an unknown or null type
            // goes as a single product. Kits carry their kit options, gift cards their gift-card
            // options, and each request sends the quantity held in the bag.
            when (product.sugar_type) {
                SugarTypeMapper.ProductTypeResolver.swatchesType() -> WishListSwatchesHandler(
                    this, WishListProductWithSwatches(ProductWithSwatches(product_id = product.id, variant_id = variant.id, quantity = product.quantity, sugar_product_type = product.sugar_type)),
                    product, variant
                ).start()
                SugarTypeMapper.ProductTypeResolver.kitType() -> WishListKitHandler(
                    this, WishListProductWithKit(ProductWithKit(product_id = product.id, variant_id = variant.id, quantity = product.quantity, sugar_product_type = product.sugar_type, product_option = product.product_options_kit)),
                    product
                ).start()
                SugarTypeMapper.ProductTypeResolver.giftCardType() -> WishListGiftCardHandler(
                    this, WishListGiftCard(ProductWithGiftCard(product_id = product.id, variant_id = variant.id, quantity = product.quantity, sugar_product_type = product.sugar_type, product_options = product.product_options_giftcard)),
                    product, variant
                ).start()
                else -> WishListSingleHandler(
                    this, WishListSingleProduct(SingleProduct(product_id = product.id, variant_id = variant.id, quantity = product.quantity, sugar_product_type = product.sugar_type)),
                    product, variant
                ).start()
            }
        }
    }

    /** A quantity picked on the quantity sheet (PromoCodeDialogCallback). */
    fun applyPromoCode(product: Product?, quantity: String) {
        // The sheet's text is parsed as an Int and sent as the item's new quantity.
        product?.let { updateQuantity(it, quantity.toInt()) }
    }

    /**
     * The quantity is absolute, not a change: picking 2 on an item of 5 sends 2. The request type
     * follows sugar_type as in moveToWishList and always uses the first variant's id.
     */
    private fun updateQuantity(product: Product, quantity: Int) {
        val variantId = product.variants?.get(0)?.id
        when (product.sugar_type) {
            SugarTypeMapper.ProductTypeResolver.swatchesType() ->
                UpdateSwatchesHandler(this, ProductWithSwatches(product_id = product.id, variant_id = variantId, quantity = quantity, sugar_product_type = product.sugar_type)).start()
            SugarTypeMapper.ProductTypeResolver.kitType() ->
                UpdateKitHandler(this, ProductWithKit(product_id = product.id, variant_id = variantId, quantity = quantity, sugar_product_type = product.sugar_type, product_option = product.product_options_kit)).start()
            SugarTypeMapper.ProductTypeResolver.giftCardType() ->
                UpdateGiftCardHandler(this, ProductWithGiftCard(product_id = product.id, variant_id = variantId, quantity = quantity, sugar_product_type = product.sugar_type, product_options = product.product_options_giftcard)).start()
            else ->
                UpdateSingleProductHttpHandler(this, SingleProduct(product_id = product.id, variant_id = variantId, quantity = quantity, sugar_product_type = product.sugar_type)).start()
        }
    }

    /** A row's number picker changed; 0 asks before removing the item. */
    override fun onItemClick(value: Int, view: NumberPicker) {
        // The picker carries its product in a tag, and without one the change is ignored.
        val product = view.getTag(R.string.tag_clicked_product) as? Product ?: return
        // A 0 never goes to the server directly. The remove dialog asks first, with a
        // CartRefreshListener on cancel and close.
        if (value == 0) {
            DeleteItemsDialog.setOk(ProductClickListener(view, this), getString(R.string.title_remove))
            DeleteItemsDialog.setCancel(CartRefreshListener(this), getString(R.string.title_cancel))
            DeleteItemsDialog.setClose(CartRefreshListener(this))
            DeleteItemsDialog.showDialog(activity as AppCompatActivity, getString(R.string.title_remove_item))
        } else if (value != product.quantity) {
            // A value equal to the current quantity sends nothing.
            updateQuantity(product, value)
        }
    }

    fun addGiftProduct(gift: GiftWithProducts) = GwpHandler(this, gift).start()

    fun removeGwpProduct(product: Product, removeProduct: RemoveGWPProduct) =
        RemoveGWPProductHandler(this, removeProduct).start()

    private fun showGiftPicker() {
        // The offered gifts travel in the arguments. Apply goes to GiftPickerCallback, and skip
        // only dismisses the sheet.
        val sheet = GwpBottomSheetFragment.getInstance(this)
        sheet.arguments = Bundle().apply { putParcelableArrayList(Constants.Bundle.GWP_Product, cart?.offers?.gwp) }
        sheet.setApplyListener(GiftPickerCallback(this, sheet))
        sheet.setSkipListener(DismissDialogAction(sheet))
        sheet.show(childFragmentManager, GwpBottomSheetFragment::class.java.name)
    }

    private fun applyCoupon(code: String) {
        // An anonymous handler runs the request, and its execute observes the coupon LiveData with
        // the fragment as lifecycle owner.
        object : SugarHttpHandler() {
            override fun execute() {
                // Inside the observer object, this would mean the observer, so the handler is
                // captured first and handed to it.
                val handler = this
                discountViewModel.applyCoupon(Discount(code))?.observe(this@CartFragment,
                    object : SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(this@CartFragment.activity as AppCompatActivity, handler) {
                        override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                            // The cart is rebound before either dialog opens.
                            setCartDetails(response)
                            // A code that takes money off shows the amount; one that gives
                            // something else (free shipping, a free gift) shows the plain confirmation.
                            val discount = response?.resbody?.invoice?.discount_price
                            // Only a parsable positive discount gets the amount dialog: "150"
                            // shows it with "150", while "0", null or text gives the instant
                            // dialog.
                            if ((discount?.toDoubleOrNull() ?: 0.0) > 0) {
                                CodeAppliedDialog().apply {
                                    arguments = Bundle().apply { putString(Constants.Bundle.discount_Price, discount) }
                                }.show(childFragmentManager, CodeAppliedDialog::class.java.name)
                            } else {
                                InstantCodeAppliedDialog().show(childFragmentManager, InstantCodeAppliedDialog::class.java.name)
                            }
                        }

                        override fun responseIsOkWithFailFromSugarServer(response: CartDetailResponse?) {
                            super.responseIsOkWithFailFromSugarServer(response)
                            // On failure the cart is not rebound, and the server's message is
                            // shown in a dialog.
                            MessageDialog(this@CartFragment.activity as AppCompatActivity).show(response?.message.toString())
                        }
                    })
            }
        }.start()
    }

    /**
     * Before checkout an item over the per-item limit is brought down on the quantity sheet and
     * out-of-stock items leave the bag; a guest logs in first.
     */
    private fun proceedToCheckout(button: View) {
        // The limit comes from the button's tag. Without a CartMaxQty there, no item counts as
        // over it.
        val perItem = (button.getTag(R.string.tag_clicked_cart_qty_max) as? CartMaxQty)?.per_item
        // Picks the first item above the limit, with a null quantity counting as 0: a limit of 5
        // with quantities 2, 7 and 9 picks the 7. One item is fixed per tap, and checkout waits
        // for the next tap.
        val overLimit = products?.firstOrNull { perItem != null && (it.quantity ?: 0) > perItem }
        if (overLimit != null && perItem != null) {
            val sheet = CartQuantityBottomSheet.create(this)
            // The sheet opens with the limit as its quantity, and done goes to
            // PromoCodeDialogCallback together with the item.
            sheet.arguments = Bundle().apply { putInt(Constants.Bundle.quantity, perItem) }
            sheet.setDoneListener(PromoCodeDialogCallback(sheet, this, overLimit))
            sheet.setCloseListener(DialogCancelCallback(sheet))
            sheet.show(childFragmentManager, CartQuantityBottomSheet::class.java.name)
            return
        }
        // Runs only after the limit check passes, so the two prompts never show together. Stock
        // follows isOutOfStock, which reads the first variant's inventory.
        val outOfStock = ArrayList(products?.filter { isOutOfStock(it) } ?: emptyList())
        val appCompatActivity = activity as AppCompatActivity
        if (outOfStock.isNotEmpty()) {
            // Every out-of-stock item goes as a SingleProduct, whatever its sugar_type, with its
            // first variant and its bag quantity.
            val removeOOS = RemoveOOS(ArrayList(outOfStock.map {
                SingleProduct(product_id = it.id, variant_id = it.variants?.get(0)?.id, quantity = it.quantity, sugar_product_type = it.sugar_type)
            }))
            // One listener per choice is set on the dialog's static hooks before show.
            OutOfStockRemoveDialogFragment.setCrossClickListener(CartFragmentClickListener())
            OutOfStockRemoveDialogFragment.setRemoveClickListener(object : OutOfStockRemoveDialogFragment.ClickListener {
                override fun onClick(view: View?) {
                    RemoveOOSProductHandler(removeOOS, this@CartFragment, outOfStock).start()
                }
            })
            OutOfStockRemoveDialogFragment.setWishlistClickListener(object : OutOfStockRemoveDialogFragment.ClickListener {
                override fun onClick(view: View?) {
                    // The wishlist choice closes the dialog itself before its request starts.
                    OutOfStockRemoveDialogFragment.dismissDialog()
                    MultipleWishListHandler(removeOOS, this@CartFragment, outOfStock).start()
                }
            })
            OutOfStockRemoveDialogFragment.show(appCompatActivity, outOfStock)
            return
        }
        val source = Bundle().apply { putString(Constants.Source_Screen_Name, screenName) }
        // Login comes only after the limit and stock checks pass, and the source name goes along.
        if (SessionHelper.getSession(appCompatActivity) == null) {
            Navigator.openOtpForResult(appCompatActivity, Constants.RequestCode.loginScreenRequestCode, source)
            return
        }
        // The address step lists the customer's addresses: fetched here and handed on with the bag.
        object : SugarHttpHandler() {
            override fun execute() {
                addressViewModel.getAddresses(SessionManager.getCustomerId(appCompatActivity))?.observe(this@CartFragment,
                    object : SugarBlockingUiNetworkObserver<GetAddresses, RefreshTokenMainRespone>(appCompatActivity, this) {
                        override fun responseIsOkWithSuccessFromSugarServer(response: GetAddresses?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                            openAddressStep(source, response?.resbody)
                        }

                        // A failed address fetch still opens the address step, just without a
                        // list.
                        override fun responseIsOkWithFailFromSugarServer(response: GetAddresses?) {
                            super.responseIsOkWithFailFromSugarServer(response)
                            openAddressStep(source, null)
                        }
                    })
            }
        }.start()
    }

    private fun openAddressStep(source: Bundle, addresses: ArrayList<Address>?) {
        // The whole cart goes along as an extra, and the address list is added only when one came
        // back.
        val intent = Intent(activity, ChooseAddresScreenActivity::class.java)
        intent.putExtras(source)
        intent.putExtra(Constants.Bundle.cart, cart)
        addresses?.let { intent.putParcelableArrayListExtra(Constants.Bundle.addressList, it) }
        startActivity(intent)
    }

    private fun isOutOfStock(product: Product): Boolean {
        val inventory = product.variants?.get(0)?.inventory_quantity
        // A null inventory counts as out of stock: 0 or -1 is out, and 1 is in.
        return inventory == null || inventory.toInt() <= 0
    }

    override fun onClick(view: View?) {
        // Row ids such as button_remove and buttonAdd_upsell come from the adapters' views. They
        // and the bag's own buttons share one dispatch by view id.
        when (view?.id) {
            R.id.button_checkout -> proceedToCheckout(view)
            R.id.button_pay -> payFromBag()
            R.id.text_change_address -> CustomerAddressHandler(this, activity as AppCompatActivity).start()
            R.id.text_use_current_location -> Navigator.openCurrentLocationFromFragment(this, Constants.RequestCode.requestCode, null)
            // Only a HomeScreenActivity host switches to the home tab.
            R.id.button_shop_now -> (activity as? HomeScreenActivity)?.setHomeFragment()
            // The typed code is trimmed, and an empty field still sends an empty code.
            R.id.button_apply_coupon ->
                applyCoupon(requireView().findViewById<EditText>(R.id.edit_text_coupon).text.toString().trim())
            // The promotions page gets the bag's products and invoice; a coupon applied there comes back as RESULT_OK.
            R.id.textview_view_all_coupons -> Navigator.openPromotion(Bundle().apply {
                putParcelableArrayList(Constants.Bundle.productDataList, products)
                putParcelable(Constants.Bundle.INVOICE, cart?.invoice)
                // The gift-card price is added only after setGiftCardPrice has given one.
                cart?.giftCardPrice?.let { putInt(Constants.Bundle.GIFT_CARD_PRICE, it) }
            }, this, Constants.RequestCode.requestCode)
            R.id.text_remove_coupon -> {
                // bindInvoice put the code in this tag, and without it the tap does nothing.
                val code = view.getTag(R.string.tag_coupon_code) as? String ?: return
                RemoveCouponCodeHandler(this, Discount(code), code).start()
            }
            R.id.text_pick_gift -> showGiftPicker()
            R.id.button_remove -> {
                // The confirm listener keeps the clicked view, whose tags tell it which product to
                // remove.
                DeleteItemsDialog.setOk(ProductClickListener(view, this), getString(R.string.title_remove))
                DeleteItemsDialog.setCancel(CartCancelClickListener(), getString(R.string.title_cancel))
                DeleteItemsDialog.setClose(CartCloseClickListener())
                DeleteItemsDialog.showDialog(activity as AppCompatActivity, getString(R.string.title_remove_item))
            }
            R.id.button_wishlist -> {
                // The prompt's confirm listener gets the clicked view, and through it the product
                // reaches handleClickedProduct.
                TwoButtonDialogFragment.showWithOkButton(ProductTagClickListener(view, this), getString(R.string.title_move_to_wishlist))
                TwoButtonDialogFragment.showWithCancelButton(CartDismissClickListener())
                TwoButtonDialogFragment.show2(activity as AppCompatActivity, getString(R.string.title_move_to_wishlist_prompt))
            }
            R.id.text_view_selection -> {
                val sheet = ProductSelectionBottomSheet.getInstance()
                // The sheet gets the product from the view's tag, or null when the tag holds none.
                sheet.arguments = Bundle().apply { putParcelable(Constants.Bundle.product, view.getTag(R.string.tag_clicked_product) as? Product) }
                sheet.show(childFragmentManager, ProductSelectionBottomSheet::class.java.name)
            }
            R.id.image_view_gwp_delete -> {
                // Shows the same remove dialog as for an item, with GwpRemoveClickListener as
                // confirm and a gift-specific title.
                DeleteItemsDialog.setOk(GwpRemoveClickListener(view, this), getString(R.string.title_remove))
                DeleteItemsDialog.setCancel(CartCancelClickListener(), getString(R.string.title_cancel))
                DeleteItemsDialog.setClose(CartCloseClickListener())
                DeleteItemsDialog.showDialog(activity as AppCompatActivity, getString(R.string.title_remove_gift))
            }
            R.id.buttonAdd_upsell -> {
                val product = view.getTag(R.string.tag_clicked_product) as? Product ?: return
                val variantId = product.variants?.get(0)?.id
                // Single products and swatches go into the bag at once at quantity 1. Any other
                // type, kits and gift cards among them, opens the product page to choose options.
                when (product.sugar_type) {
                    SugarTypeMapper.ProductTypeResolver.singleProductType() -> SingleProductHandler(
                        this, SingleProduct(product_id = product.id, variant_id = variantId, quantity = 1, sugar_product_type = product.sugar_type), product, requireActivity()
                    ).start()
                    SugarTypeMapper.ProductTypeResolver.swatchesType() -> ProductWithSwatchesHandler(
                        this, ProductWithSwatches(product_id = product.id, variant_id = variantId, quantity = 1, sugar_product_type = product.sugar_type), product, requireActivity()
                    ).start()
                    else -> openProduct(product.handle, variantId)
                }
            }
            // The handle and variant id come from the row's tags, and a variant tag that is not a
            // Long gives null.
            R.id.layout_cart_product -> openProduct(
                view.getTag(R.string.tag_handle) as? String, view.getTag(R.string.tag_variant_id) as? Long
            )
        }
    }

    private fun openProduct(handle: String?, variantId: Long?) {
        val source = Bundle().apply { putString(Constants.Source_Screen_Name, screenName) }
        // Opens for a result, so a RESULT_OK from the product screen refetches the bag in
        // onActivityResult.
        Navigator.openProductScreenFromFragment(this, handle, variantId, Constants.RequestCode.productScreenActivity, source)
    }

    /**
     * Any result with an address extra becomes the session's selected address, whatever its
     * request or result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The current location screen answers with the address found, which the bag then delivers to.
        data?.getParcelableExtra<Address>(Constants.Intent.address)?.let { SessionHelper.saveSelectedAddress(requireContext(), it) }
        // The address is saved before the refresh, so refreshCart finds a session address and
        // shows it instead of fetching the default. A RESULT_OK under any request code refetches
        // the bag, whether it comes from the product, location or promotions screen.
        if (resultCode == Activity.RESULT_OK) refreshCart()
    }
}
