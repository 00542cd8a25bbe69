/*
 * Lets the user pick a bank for net banking and starts payment for the cart passed in the intent.
 * The bank list, address and cart come from intent extras. A copy of the list is kept as the
 * search source, while the live list is filtered in place so that the adapter, which holds the
 * same list, redraws it. Tapping a bank stores it and builds a DraftOrder. A zero total goes
 * through FreeDraftOrderHandler, and any other total goes through CardDraftOrderHandler, whose
 * observer calls back into openRazorpayCheckout. That call records the last payment method and
 * opens the Razorpay WebView.
 */
package com.app.sugarcosmetics.razorpay

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.common.getOrNull
import com.app.sugarcosmetics.common.toDoubleOrZero
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.SingleButtonDialogFragment
import com.app.sugarcosmetics.customview.searchview.DimensUtils
import com.app.sugarcosmetics.customview.searchview.SimpleSearchView
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse
import com.app.sugarcosmetics.entity.placedorder.RazorpayDraftOrderResbody
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.paymentscreen.PaymentViewModel
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.razorpay.Razorpay
import org.json.JSONObject
import com.google.gson.Gson

class NetBankingActivity : SugarActivity(), View.OnClickListener, SimpleSearchView.OnQueryTextListener {

    /**
     * Created on first use and scoped to this activity. It is internal so that the handlers in
     * this package can call it.
     */
    internal val viewModel: PaymentViewModel by lazy {
        ViewModelProvider(this).get(PaymentViewModel::class.java)
    }

    /**
     * The exact list instance given to the adapter. Search clears and refills it instead of
     * replacing it, so notifyDataSetChanged shows the new contents.
     */
    var bankList: ArrayList<ChildrensForMethods>? = null
        private set
    private var selectedAddress: Address? = null
    private var cart: Cart? = null
    private var pincodeResponse: PincodeVerifyResponse? = null

    private var selectedBank: ChildrensForMethods? = null
    /**
     * Per-item copies taken once in setupRecyclerView. They serve as the source for filtering and
     * for restoring the full list. If bankList is null or the cast fails, this stays null and
     * search leaves the list untouched.
     */
    var originalBankList: ArrayList<ChildrensForMethods>? = null
        private set

    /**
     * The search view's reveal animation center is moved left by this many dp in
     * onCreateOptionsMenu.
     */
    private val revealOffset = 40

    override fun onBackPressed() {
        val sv = findViewById<SimpleSearchView>(R.id.searchView)
        // An open search view takes the first back press, so it closes before the activity does.
        if (sv.onBackPressed()) return
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // The Up arrow closes the screen. Other menu items return false.
            android.R.id.home -> {
                finish()
                true
            }
            else -> false
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_net_banking)


        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        findViewById<Toolbar>(R.id.toolbar).title = "NET BANKING"

