/*
 * Fills the edit form from the passed Address and hands that Address to the view model. On the
 * save button it checks the required fields, copies the form into the view model's values and
 * sends the update. The request runs through a SugarHttpHandler and is watched by a blocking
 * network observer; only a success status sets a result and closes the screen.
 */
package com.app.sugarcosmetics.addresscreen

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.addresscreen.viewmodel.EditAddressViewModel
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.address.CreateAddressReponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.material.snackbar.Snackbar

/**
 * Edits a saved address (given as the Constants.Intent.address extra) and returns RESULT_OK with
 * the saved address once the server has updated it. The form fills the view model the way the add
 * screen fills its own: name = street, mobile = first name, state = phone, city = landmark.
 */
class UpdateAddrssActivity : SugarActivity(), View.OnClickListener {

    private val editAddressViewModel: EditAddressViewModel by lazy {
        ViewModelProviders.of(this).get(EditAddressViewModel::class.java)
    }

    /**
     * Looks the view up again on each call; nothing is cached.
     */
    private fun field(id: Int): EditText = findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_address)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Without the extra, the form opens blank and the view model gets no address.
        val address = intent?.getParcelableExtra<Address>(Constants.Intent.address)
        address?.let {
            editAddressViewModel.setAddress(it)
            field(R.id.editext_first_name).setText(it.first_name)
            field(R.id.edittext_phone_number).setText(it.phone)
            field(R.id.edittext_address1).setText(it.address1)
            field(R.id.edittext_address2).setText(it.address2)
            field(R.id.edittext_pincode).setText(it.zip)
            // default is a nullable flag: only true checks the box, while null and false leave it
            // unchecked.
            findViewById<CheckBox>(R.id.checkbox_default).isChecked = it.default == true
        }
        findViewById<Button>(R.id.coordinator_behavior_button).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        if (view?.id != R.id.coordinator_behavior_button) return
        val blank = listOf(R.id.editext_first_name, R.id.edittext_phone_number, R.id.edittext_address1, R.id.edittext_pincode)
            .firstOrNull { field(it).text.isNullOrBlank() }
        if (blank != null) {
            field(blank).error = resources.getString(R.string.title_field_required)
            return
        }
        editAddressViewModel.name.value = field(R.id.edittext_address1).text.toString()
        editAddressViewModel.mobile.value = field(R.id.editext_first_name).text.toString()
        editAddressViewModel.state.value = field(R.id.edittext_phone_number).text.toString()
        editAddressViewModel.pincode.value = field(R.id.edittext_pincode).text.toString()
        editAddressViewModel.city.value = field(R.id.textinput_landmark).text.toString()
        editAddressViewModel.defaultFlag.value = findViewById<CheckBox>(R.id.checkbox_default).isChecked
        object : SugarHttpHandler() {
            override fun execute() {
                // If updateAddress returns null, nothing is observed and the screen stays open.
                editAddressViewModel.updateAddress(field(R.id.edittext_address2).text.toString())?.observe(
                    this@UpdateAddrssActivity,
                    object : SugarBlockingUiNetworkObserver<CreateAddressReponse, RefreshTokenMainRespone>(this@UpdateAddrssActivity, this) {
                        override fun responseIsOkWithFailFromSugarServer(reponse: CreateAddressReponse?) {
                            super.responseIsOkWithFailFromSugarServer()
                            // A fail status keeps the screen and the form, so the user can correct
                            // the fields and save again.
                            Snackbar.make(findViewById(R.id.coordinator_behavior_button), reponse?.message.toString(), Snackbar.LENGTH_LONG).show()
                        }

                        override fun responseIsOkWithSuccessFromSugarServer(reponse: CreateAddressReponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(reponse)
                            AppEventTracker.logEditAddressSuccess(this@UpdateAddrssActivity)
                            val result = Intent()
                            // The result holds the address the server sent back, not the values in
                            // the form.
                            result.putExtra(Constants.Intent.address, reponse?.resbody)
                            setResult(RESULT_OK, result)
                            finish()
                        }
                    })
            }
        }.start()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return true
    }
}
