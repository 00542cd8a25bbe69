/*
 * Lets the user pick a delivery address for the cart, see the cart's products and invoice, and
 * move on to payment. onCreate reads an address list and a cart from the launching intent, fills
 * two RecyclerViews and the price fields, and selects the first address flagged default. Taps on
 * address rows, checkout and the add button all arrive in onClick; adding, editing and deleting
 * each end by fetching the list again through getCustomerAddress, which feeds updateAddresses.
 * Checkout needs a selected address, verifies its zip with the server, and opens payment only when
 * the response's pincode_cod is 1; selectAddress keeps selectedAddress and pincode in step.
 */
package com.app.sugarcosmetics.mycartscreen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.addresscreen.viewmodel.AddedAddressViewModel
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.address.CreateAddressReponse
import com.app.sugarcosmetics.entity.address.DeleteAddress
import com.app.sugarcosmetics.entity.address.GetAddresses
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.addtocart.Invoice
import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.local_storage.SessionManager
import com.app.sugarcosmetics.mycartscreen.adapter.AddressAdapter
import com.app.sugarcosmetics.mycartscreen.adapter.ProductAdapter
import com.app.sugarcosmetics.mycartscreen.itemdecoration.AddressItemDecoration
import com.app.sugarcosmetics.mycartscreen.itemdecoration.ProductItemDecoration
import com.app.sugarcosmetics.mycartscreen.viewmodel.PincodeViewModel
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.activity_choose_address.*

class ChooseAddresScreenActivity : SugarActivity(), View.OnClickListener {

    // Address list taken from the launching intent's extras; it is read only in onCreate.
    private var addressList: ArrayList<Address>? = null
    // Cart from the intent; onCreate appends its gwp_products to its products, and checkPincode
    // passes it on to payment when it is non-null.
    private var cart: Cart? = null
    private var productAdapter: ProductAdapter? = null
    private var addressAdapter: AddressAdapter? = null
    // The list instance given to AddressAdapter on first load; later loads clear and refill this
    // same instance rather than replacing it, so the adapter keeps showing current data.
    var addresses: ArrayList<Address>? = null
        private set
    // Currently chosen address; it changes only through selectAddress, which also updates pincode
    // and the adapter's highlighted id.
    var selectedAddress: Address? = null
        private set

    // Zip of selectedAddress as a Long, or null when nothing is selected; checkPincode does
    // nothing when it is null.
    private var pincode: Long? = null

    /**
     * private view model down here
     */

    private val addedAddressViewModel : AddedAddressViewModel by lazy {
        // Created on first access and scoped to this activity, so it survives configuration
        // changes.
        ViewModelProviders.of(this).get(AddedAddressViewModel::class.java)
    }

    private val pincodeViewModel : PincodeViewModel by lazy {
        ViewModelProviders.of(this).get(PincodeViewModel::class.java)
    }

    /// private functions

    /// the first load sets up the adapter, later loads refresh the existing list

    private fun updateAddresses(list: ArrayList<Address>?) {
        // On the first call the given list is adopted as is, and the layout manager, adapter and
        // item decoration are set up once; later calls go to the else branch, so decorations are
        // not stacked.
        if(addressAdapter == null){
            addresses = list
            /*
            * Recycler View Layout Manager with data
            *
            * */
            recycler_view_address.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            addressAdapter = AddressAdapter(this,addresses)
            recycler_view_address.adapter = addressAdapter
            recycler_view_address.addItemDecoration(AddressItemDecoration())

            // to select default address and set on RecyclerView on First Load
            val defaultPos = list?.let {
                // Keeps only addresses whose default flag is exactly true; a null list returns
                // here with nothing selected.
                it.filter { it.default == true }
            } ?: return

            // condition which checks weather user have atleast one default address from all adresses or nor
            if(defaultPos.isNotEmpty()){
                // If several are flagged default, the first in list order wins: for [A(false),
                // B(true), C(true)], B is selected.
                selectAddress(defaultPos[0])
            }

        }else{
            // A later non-empty list replaces the contents in place, then selects the first
            // default address or clears the selection; selectAddress's notifyDataSetChanged also
            // redraws the refilled rows.
            if (list != null && list.isNotEmpty()) {
                addresses?.clear()
                addresses?.addAll(list)  // addresses is a property which we define outside this function and this code block
                addresses?.let {
                    list.let {
                        val defaultPos = it.filter {
                            it.default == true
                        }
                        if (defaultPos.isNotEmpty()){
                            selectAddress(defaultPos[0])
                        }else{
                            selectAddress(null)
                        }
                    }
                }
            }else{
                // A null or empty list empties the shown list; the old size is read before clear
                // so the removed range can be reported, e.g. three rows give
                // notifyItemRangeRemoved(0, 3).
                val oldSize = addresses?.size
                addresses?.clear()
                if(oldSize!= null){
                    if(oldSize > -1){
                        addressAdapter?.notifyItemRangeRemoved(0,oldSize)
                    }
                }
                // Clears selection and pincode, so checkout shows the prompt until another address
                // is chosen.
                selectAddress(null)
            }
        }
    }