        // Extras must be read before setupRecyclerView, because that method copies bankList and
        // hands it to the adapter.
        readIntentExtras()
        setupRecyclerView()
        setupSearch()
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.recycler_view_banks).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view_banks)
            .addItemDecoration(DividerItemDecoration(this, RecyclerView.VERTICAL))
        val razorpay = Razorpay(this)
        // Taken before the adapter is set, so the copies hold the full, unfiltered list.
        originalBankList = bankList?.map { it.copy() } as? ArrayList<ChildrensForMethods>
        // The adapter gets the same bankList instance that search later mutates, along with a new
        // Razorpay instance.
        findViewById<RecyclerView>(R.id.recycler_view_banks).adapter =
            NetBankingAdapter(this, bankList, razorpay, 5)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchItem = menu.findItem(R.id.action_search)
        findViewById<SimpleSearchView>(R.id.searchView).setMenuItem(searchItem)
        // Shifts the reveal center left by revealOffset converted from dp to pixels.
        findViewById<SimpleSearchView>(R.id.searchView).revealAnimationCenter.x -= DimensUtils.dpToPx(
            revealOffset,
            this
        )
        findViewById<SimpleSearchView>(R.id.searchView).setOnQueryTextListener(this)
        return true
    }

    /**
     * Puts every bank back into the live list when the query is cleared. It returns false.
     */
    override fun onSearchCleared(): Boolean {
        if (originalBankList != null) {
            bankList?.clear()

            // The null check above covers the use of !! here.
            bankList?.addAll(originalBankList!!)
            findViewById<RecyclerView>(R.id.recycler_view_banks).adapter?.notifyDataSetChanged()
        }
        return false
    }

    private fun setupSearch() {
        val sv = findViewById<SimpleSearchView>(R.id.searchView)
        sv.setOnSearchViewListener(object : SimpleSearchView.OnSearchViewListener {
            override fun onSearchViewShown() {
            }

            override fun onSearchViewShownAnimation() {
            }

            override fun onSearchViewClosedAnimation() {
            }

            // Closing the search view restores the full list in the same way as onSearchCleared.
            override fun onSearchViewClosed() {
                if (originalBankList != null) {
                    bankList?.clear()

                    bankList?.addAll(originalBankList!!)
                    findViewById<RecyclerView>(R.id.recycler_view_banks).adapter?.notifyDataSetChanged()
                }
            }
        })
    }

    override fun onQueryTextSubmit(query: String?): Boolean = false

    /**
     * Filters the copied list by bankTitle, ignoring case. For example, "hd" keeps "HDFC Bank",
     * and an empty query keeps every bank. If any title is null, the return exits the whole
     * method, and the list stays as it was.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        val filteredList = originalBankList?.filter {
            it.bankTitle?.contains(newText as CharSequence, ignoreCase = true) ?: return false
        } as? ArrayList<ChildrensForMethods>

        // Only a non-null result replaces the live list's contents.
        filteredList?.let {
            bankList?.clear()
            bankList?.addAll(it)
            findViewById<RecyclerView>(R.id.recycler_view_banks).adapter?.notifyDataSetChanged()
        }
        return false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.child_layout_net_banking -> {
                // The bank comes from the tag on the clicked row. It may be null, and in that case
                // a null bank key is sent later.
                selectedBank = v.getTag(R.string.tag_ChildrensForMethods) as ChildrensForMethods?

                proceedWithPayment()
            }
        }
    }

    private fun proceedWithPayment() {
        // The free path runs only when the total parses to exactly 0.0. For example, "0" goes free
        // and "0.50" goes to the card path. A null cart or total compares as not equal, so it also
        // takes the card path.
        if (cart?.invoice?.total?.toDouble() == 0.0) {
            initFreeDraftOrder()
        } else {
            initCardDraftOrder()
        }
    }

    private fun initCardDraftOrder() {
        val totalPrice = cart?.invoice?.total


        // Sets the shared payment type before it is read into the DraftOrder below.
        Constants.PaymentType.paymentType = Constants.PaymentType.PREPAID
        val userSession = SessionHelper.getUserSession(this)
        // Arguments are the email, payment type, Razorpay gateway, the total as text, the offer id
        // and the phone. The selected address fills both trailing slots. A null total becomes the
        // text "null".
        val draftOrderModel = DraftOrder(
            userSession?.email,
            Constants.PaymentType.paymentType,
            Constants.PaymentGateWay.razorpay,
            totalPrice.toString(),

            cart?.payment_mode?.data?.offerId,
            selectedAddress?.phone.toString(),

            selectedAddress,

            selectedAddress
        )
        CardDraftOrderHandler(this, draftOrderModel).start()
    }

    private fun initFreeDraftOrder() {
        // Only the free path reports a checkout payment event here.
        trackPaymentEvent(cart, "new", "NET BANKING")

        val totalPrice = cart?.invoice?.total
        val userSession = SessionHelper.getUserSession(this)
        // FREE is set in the shared payment type. The gateway comes from
        // Constants.PaymentType.paymentGateWay instead of the Razorpay constant.
        Constants.PaymentType.paymentType = Constants.PaymentType.FREE

        val draftOrderModel = DraftOrder(
            userSession?.email,
            Constants.PaymentType.paymentType,
            Constants.PaymentType.paymentGateWay,
            totalPrice.toString(),

            cart?.payment_mode?.data?.offerId,
            selectedAddress?.phone.toString(),
            selectedAddress,

            selectedAddress
        )


        // The order's outcome arrives in FreeDraftOrderObserver.
        FreeDraftOrderHandler(this, draftOrderModel).start()
    }

    /**
     * Called by CardDraftOrderObserver with the body of a successful Razorpay draft order.
     */
    fun openRazorpayCheckout(resbody: RazorpayDraftOrderResbody?) {
        try {
            val userSession = SessionHelper.getUserSession(this)
            // The amount is sent in paise. For example, a total of 499.99 becomes 49999 and is
            // stored as the text "49999". A null total gives the text "null".
            val options = JSONObject().apply {
                put("currency", "INR")
                // amount in paise, rounded to avoid floating point truncation
                put(
                    "amount",
                    resbody?.invoice?.total?.toString()?.let { Math.round(it.toDouble() * 100).toInt() }
                        .toString().trim()
                )
                put("order_id", resbody?.orderId)

                put("email", userSession?.email)
                put("contact", selectedAddress?.phone)

                put("method", "netbanking")
                // The bank key of the tapped row selects the bank in the Razorpay options.
                put("bank", selectedBank?.bankKey)
            }

            // The payload string goes to the WebView screen through the bundle, together with the
            // Razorpay customer id.
            val payload = Gson().toJson(options)

            val bundle = Bundle().apply {
                putString(Constants.Bundle.payload, payload)
                putString(Constants.Bundle.customer_Id, resbody?.razorpay_customer_id)
            }

            // Records the last payment method before checkout opens. If there is no session or id,
            // !! throws, the catch below prints it, and the WebView never opens.
            addLastPayment(
                LastPaymentDetails(
                    userSession?.id!!.toLong(),
                    "NET BANKING", selectedBank
                )
            )

            // The WebView is opened with the Razorpay request code.
            Navigator.openRazorPayWebView(
                this,
                bundle,
                "NET BANKING",
                Constants.RazorPay.requestCode
            )
        } catch (e: Exception) {
            // Any failure is only printed, and the user stays on the bank list.
            e.printStackTrace()
        }
    }

    /**
     * Sends the payment name, payment code, subtotal and discount code to WebEngageTracker. The
     * subtotal and discount code are null when the cart or invoice is missing.
     */
    private fun trackPaymentEvent(cart: Cart?, paymentCode: String, paymentName: String) {
        val firstProduct = cart?.products?.getOrNull(0)
        val secondProduct = cart?.products?.getOrNull(1)
        val thirdProduct = cart?.products?.getOrNull(2)
        val fourthProduct = cart?.products?.getOrNull(3)

        firstProduct?.let {
            it.title
            it.product_type
            it.price
            it.quantity
        }
        secondProduct?.let {
            it.title
            it.product_type
            it.price
            it.quantity
        }
        thirdProduct?.let {
            it.title
            it.product_type
            it.price
            it.quantity
        }
        fourthProduct?.let {
            it.title
            it.product_type
            it.price
            it.quantity
        }

        cart?.invoice?.total?.toDoubleOrZero()
        cart?.products?.size
        val subtotal = cart?.invoice?.subtotal?.toDoubleOrZero()
        val discountCode = cart?.invoice?.discount_code
        cart?.invoice?.discount_price?.toDoubleOrZero()

        // The subtotal and discount code are the only cart values passed on.
        WebEngageTracker.trackCheckoutPayment(
            this,
            paymentName,
            paymentCode,
            subtotal,
            discountCode
        )
    }

    private fun addLastPayment(lastPaymentMethodDetails: LastPaymentDetails) {
        // Runs as its own request, alongside the checkout that is about to open.
        LastPaymentHandler(this, lastPaymentMethodDetails).start()
    }

    /**
     * Shows nothing for a null message. Otherwise it shows a single-button dialog, and its OK
     * button opens home with the collection activity name.
     */
    fun showErrorDialog(message: String?) {

        message?.let {
            SingleButtonDialogFragment.show(this, it)
            SingleButtonDialogFragment.showWithButton(
                object : SingleButtonDialogFragment.OnDismissClickListener {
                    override fun onButtonClick(dialog: View) {
                        Navigator.openHomeWithActivityName(
                            this@NetBankingActivity,
                            Constants.Activity.collectionActivity
                        )
                    }
                },
                resources.getString(R.string.title_ok)
            )

        }


    }

    /**
     * Any missing extra leaves its field null. A null bankList means the adapter gets null and
     * search has no source.
     */
    private fun readIntentExtras() {
        intent?.extras?.let {
            bankList = it.getParcelableArrayList(Constants.Bundle.bankList)
            selectedAddress = it.getParcelable(Constants.Bundle.selectAddress)
            cart = it.getParcelable(Constants.Bundle.cart)
            pincodeResponse = it.getParcelable(Constants.Bundle.PIN_CODE_RESPONSE)
        }
    }
}
