/*
 * Runs the screen where a user enters or edits a delivery address: name, phone, two address lines,
 * area and pincode. Text watchers on five of the fields keep the save button enabled only while
 * all five hold non-blank text. A save click first passes the form validator and an address2
 * check, then creates the address through AddressViewModel. On success the screen either returns
 * the saved address to its caller, or, when the proceed_To_Payment extra is true, checks the
 * pincode through PincodeViewModel and opens Navigator.openRazorPayNew with a bundle. Address2 and
 * pincode can also be filled from a Places autocomplete pick (request 22) or from the device
 * location after the permission result 999. The network callbacks write selectedAddress and
 * addressAdded, and finishWithResult reads both, so those callbacks must run before any finish.
 */
package com.app.sugarcosmetics.addresscreen

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders

import br.com.ilhasoft.support.validation.Validator

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.addresscreen.viewmodel.AddressViewModel
import com.app.sugarcosmetics.binding.AddressBinding
import com.app.sugarcosmetics.common.LocationPermissionHelper
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.SugarCordinatorBehaviorButton
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.address.CreateAddressReponse
import com.app.sugarcosmetics.entity.address.PincodeResponse
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.local_storage.UserSession
import com.app.sugarcosmetics.mycartscreen.viewmodel.PincodeViewModel
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText

import java.io.IOException
import java.util.Locale

/**
 * Both the submit button and the search-address text view use this activity as their click
 * listener, so onClick picks the action by view id. The setup order in onCreate matters, because
 * later steps depend on the binding, the validator and the watchers that earlier steps create.
 */
class AddressActivity : SugarActivity(), View.OnClickListener {
    /**
     * Created on first access and scoped to this activity through ViewModelProviders. Its pincode,
     * landmark, mobile and state LiveData are written by the prefill methods, and onCreate hands
     * it to the binding as the layout's view model.
     */
    private val addressViewModel: AddressViewModel by lazy {
        ViewModelProviders.of(this).get(AddressViewModel::class.java)
    }

    /**
     * Stays null until onCreate inflates the layout through DataBindingUtil. Every use checks it
     * or runs after onCreate.
     */
    private var binding: AddressBinding? = null
    /**
     * Built from the binding in setupListeners. While it is null, both save paths treat the form
     * as not validated, so nothing is sent.
     */
    private var validator: Validator? = null
    /**
     * Null until a create-address response arrives, true after a server success and false after a
     * server failure. finishWithResult passes it through unchanged, so leaving before any save
     * returns null rather than false.
     */
    var addressAdded: Boolean? = null
    /**
     * Holds the resbody of the last create-address response, whether that response succeeded or
     * failed. It goes into the finish result and into the bundle for the serviceability step.
     */
    private var selectedAddress: Address? = null
    /**
     * The single location callback currently registered. requestCurrentLocation unregisters the
     * old one before it replaces it, and onDestroy unregisters whatever is left.
     */
    private var locationCallback: LocationCallback? = null
    /**
     * Used only by isAddressServiceable, to check a pincode after an address has been saved.
     */
    val pincodeViewModel: PincodeViewModel by lazy {
        ViewModelProviders.of(this).get(PincodeViewModel::class.java)
    }
    /**
     * Wraps the create request in a SugarHttpHandler whose execute is started at once. The area
     * argument is forwarded to createAddress unchanged. Callers pass the area field's text or an
     * empty string, and both save paths only call this after validation and the address2 check
     * pass.
     */
    private fun initCreateAddressCall(area: String?) {
        object : SugarHttpHandler() {
            @Override
            protected override fun execute() {
                // When the view model returns null LiveData, nothing is observed, so there is no
                // snackbar, no state change and no finish.
                val data: LiveData<CreateAddressReponse?>? = addressViewModel
                    .createAddress(area)
                if (data != null) {
                    // The observer gets this activity as its lifecycle owner and context, and the
                    // handler itself (the inner this) as its second argument.
                    data.observe(this@AddressActivity, object : SugarBlockingUiNetworkObserver<CreateAddressReponse?, RefreshTokenMainRespone?>(this@AddressActivity, this) {
                        @Override
                        override fun responseIsOkWithFailFromSugarServer(reponse: CreateAddressReponse?) {
                            // A server-side failure still stores the returned resbody, so a later
                            // back press returns that address, paired with addressAdded false.
                            super.responseIsOkWithFailFromSugarServer()
                            val view: View = findViewById<SugarCordinatorBehaviorButton>(R.id.button_save)
                            // The message goes through toString, so a null response or a null
                            // message is shown as the literal text "null".
                            val snackbar: Snackbar = Snackbar.make(view, reponse?.getMessage().toString(), 0)
                            snackbar.show()
                            addressAdded = false
                            selectedAddress = reponse?.getResbody()
                        }

                        @Override
                        override fun responseIsOkWithSuccessFromSugarServer(reponse: CreateAddressReponse?) {
                            // The order here matters: the address and the true flag are stored
                            // first, because checkProceedToPayment may end the activity through
                            // finishWithResult, which reads both fields.
                            super.responseIsOkWithSuccessFromSugarServer(reponse)
                            selectedAddress = reponse?.getResbody()
                            onAddressReceived(selectedAddress)
                            // Each address part is turned into text with toString, so a missing
                            // part is sent to the tracker as the string "null".
                            WebEngageTracker.trackAddNewAddress(this@AddressActivity, selectedAddress?.getAddress1().toString(), selectedAddress?.getAddress2().toString(), selectedAddress?.getCity().toString(), selectedAddress?.getProvince().toString(), selectedAddress?.getCountry().toString())
                            addressAdded = true
                            val view: View = findViewById<SugarCordinatorBehaviorButton>(R.id.button_save)
                            val snackbar: Snackbar = Snackbar.make(view, reponse?.getMessage().toString(), 0)
                            snackbar.show()
                            checkProceedToPayment()
                        }
                    })
                }
            }
        }.start()
    }