    // Each field shows the value's string form, or empty text when the invoice or that field is
    // null; a null invoice blanks all five.
    private fun showInvoice(invoice: Invoice?) {
        value_text_view_sub_total.text = if(invoice?.subtotal?.toString()?.trim()?.isNotEmpty() == true)invoice?.subtotal.toString() else ""
        value_text_view_tax.text =      if(invoice?.taxes?.toString()?.trim()?.isNotEmpty() == true)invoice?.taxes.toString() else ""
        value_text_view_discount.text = if(invoice?.discount_price?.toString()?.trim()?.isNotEmpty() == true)invoice?.discount_price.toString() else ""
        value_text_view_shipping.text = if(invoice?.shipping?.toString()?.trim()?.isNotEmpty() == true)invoice?.shipping.toString() else ""
        value_text_view_Total.text = if(invoice?.total?.toString()?.trim()?.isNotEmpty() == true)invoice?.total.toString() else ""
    }

    // Both buttons route to onClick on this activity.
    private fun setClickListeners() {
        button_checkout.setOnClickListener(this)
        fab_add_address.setOnClickListener(this)
    }

    // A null pincode does nothing at all: no request and no message.
    private fun checkPincode(pincode: Long?) {
        pincode?.let {
            val httpHandler = object : SugarHttpHandler() {
                override fun execute() {
                    // The request is made inside execute, which runs when start() is called below;
                    // the observer is bound to this activity's lifecycle.
                    val liveData = pincodeViewModel.fetchPincode(pincode)
                    liveData?.observe(
                        this@ChooseAddresScreenActivity,
                        object : SugarBlockingUiNetworkObserver<PincodeVerifyResponse, RefreshTokenMainRespone>(
                            this@ChooseAddresScreenActivity,
                            this
                        ) {
                            override fun responseIsOkWithSuccessFromSugarServer(response: PincodeVerifyResponse?) {
                                super.responseIsOkWithSuccessFromSugarServer(response)
                                // resbody is asserted non-null, so a success response without a
                                // body throws here.
                                val pincodeVerifyDetails = response?.resbody!!
                                // pincode_cod 1 opens payment with the verify response, the
                                // selected address and, if present, the cart as parcelables; 0
                                // shows the server message; any other value does nothing.
                                if (pincodeVerifyDetails.pincode_cod == 1) {
                                    val bundle = Bundle().apply {
                                        putParcelable(Constants.Bundle.PIN_CODE_RESPONSE, response)
                                        putParcelable(
                                            Constants.Bundle.selectAddress,
                                            selectedAddress
                                        )
                                        if (cart != null) {
                                            putParcelable(Constants.Bundle.cart, cart)
                                        }
                                    }
                                    Navigator.instance.openRazorPayNew(
                                        this@ChooseAddresScreenActivity,
                                        bundle
                                    )
                                } else if(pincodeVerifyDetails.pincode_cod == 0){
                                    // Messages anchor to the scrollView found in this layout.
                                    val parentLayout: View = findViewById(R.id.scrollView)
                                    val snackBar =
                                        Snackbar.make(
                                            parentLayout,
                                            response.message.toString(),
                                            Snackbar.LENGTH_LONG
                                        )
                                    snackBar.show()
                                }
                            }
                        })
                }
            }
            httpHandler.start()
        }
    }

// Called from onCreate when the intent carries a cart; each call would add another
// ProductItemDecoration.
private fun setupProducts(products: ArrayList<Product>?) {
    recycler_view_products.layoutManager =
        LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    productAdapter =
        ProductAdapter(this, products)
    recycler_view_products.adapter = productAdapter
    recycler_view_products.addItemDecoration(ProductItemDecoration())
}

// With an address selected, verification uses the pincode stored by selectAddress; without one, a
// prompt is shown and no request is made.
private fun proceedToCheckout(selectedAddress: Address?, cart: Cart?) {
    if (selectedAddress != null) {
        checkPincode(pincode)
    } else {
        val parentLayout: View = findViewById(R.id.scrollView)
        val snackBar = Snackbar.make(parentLayout, "Please select an address", Snackbar.LENGTH_LONG)
        snackBar.show()
    }
}


// A null invoice hides the details panel and returns only if the panel was visible; if it was
// already hidden, the code falls through and sets the total to "Rs . ". With an invoice whose
// total is 499, the panel is shown and the text becomes "Rs . 499".
private fun showTotal(invoice: Invoice?) {
    if(invoice == null){
        if(content_view_details.visibility == View.VISIBLE){
            content_view_details.visibility = View.GONE
            return
        }
    }else if(content_view_details.visibility == View.GONE){
        content_view_details.visibility = View.VISIBLE
    }
    textview_total.text =if(invoice?.total?.toString()?.trim()?.isNotEmpty() == true) "Rs . " + invoice.total else "Rs . "
}

