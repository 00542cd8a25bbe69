/*
 * Lists the customer's addresses in a RecyclerView and handles taps from rows, the add button and
 * the current-location link. Every fetch goes through getCustomerAddress: the view model returns a
 * LiveData, which is observed with a blocking network observer, and either server status ends in
 * updateAddresses. A delete is confirmed in a two-button dialog, sent to the server and followed
 * by a fresh fetch. Adds and edits open other screens, and onRestart fetches again when the user
 * comes back. The activity is its own click listener.
 */
package com.app.sugarcosmetics.addresscreen

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.addresscreen.adapter.AddressAdapter
import com.app.sugarcosmetics.addresscreen.viewmodel.AddedAddressViewModel
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.address.CreateAddressReponse
import com.app.sugarcosmetics.entity.address.DeleteAddress
import com.app.sugarcosmetics.entity.address.GetAddresses
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.local_storage.SessionManager
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.util.Navigator
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

/**
 * The customer's saved addresses (from My Account and from a link): add (typed, or from the current
 * location), edit and delete. The list is fetched again after each change.
 */
class AddedAddreessActivity : SugarActivity(), View.OnClickListener {

    /**
     * Created on first use and scoped to this activity through ViewModelProviders, so it survives
     * a configuration change. Each fetch or delete asks it for a new LiveData.
     */
    private val addedAddressViewModel: AddedAddressViewModel by lazy {
        ViewModelProviders.of(this).get(AddedAddressViewModel::class.java)
    }
    /**
     * Built on first access in onCreate and given this activity.
     */
    private val addressAdapter by lazy { AddressAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_added_address)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        with(findViewById<RecyclerView>(R.id.recycler_view_address)) {
            layoutManager = LinearLayoutManager(this@AddedAddreessActivity, RecyclerView.VERTICAL, false)
            adapter = addressAdapter
        }
        findViewById<FloatingActionButton>(R.id.fab_add_address).setOnClickListener(this)
        findViewById<TextView>(R.id.textview_use_current_location).setOnClickListener(this)
        // First fetch. With no customer id in the session nothing is requested, and the list and
        // empty-state view stay as the layout left them.
        getCustomerAddress(SessionManager.getCustomerId(this))
    }

    private fun updateAddresses(addresses: ArrayList<Address>?) {
        // A null list is submitted as null; otherwise the adapter gets a copy and never holds the
        // response's own list.
        addressAdapter.submitList(addresses?.let { ArrayList(it) })
        // The empty state shows only when the server sent no address at all.
        findViewById<TextView>(R.id.textview_no_address).visibility =
            if (addresses.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    private fun getCustomerAddress(customerId: String?) {
        // A null customer id sends no request.
        customerId?.let {
            object : SugarHttpHandler() {
                override fun execute() {
                    addedAddressViewModel.getAddresses(it)?.observe(
                        this@AddedAddreessActivity,
                        object : SugarBlockingUiNetworkObserver<GetAddresses, RefreshTokenMainRespone>(this@AddedAddreessActivity, this) {
                            // A fail status still goes through updateAddresses with its resbody,
                            // so a null body clears the list and shows the empty state.
                            override fun responseIsOkWithFailFromSugarServer(addresses: GetAddresses?) {
                                super.responseIsOkWithFailFromSugarServer(addresses)
                                updateAddresses(addresses?.resbody)
                            }

                            override fun responseIsOkWithSuccessFromSugarServer(addresses: GetAddresses?) {
                                super.responseIsOkWithSuccessFromSugarServer(addresses)
                                updateAddresses(addresses?.resbody)
                            }
                        })
                }
            }.start()
        }
    }

    private fun deleteCustomerAddress(address: Address?) {
        object : SugarHttpHandler() {
            override fun execute() {
                // The delete request carries only the address id.
                addedAddressViewModel.deleteAddress(DeleteAddress(address?.id))?.observe(
                    this@AddedAddreessActivity,
                    object : SugarBlockingUiNetworkObserver<CreateAddressReponse, RefreshTokenMainRespone>(this@AddedAddreessActivity, this) {
                        override fun responseIsOkWithFailFromSugarServer(reponse: CreateAddressReponse?) {
                            super.responseIsOkWithFailFromSugarServer()
                            // On a fail status the list is left as it is, and the server's message
                            // is shown over it.
                            Snackbar.make(findViewById(R.id.recycler_view_address), reponse?.message.toString(), Snackbar.LENGTH_LONG).show()
                        }

                        override fun responseIsOkWithSuccessFromSugarServer(reponse: CreateAddressReponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(reponse)
                            // On success the whole list is loaded again from the server; no row is
                            // removed locally.
                            getCustomerAddress(SessionManager.getCustomerId(this@AddedAddreessActivity))
                        }
                    })
            }
        }.start()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_delete -> {
                // The event is logged on the tap, whether or not the removal is confirmed.
                AppEventTracker.logDeleteAddress(this)
                // The clicked view carries its Address as a tag under R.string.tag_address. It is
                // read before the dialog opens, so the OK handler deletes that address.
                val address = view.getTag(R.string.tag_address) as Address?
                TwoButtonDialogFragment.show2(this, resources.getString(R.string.title_remove_item))
                // OK dismisses the dialog and then deletes; Cancel only dismisses it.
                TwoButtonDialogFragment.showWithOkButton(object : TwoButtonDialogFragment.OnButtonClickListener {
                    override fun onButtonClick(view: View) {
                        TwoButtonDialogFragment.dismiss()
                        deleteCustomerAddress(address)
                    }
                }, resources.getString(R.string.title_ok))
                TwoButtonDialogFragment.showWithCancelButton(object : TwoButtonDialogFragment.OnButtonClickListener {
                    override fun onButtonClick(view: View) {
                        TwoButtonDialogFragment.dismiss()
                    }
                }, resources.getString(R.string.title_cancel))
            }
            R.id.btn_edit -> {
                AppEventTracker.logEditAddress(this)
                // The tagged Address goes to the update screen as the Constants.Intent.address
                // extra. No onActivityResult is defined here, so onRestart does the refresh.
                val intent = Intent().apply {
                    putExtra(Constants.Intent.address, view.getTag(R.string.tag_address) as Address?)
                }
                Navigator.openUpdateAddress(this, intent, Constants.RequestCode.editButtonRequestCode)
            }
            R.id.fab_add_address -> {
                // The add form receives the session user in its bundle under
                // Constants.Bundle.user, with Constants.RequestCode.requestCode.
                Navigator.openAddressForResultWithBundle(this, Constants.RequestCode.requestCode, bundleOf(Constants.Bundle.user to SessionManager.getUserSession(this)))
            }
            // The location found opens the add-address form filled with it (no result comes back here).
            R.id.textview_use_current_location -> {
                Navigator.openCurrentLocation(this, null)
            }
        }
    }

    /** Back from an add, an edit or the current-location form: the list is fetched again. */
    override fun onRestart() {
        super.onRestart()
        // Uses onRestart, not onResume, so the first showing relies only on the fetch in onCreate
        // and sends no second request.
        getCustomerAddress(SessionManager.getCustomerId(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item is reported as handled, but only Up finishes the screen.
        if (item.itemId == android.R.id.home) finish()
        return true
    }
}