    /**
     * Must run after the binding is set, since the validator is built from it. The submit button
     * gets a click listener only when the binding exists.
     */
    private fun setupListeners() {
        validator = Validator(binding)
        if (binding != null) {
            val button = binding!!.submitButton
            button?.setOnClickListener(this)
        }
        findViewById<TextView>(R.id.textview_search_address).setOnClickListener(this)
        // The listener returns true for the Done and Next actions, which marks the editor action
        // as handled. Other action ids return false and fall back to the default handling.
        findViewById<TextInputEditText>(R.id.edittext_pincode).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            @Override
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                return isImeActionDone(v, actionId, event)
            }
        })
        findViewById<TextInputEditText>(R.id.edittext_pincode).setOnFocusChangeListener(object : View.OnFocusChangeListener {
            @Override
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                onPincodeFocusChange(v, hasFocus)
            }
        })
    }

    private fun onAddressReceived(address: Address?) {
    }

    /**
     * Fetches details for one pinCode through the activity's AddressViewModel, which this nested
     * class may reach directly. A success then runs the same validate-then-create step as a save
     * click.
     */
    class PinCodeDetailHandler(var addressScreen: AddressActivity, var pinCode: String) : SugarHttpHandler() {
        @Override
        protected override fun execute() {
            // Null LiveData means no observer is attached and the handler does nothing more.
            val data: LiveData<PincodeResponse?>? = addressScreen.addressViewModel.fetchPincode(pinCode)
            if (data != null) {
                // A new observer is attached on each execute. It receives this handler, so the
                // base observer class can work with the request that produced it.
                data.observe(addressScreen, PinCodeDetailObserver(addressScreen, this))
            }
        }

        /**
         * Keeps a reference to the activity so the callbacks can read its views and its validator
         * and start the create call.
         */
        private class PinCodeDetailObserver(
            private val addressScreen: AddressActivity,
            handler: PinCodeDetailHandler)


            : SugarBlockingUiNetworkObserver<PincodeResponse?, RefreshTokenMainRespone?>(addressScreen, handler) {
            @Override
            override fun responseIsOkWithFailFromSugarServer(reponse: PincodeResponse?) {
                // A server failure shows only its message, anchored on the save button. The form
                // and any saved state are left alone.
                super.responseIsOkWithFailFromSugarServer()
                val view: View = addressScreen.findViewById<SugarCordinatorBehaviorButton>(R.id.button_save)
                val snackbar: Snackbar = Snackbar.make(view, reponse?.getMessage().toString(), 0)
                snackbar.show()
            }

            @Override
            override fun responseIsOkWithSuccessFromSugarServer(reponse: PincodeResponse?) {
                super.responseIsOkWithSuccessFromSugarServer(reponse)
                // validate returns null only when the activity has no validator yet, and a null
                // result counts as a failure here.
                val buyBtnFormValidated = addressScreen.validator?.validate()
                if (buyBtnFormValidated != null && buyBtnFormValidated && addressScreen.hasAddress2()) {
                    // Both branches forward the area text as it stands. An empty field sends an
                    // empty string.
                    if (addressScreen.findViewById<TextInputEditText>(R.id.edittext_area).getText().toString().length > 0) {
                        addressScreen.initCreateAddressCall(addressScreen.findViewById<TextInputEditText>(R.id.edittext_area).getText().toString())
                    } else {
                        addressScreen.initCreateAddressCall("")
                    }
                }
            }
        }

    }

    /**
     * Only the action id decides the result. Done or Next gives true, and every other id gives
     * false.
     */
    private fun isImeActionDone(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
    }

    private fun onPincodeFocusChange(v: View?, hasFocus: Boolean) {
    }

    /**
     * The user and the address both come from the launching intent's extras, and either one may be
     * absent. Missing values leave the matching views and LiveData untouched.
     */
    private fun prefillUserDetails() {
        val user: UserSession? = intent.extras?.getParcelable(Constants.Bundle.user)
        val address: Address? = intent.extras?.getParcelable(Constants.Bundle.addressList)
        val firstName: String? = user?.firstName
        val lastName: String? = user?.lastName
        // Shown unless both first and last name are blank
        if (!firstName?.trim().isNullOrEmpty() || !lastName?.trim().isNullOrEmpty()) {
            // String concatenation turns a null part into the word null. For example, a null first
            // name with the last name "K" shows "null K".
            findViewById<TextView>(R.id.logged_in_name).setText(firstName.toString() + " " + lastName)
        }
        if (!user?.mobile?.trim().isNullOrEmpty()) findViewById<TextView>(R.id.logged_in_number).setText(user?.mobile)
        // An incoming address with address2 sets the toolbar title to "Add New Address" and copies
        // address2 into the landmark LiveData. Otherwise the title is "Add Address Manually".
        if (!address?.address2.isNullOrEmpty()) {
            findViewById<Toolbar>(R.id.toolbar).setTitle("Add New Address")
            addressViewModel.landmark.value = address?.address2
        } else findViewById<Toolbar>(R.id.toolbar).setTitle("Add Address Manually")
        // The zip from the incoming address seeds the pincode LiveData, which isAddressServiceable
        // later parses as a number.
        if (!address?.getZip().isNullOrEmpty()) {
            addressViewModel.pincode.value = address?.getZip()
        }
        (findViewById<View>(R.id.checkbox_information) as CheckBox).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                copyLoggedInUserDetails(view)
            }
        })
    }

    private fun copyLoggedInUserDetails(view: View?) {
        // Checking copies the shown name and number into the form, and unchecking clears both
        // fields. A number shorter than three characters is copied as empty text.
        if ((findViewById<View>(R.id.checkbox_information) as CheckBox).isChecked()) {
            (findViewById<View>(R.id.editext_first_name) as com.google.android.material.textfield.TextInputEditText)
                .setText(findViewById<TextView>(R.id.logged_in_name).getText().toString())
            // The first three characters of the shown number are skipped
            (findViewById<View>(R.id.edittext_phone_number) as com.google.android.material.textfield.TextInputEditText).setText(findViewById<TextView>(R.id.logged_in_number).getText().drop(3).toString())
        } else {
            (findViewById<View>(R.id.editext_first_name) as com.google.android.material.textfield.TextInputEditText).setText("")
            (findViewById<View>(R.id.edittext_phone_number) as com.google.android.material.textfield.TextInputEditText).setText("")
        }
    }

    /**
     * getBoolean returns false when the key is missing. Missing extras give null. In both cases
     * the screen finishes with its result instead of checking serviceability.
     */
    private fun checkProceedToPayment() {
        // For example, extras holding proceed_To_Payment = true send control on to
        // isAddressServiceable, while extras without that key end the screen.
        val proceedToPayment: Boolean? = intent.extras?.getBoolean(Constants.Bundle.proceed_To_Payment)
        if (proceedToPayment != null && proceedToPayment) {
            isAddressServiceable()
        } else {
            finishWithResult(addressAdded)
        }
    }

    /**
     * Parses the pincode LiveData with String.toLong, so text that is not a number throws. A null
     * pincode starts no request, and the activity stays open after the successful save.
     */
    private fun isAddressServiceable() {
        val longValue: Long? = addressViewModel.pincode.value?.toLong()
        if (longValue != null) {
            object : SugarHttpHandler() {
                @Override
                protected override fun execute() {
                    val data: LiveData<PincodeVerifyResponse?>? = pincodeViewModel
                        .fetchPincode(longValue)
                    if (data != null) {
                        // Failure and success both copy the launching intent's extras, add the
                        // pincode response and the selected address, and pass the bundle to
                        // Navigator.openRazorPayNew. The one exception is a failure where both
                        // flags are zero.
                        data.observe(this@AddressActivity, object : SugarBlockingUiNetworkObserver<PincodeVerifyResponse?, RefreshTokenMainRespone?>(this@AddressActivity, this) {
                            @Override
                            override fun responseIsOkWithFailFromSugarServer(response: PincodeVerifyResponse?) {
                                super.responseIsOkWithFailFromSugarServer()
                                val intent: Intent? = this@AddressActivity.intent
                                val bundle: Bundle? = intent?.getExtras()
                                // Both flags must be exactly zero to stop here. A null resbody
                                // makes each comparison false, so the else branch still opens the
                                // next screen with that response.
                                if (response?.getResbody()?.getPincode_cod() == 0 && response?.getResbody()?.getPincode_prepaid() == 0) {
                                    // This is the only branch that hands the response to the
                                    // one-argument failure handler of the base observer.
                                    super.responseIsOkWithFailFromSugarServer(response)
                                } else {
                                    super.responseIsOkWithFailFromSugarServer()
                                    if (bundle != null) {
                                        bundle.putParcelable(Constants.Bundle.PIN_CODE_RESPONSE, response)
                                        bundle.putParcelable(Constants.Bundle.selectAddress, selectedAddress)
                                        Navigator.openRazorPayNew(appCompatActivity, bundle)
                                    }
                                }
                            }

                            @Override
                            override fun responseIsOkWithSuccessFromSugarServer(response: PincodeVerifyResponse?) {
                                super.responseIsOkWithSuccessFromSugarServer(response)
                                val intent: Intent? = this@AddressActivity.intent
                                val bundle: Bundle? = intent?.getExtras()
                                if (bundle != null) {
                                    bundle.putParcelable(Constants.Bundle.PIN_CODE_RESPONSE, response)
                                    bundle.putParcelable(Constants.Bundle.selectAddress, selectedAddress)
                                    bundle.putParcelable(Constants.Bundle.cart, this@AddressActivity.intent.extras?.getParcelable<Cart>(Constants.Bundle.cart))
                                    WebEngageTracker.trackCheckoutProceed(appCompatActivity, "new", 1)
                                    Navigator.openRazorPayNew(appCompatActivity, bundle)
                                }
                            }
                        })
                    }
                }
            }.start()
        }
    }

    /**
     * Checks first name, phone, address1, pincode and address2 in that order, and the first blank
     * one disables the button with the default background. Only when all five have non-blank text
     * does it switch to the pink background and enable the button. onCreate calls it once, before
     * the watchers take over.
     */
    private fun updateSaveButtonState() {
        val firstName: Editable? = findViewById<TextInputEditText>(R.id.editext_first_name).getText()
        if (firstName == null || firstName.isBlank()) {
            findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_default)
            findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(false)
            return
        }
        val phone: Editable? = findViewById<TextInputEditText>(R.id.edittext_phone_number).getText()
        if (phone == null || phone.isBlank()) {
            findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_default)
            findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(false)
            return
        }
        val address1: Editable? = findViewById<TextInputEditText>(R.id.edittext_address1).getText()
        if (address1 == null || address1.isBlank()) {
            findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_default)
            findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(false)
            return
        }
        val pincode: Editable? = findViewById<TextInputEditText>(R.id.edittext_pincode).getText()
        if (pincode == null || pincode.isBlank()) {
            findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_default)
            findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(false)
            return
        }
        val address2: Editable? = findViewById<TextInputEditText>(R.id.edittext_address2).getText()
        if (address2 == null || address2.isBlank()) {
            findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_default)
            findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(false)
            return
        }
        findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_pink_background_address)
        findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(true)
    }

    /**
     * Asks the fused location provider for high-accuracy updates. Each result is reverse-geocoded
     * into the address2 and pincode fields. Updates keep arriving until the callback is removed,
     * either by the next call here or by onDestroy.
     */
    private fun requestCurrentLocation() {
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        val locationRequest = LocationRequest()
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Nothing is requested when neither location permission is granted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Returning here leaves any earlier callback registered, since the removal below has
            // not run yet.
            return
        }
        // Removing the previous callback first keeps at most one registration alive, so repeated
        // permission grants do not stack updates.
        locationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
        locationCallback = object : LocationCallback() {
            @Override
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                val location: Location = locationResult.getLastLocation()
                val latitude = location.latitude
                val longitude = location.longitude

                // Convert to human-readable address using Geocoder
                try {
                    val geocoder = Geocoder(this@AddressActivity, Locale.getDefault())
                    // Asks for at most one address. An IOException from the geocoder is caught
                    // below and ignored, which leaves both fields as they were.
                    val addresses: List<android.location.Address>? = geocoder.getFromLocation(latitude, longitude, 1)
                    if (addresses != null && addresses.size > 0) {
                        val address: android.location.Address = addresses.get(0)
                        val fullAddress = StringBuilder()
                        for (i in 0 until address.getMaxAddressLineIndex()) {
                            fullAddress.append(address.getAddressLine(i)).append("\n")
                        }
                        fullAddress.append(address.getLocality()).append("\n")
                                .append(address.postalCode).append("\n")
                                .append(address.countryName)

                        // setText fires the address2 watchers, so the save button state is
                        // recomputed right away.
                        findViewById<TextInputEditText>(R.id.edittext_address2).setText(address.getAddressLine(0))
                        val addressLine1: String = address.getAddressLine(0)
                        // A missing postal code leaves the pincode field as it was. A present one
                        // replaces it and fires the pincode watchers.
                        if (address.postalCode != null) {
                            findViewById<TextInputEditText>(R.id.edittext_pincode).setText(address.postalCode)
                        }
                    }
                } catch (e: IOException) {
                }
            }
        }
        // Looper.myLooper ties the callbacks to the calling thread's looper. The only shown caller
        // is onRequestPermissionsResult, which runs on the main thread.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback!!, Looper.myLooper())
    }

    /**
     * Returns false only for non-null, zero-length text. Whitespace-only text such as "  " counts
     * as present, and a null Editable also returns true.
     */
    private fun hasAddress2(): Boolean {
        val text: Editable? = findViewById<TextInputEditText>(R.id.edittext_address2).getText()
        if (text != null && text.length == 0) {
            return false
        }
        return true
    }

    /**
     * When the checkbox is checked, the shown name text goes into addressViewModel.mobile, and the
     * shown number without its first three characters goes into addressViewModel.state.
     * subSequence needs the number to have at least three characters. When unchecked, the two form
     * fields are cleared, which fires their watchers.
     */
    private fun prefillViewModelFromUser() {
        if ((findViewById<View>(R.id.checkbox_information) as CheckBox).isChecked()) {
            addressViewModel.mobile.value = findViewById<TextView>(R.id.logged_in_name).getText().toString()
            addressViewModel.state.value = findViewById<TextView>(R.id.logged_in_number).getText().subSequence(3, findViewById<TextView>(R.id.logged_in_number).getText().length).toString()
        } else {
            (findViewById<View>(R.id.editext_first_name) as com.google.android.material.textfield.TextInputEditText).setText("")
            (findViewById<View>(R.id.edittext_phone_number) as com.google.android.material.textfield.TextInputEditText).setText("")
        }
    }

    /**
     * Adds one watcher to each of the five required fields. Each watcher enables the save button
     * only when its own new text and the other four fields are all non-blank, and otherwise
     * disables it. Together they carry on the rule of updateSaveButtonState after onCreate.
     */
    private fun addFieldWatchers() {
        (findViewById<View>(R.id.edittext_address2) as com.google.android.material.textfield.TextInputEditText).addTextChangedListener(object : TextWatcher {
            // Unlike the other watchers, address2 also runs the check before the change, against
            // the old text. The later onTextChanged and afterTextChanged calls override that
            // outcome. For example, deleting the last character of "A" enables the button here,
            // then disables it in both later callbacks.
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (!charSequence.toString().isBlank() && !(findViewById<View>(R.id.editext_first_name) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank()
                        && !(findViewById<View>(R.id.edittext_pincode) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank()
                        && !(findViewById<View>(R.id.edittext_phone_number) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank()
                        && !(findViewById<View>(R.id.edittext_address1) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank()) {
                    findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_pink_background_address)
                    findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(true)
                    return
                }
                findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_default)
                findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(false)
            }

            // charSequence here is the full new text of address2, so blank input falls through and
            // disables the button.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (!charSequence.toString().isBlank()) {
                    if (!(findViewById<View>(R.id.editext_first_name) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank() && !(findViewById<View>(R.id.edittext_pincode) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank() && !(findViewById<View>(R.id.edittext_phone_number) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank() && !(findViewById<View>(R.id.edittext_address1) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank()) {
                        findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_pink_background_address)
                        findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(true)
                        return
                    }
                }
                findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_default)
                findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(false)
            }

            // Runs last for each edit, so its outcome is the button state the user sees.
            override fun afterTextChanged(editable: Editable?) {
                if (!editable.toString().isBlank()) {
                    if (!(findViewById<View>(R.id.editext_first_name) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank() && !(findViewById<View>(R.id.edittext_pincode) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank() && !(findViewById<View>(R.id.edittext_phone_number) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank() && !(findViewById<View>(R.id.edittext_address1) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank()) {
                        findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_pink_background_address)
                        findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(true)
                        return
                    }
                }
                findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_default)
                findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(false)
            }
        })
        (findViewById<View>(R.id.editext_first_name) as com.google.android.material.textfield.TextInputEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (!charSequence.toString().isBlank()) {
                    if (!(findViewById<View>(R.id.edittext_address2) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank()
                            && !(findViewById<View>(R.id.edittext_phone_number) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank()
                            && !(findViewById<View>(R.id.edittext_pincode) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank()
                            && !(findViewById<View>(R.id.edittext_address1) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank()) {
                        findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_pink_background_address)
                        findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(true)
                        return
                    }
                }
                findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_default)
                findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(false)
            }

            // Repeats the onTextChanged decision after the edit has been applied, so the final
            // state matches the current text.
            override fun afterTextChanged(editable: Editable?) {
                if (!editable.toString().isBlank()) {
                    if (!(findViewById<View>(R.id.edittext_address2) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank()
                            && !(findViewById<View>(R.id.edittext_phone_number) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank()
                            && !(findViewById<View>(R.id.edittext_pincode) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank()
                            && !(findViewById<View>(R.id.edittext_address1) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank()) {
                        findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_pink_background_address)
                        findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(true)
                        return
                    }
                }
                findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_default)
                findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(false)
            }
        })
        (findViewById<View>(R.id.edittext_phone_number) as com.google.android.material.textfield.TextInputEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (!charSequence.toString().isBlank()) {
                    if (!(findViewById<View>(R.id.edittext_address2) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank()
                            && !(findViewById<View>(R.id.editext_first_name) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank() && !(findViewById<View>(R.id.edittext_pincode) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank() && !(findViewById<View>(R.id.edittext_address1) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank()) {
                        findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_pink_background_address)
                        findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(true)
                        return
                    }
                }
                findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_default)
                findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(false)
            }

            // Runs after the phone edit, and its outcome decides the final button state.
            override fun afterTextChanged(editable: Editable?) {
                if (!editable.toString().isBlank()) {
                    if (!(findViewById<View>(R.id.edittext_address2) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank()
                            && !(findViewById<View>(R.id.editext_first_name) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank() && !(findViewById<View>(R.id.edittext_pincode) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank() && !(findViewById<View>(R.id.edittext_address1) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank()) {
                        findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_pink_background_address)
                        findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(true)
                        return
                    }
                }
                findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_default)
                findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(false)
            }
        })
        (findViewById<View>(R.id.edittext_pincode) as com.google.android.material.textfield.TextInputEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (!charSequence.toString().isBlank()) {
                    if (!(findViewById<View>(R.id.edittext_address2) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank()
                            && !(findViewById<View>(R.id.edittext_phone_number) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank() && !(findViewById<View>(R.id.editext_first_name) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank() && !(findViewById<View>(R.id.edittext_address1) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank()) {
                        findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_pink_background_address)
                        findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(true)
                        return
                    }
                }
                findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_default)
                findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(false)
            }

            // Runs after the pincode edit, and its outcome decides the final button state.
            override fun afterTextChanged(editable: Editable?) {
                if (!editable.toString().isBlank()) {
                    if (!(findViewById<View>(R.id.edittext_address2) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank()
                            && !(findViewById<View>(R.id.edittext_phone_number) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank() && !(findViewById<View>(R.id.editext_first_name) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank() && !(findViewById<View>(R.id.edittext_address1) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank()) {
                        findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_pink_background_address)
                        findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(true)
                        return
                    }
                }
                findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_default)
                findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(false)
            }
        })
        (findViewById<View>(R.id.edittext_address1) as com.google.android.material.textfield.TextInputEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (!charSequence.toString().isBlank()) {
                    if (!(findViewById<View>(R.id.edittext_address2) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank()
                            && !(findViewById<View>(R.id.edittext_phone_number) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank() && !(findViewById<View>(R.id.editext_first_name) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank() && !(findViewById<View>(R.id.edittext_pincode) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank()) {
                        findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_pink_background_address)
                        findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(true)
                        return
                    }
                }
                findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_default)
                findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(false)
            }

            // Runs after the address1 edit, and its outcome decides the final button state.
            override fun afterTextChanged(editable: Editable?) {
                if (!editable.toString().isBlank()) {
                    if (!(findViewById<View>(R.id.edittext_address2) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank()
                            && !(findViewById<View>(R.id.edittext_phone_number) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank() && !(findViewById<View>(R.id.editext_first_name) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank() && !(findViewById<View>(R.id.edittext_pincode) as com.google.android.material.textfield.TextInputEditText).getText().isNullOrBlank()) {
                        findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_pink_background_address)
                        findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(true)
                        return
                    }
                }
                findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setBackgroundResource(R.drawable.drawable_rounded_corner_default)
                findViewById<SugarCordinatorBehaviorButton>(R.id.button_save).setEnabled(false)
            }
        })
    }

    /**
     * Reports RESULT_OK even when the flag is false or null. The caller tells the cases apart by
     * the flag extra and the address extra. Since the flag is a nullable Boolean, a null stays
     * null in the extra rather than becoming false.
     */
    private fun finishWithResult(addedSuccess: Boolean?) {
        val result = Intent()
        result.putExtra(Constants.Intent.Is_Address_Added_Successfully, addedSuccess)
        result.putExtra(Constants.Intent.address, selectedAddress)
        setResult(RESULT_OK, result)
        finish()
    }

    /**
     * Request 22 is the Places autocomplete launched from onClick. A success writes the place into
     * address2 and tries to fill the pincode. An error shows the status message. Any other result
     * code changes nothing.
     */
    @Override
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 22) {
            if (resultCode == RESULT_OK) {
                try {
                    val place = Autocomplete.getPlaceFromIntent(data!!)
                    val formattedAddress: String? = place!!.getFormattedAddress()
                    val name: String? = place.getDisplayName()
                    if (name != null) {
                        // Name and address are joined by a bare comma. For example, name "Cafe"
                        // and address "12 Road" give "Cafe,12 Road". A null address with a name
                        // gives "Cafe,null".
                        findViewById<TextInputEditText>(R.id.edittext_address2).setText(name + "," + formattedAddress)
                    } else {
                        findViewById<TextInputEditText>(R.id.edittext_address2).setText(formattedAddress)
                    }
                    try {
                        val geocoder = Geocoder(this, Locale.getDefault())
                        // The place's address is geocoded (the maps LatLng type is not in this
                        // build). A place without an address throws here. That is not an
                        // IOException, so the outer catch takes it, and address2 keeps the text
                        // already set above while the pincode stays unchanged.
                        val addresses: List<android.location.Address>? = geocoder.getFromLocationName(formattedAddress!!, 1)
                        if (addresses != null && addresses.size > 0) {
                            val address: android.location.Address = addresses.get(0)
                            if (address.postalCode != null) {
                                // A geocoded postal code replaces the pincode field and fires its
                                // watchers. A missing code, or no match, leaves the pincode as it
                                // was.
                                findViewById<TextInputEditText>(R.id.edittext_pincode).setText(address.postalCode)
                            }
                        }
                    } catch (e: IOException) {
                    }
                } catch (e: Exception) {
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                try {
                    // A null data intent throws inside this try and is ignored, so no toast is
                    // shown.
                    val status: Status = Autocomplete.getStatusFromIntent(data!!)
                    Toast.makeText(this, "Error: " + status.statusMessage, Toast.LENGTH_LONG).show()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * The default back handling is not called, so the activity ends through finishWithResult with
     * whatever addressAdded holds at that point.
     */
    @Override
    override fun onBackPressed() {
        finishWithResult(addressAdded)
    }

    /**
     * The toolbar's up arrow finishes the screen in the same way as back. The method returns false
     * for every item, the home item included.
     */
    @Override
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            finishWithResult(addressAdded)
        }
        return false
    }

    /**
     * A save click sends the create request only when the validator passes and address2 is not
     * empty. A search click opens Places autocomplete with display-name and formatted-address
     * fields.
     */
    @Override
    override fun onClick(v: View?) {
        val id: Int? = v?.getId()
        if (id != null && id == R.id.button_save) {
            // No validator means a null result, which blocks the save as if validation had failed.
            val buyBtnFormValidated = if (validator == null) null else validator!!.validate()
            if (buyBtnFormValidated != null && buyBtnFormValidated && hasAddress2()) {
                if (findViewById<TextInputEditText>(R.id.edittext_area).getText().toString().length > 0) {
                    initCreateAddressCall(findViewById<TextInputEditText>(R.id.edittext_area).getText().toString())
                } else {
                    initCreateAddressCall("")
                }
            }
        } else if (id != null && id == R.id.textview_search_address) {
            // The place comes back under request code 22 (onActivityResult).
            startActivityForResult(Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, listOf(Place.Field.DISPLAY_NAME, Place.Field.FORMATTED_ADDRESS)).build(this), 22)
        }
    }

    /**
     * The binding and its view model and lifecycle owner are set first, so the LiveData written by
     * the prefill steps reach the layout. setupListeners then builds the validator from that
     * binding. The button state is computed once before the watchers are added.
     * prefillViewModelFromUser runs last, and when it clears fields the new watchers react.
     */
    @Override
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<AddressBinding?>(this, R.layout.activity_address)
        if (binding != null) {
            binding!!.setViewModel(addressViewModel)
        }
        if (binding != null) {
            // With a lifecycle owner set, the binding observes the view model's LiveData, so
            // values written later update the views.
            binding!!.setLifecycleOwner(this)
        }
        setSupportActionBar(findViewById<Toolbar?>(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        prefillUserDetails()
        setupListeners()
        updateSaveButtonState()
        addFieldWatchers()
        prefillViewModelFromUser()
    }

    /**
     * Only request code 999 is handled, and only the first grant result is checked. An empty
     * result array, such as a cancelled dialog, counts as a denial and shows the not-granted
     * toast.
     */
    @Override
    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 999) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // With permission granted, location updates start only if the helper reports
                // location as enabled. Otherwise the helper prompts the user to turn location on,
                // and no request is made.
                if (LocationPermissionHelper.isLocationEnabled(this)) {
                    requestCurrentLocation()
                } else {
                    LocationPermissionHelper.promptEnableLocation(this)
                }
            } else {
                Toast.makeText(this, getString(R.string.location_permission_not_granted), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Unregistering before super.onDestroy stops the callback from writing into the views of a
     * finished activity. Removal is matched by callback reference, so a new client instance is
     * enough.
     */
    @Override
    protected override fun onDestroy() {
        locationCallback?.let { LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(it) }
        super.onDestroy()
    }
}