    // The one place the selection changes: it stores the address, tells the adapter which id to
    // highlight, derives pincode from zip, redraws every row and logs the event; for a null
    // address the logged text is "null\nnull", since toString on a null reference gives "null".
    private fun selectAddress(address: Address?) {
        selectedAddress = address
        addressAdapter?.setSelectedId(address?.id)
        pincode = address?.zip?.toLong()
        addressAdapter?.notifyDataSetChanged()
        AppEventTracker.logAddressSelected(
            this,
            address?.address1.toString() + "\n" + address?.address2.toString()
        )
    }

    // Sends a delete for the address id; on success the whole list is fetched again rather than
    // removing the row locally, so the rows and the default selection come from the server.
    private fun deleteCustomerAddress(
        addresses: ArrayList<Address>?,
        address: Address?,
        index: Int
    ){
        val deleteAddress = DeleteAddress(
            address?.id
        )
        val httpHandler = object : SugarHttpHandler() {
            override fun execute() {
                val deleteAddressLiveData = addedAddressViewModel.deleteAddress(deleteAddress)
                deleteAddressLiveData?.observe(
                    this@ChooseAddresScreenActivity,
                    object : SugarBlockingUiNetworkObserver<CreateAddressReponse, RefreshTokenMainRespone>(
                        this@ChooseAddresScreenActivity,
                        this
                    ) {
                        // When the server rejects the delete, its message is shown and the list
                        // stays as it is.
                        override fun responseIsOkWithFailFromSugarServer(reponse: CreateAddressReponse?) {
                            super.responseIsOkWithFailFromSugarServer()
                            val parentLayout: View = findViewById(R.id.scrollView)
                            val snackBar = Snackbar.make(parentLayout, reponse?.message.toString(), Snackbar.LENGTH_LONG)
                            snackBar.show()
                        }  // failed to delete the address

                        override fun responseIsOkWithSuccessFromSugarServer(reponse: CreateAddressReponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(reponse)
                            getCustomerAddress(SessionManager.getCustomerId(this@ChooseAddresScreenActivity))
                        }  // address deleted successfully, reload the list

                    })
            }
        }
        httpHandler.start()
    }

    // Takes the customer id; a null id makes no request.
    private fun getCustomerAddress(
        sessionManager: String?
    ) {
        sessionManager?.let {
            val httpHandler = object : SugarHttpHandler() {
                override fun execute() {
                    val getCustomerAddress = addedAddressViewModel.getAddresses(it)
                    getCustomerAddress?.observe(
                        this@ChooseAddresScreenActivity,
                        object : SugarBlockingUiNetworkObserver<GetAddresses, RefreshTokenMainRespone>(
                            this@ChooseAddresScreenActivity,
                            this
                        ) {

                            // A server-fail response still passes its resbody on, so a null body
                            // empties the shown list and clears the selection.
                            override fun responseIsOkWithFailFromSugarServer(addresses: GetAddresses?) {
                                super.responseIsOkWithFailFromSugarServer(addresses)
                                updateAddresses(addresses?.resbody)
                            }

                            override fun responseIsOkWithSuccessFromSugarServer(addresses: GetAddresses?) {
                                super.responseIsOkWithSuccessFromSugarServer(addresses)
                                // On success the list is refreshed first, then the server's
                                // message is shown.
                                updateAddresses(addresses?.resbody)
                                val parentLayout: View = findViewById(R.id.scrollView)
                                val snackBar = Snackbar.make(parentLayout, addresses?.message.toString(), Snackbar.LENGTH_LONG)
                                snackBar.show()
                            }
                        }
                    )
                }
            }
            httpHandler.start()
        }
    }

    /// overriden function and click listener

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK with the add or edit request code leads to a reload; null data returns
        // early, and a false flag does nothing.
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == Constants.RequestCode.requestCode){
                if(data?.getBooleanExtra(Constants.Intent.Is_Address_Added_Successfully,false) ?: return){
                    getCustomerAddress(SessionManager.getCustomerId(this@ChooseAddresScreenActivity))
                }
            }else if(requestCode == Constants.RequestCode.editButtonRequestCode){
                if(data?.getBooleanExtra(Constants.Intent.Is_Address_Added_Successfully,false) ?: return){
                    getCustomerAddress(SessionManager.getCustomerId(this@ChooseAddresScreenActivity))
                }
            }
        }
    }

    // Row buttons carry their Address in the R.string.tag_address tag, which the handlers read
    // back from the clicked view.
    override fun onClick(view: View?) {
        when (view?.id) {
            // Asks for confirmation first; on OK the address is looked up in the current list with
            // indexOf, which relies on equals, and deleted only when found, so -1 skips the
            // request.
            R.id.btn_delete -> {
                // call to our firebase event tracker
                AppEventTracker.logDeleteAddress(this)
                TwoButtonDialogFragment.show2(this, resources.getString(R.string.title_remove_item))
                TwoButtonDialogFragment.showWithOkButton(object : TwoButtonDialogFragment.OnButtonClickListener {
                    override fun onButtonClick(button: View) {
                        TwoButtonDialogFragment.dismiss()
                        val address = view?.getTag(R.string.tag_address) as Address?
                        val addresses = addresses
                        var address_idx: Int? = null
                        if(addresses != null && address != null){
                            address_idx = addresses.indexOf(address)
                        }
                        if(address_idx != null && address_idx != -1){
                            deleteCustomerAddress(addresses,address,address_idx)
                        }
                    }
                },resources.getString(R.string.title_ok))
                TwoButtonDialogFragment.showWithCancelButton(object : TwoButtonDialogFragment.OnButtonClickListener {
                    override fun onButtonClick(button: View) {
                        TwoButtonDialogFragment.dismiss()
                    }
                },resources.getString(R.string.title_cancel))
            }
            R.id.checkboxForAddress -> {
                // The tag is cast to a non-null Address, so a view without that tag throws here.
                selectAddress(view?.getTag(R.string.tag_address) as Address)
            }
            R.id.button_checkout -> {
                proceedToCheckout(selectedAddress, cart)
            }
            R.id.fab_add_address -> {
                // Opens the add-address screen with the user session; its result comes back to
                // onActivityResult under Constants.RequestCode.requestCode.
                Navigator.instance.openAddressForResultWithBundle(this@ChooseAddresScreenActivity,Constants.RequestCode.requestCode, bundleOf(Constants.Bundle.user to SessionManager.getUserSession(this@ChooseAddresScreenActivity)))
            }
            R.id.btn_edit -> {
                // call to our firebase event tracker
                AppEventTracker.logEditAddress(this)
                // Same non-null cast as the checkbox case; the address goes to the edit screen as
                // an intent extra.
                val address = view?.getTag(R.string.tag_address) as Address
                val intent = Intent().apply {
                    putExtra(Constants.Intent.address, address)
                }
                // The edit result returns under editButtonRequestCode and triggers the same reload
                // as adding.
                Navigator.instance.openUpdateAddress(this@ChooseAddresScreenActivity,intent,Constants.RequestCode.editButtonRequestCode)
            }
            else -> {
                // DO NOTHING
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_address)

        setSupportActionBar(toolbar)
        val ab = supportActionBar
        ab?.setDisplayShowTitleEnabled(false)
        ab?.setDisplayHomeAsUpEnabled(true)
        ab?.setDisplayShowHomeEnabled(true)
        toolbar.title = "My Cart"
        setClickListeners()

        // Without extras, no list, cart or invoice is shown and the details panel keeps its layout
        // visibility.
        intent?.extras?.let { bundle: Bundle? ->
            addressList = bundle?.getParcelableArrayList(Constants.Bundle.addressList)
            addressList?.let {
                updateAddresses(it)

            }
            cart = bundle?.getParcelable(Constants.Bundle.cart)
            cart?.let {
                // Gift products are appended only when both lists exist; this changes
                // cart.products itself, so the appended items are shown and also passed on to
                // payment.
                if (it.products != null && it.gwp_products != null) {
                    it.products?.addAll(it.gwp_products as ArrayList<out Product>)
                }
                setupProducts(cart?.products)
            }
            // Invoice fields and total are filled only when the cart carries an invoice.
            cart?.invoice?.let {
                showInvoice(it)
                showTotal(it)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow simply closes this screen.
            android.R.id.home -> finish()
        }
        // Returns false even when the home item was handled.
        return false
    }
}
