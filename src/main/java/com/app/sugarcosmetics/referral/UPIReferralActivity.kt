/*
 * Lets the user enter a UPI id, confirm it and send it to the server, then returns it to the
 * calling screen. onCreate binds the layout to ReferralViewModel and wraps the binding in a
 * Validator. A click that passes validation opens a confirm-or-edit dialog. Confirm builds an
 * UpdateUpiRequest from the entered value and the stored user session, and observes
 * viewModel.updateUpi. On success the observer sets upiUpdated and updateResponse before calling
 * finish, so finish and onBackPressed can return RESULT_OK with the UPI.
 */
package com.app.sugarcosmetics.referral

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import br.com.ilhasoft.support.validation.Validator
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.binding.ReferralScreenBinding
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment
import com.app.sugarcosmetics.entity.referral.UpdateUpiRequest
import com.app.sugarcosmetics.entity.referral.UpdateUpiResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import kotlinx.android.synthetic.main.activity_upi_referral.*

class UPIReferralActivity : SugarActivity(), View.OnClickListener {
    private var binding: ReferralScreenBinding? = null
    private var validator: Validator? = null
    // Becomes true only after the server reports success. While it is false, leaving the screen
    // sets no result, so the caller gets the default cancelled result.
    private var upiUpdated: Boolean = false
    // Holds the successful response. Its resbody.upi is the value put in the result intent.
    private var updateResponse: UpdateUpiResponse? = null

    val viewModel: ReferralViewModel by lazy {
        // Use ViewModelProviders class to create / get already created ReferralViewModel
        // for this view (activity)
        ViewModelProviders.of(this).get(ReferralViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the view model is attached and before setupViews, because
        // the Validator is built over it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_upi_referral)
        binding?.setReferralModel(viewModel)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        toolbar.title = resources.getString(R.string.title_add_upi_id)
        setupViews()
    }

    private fun setupViews() {
        binding?.shareButton?.setOnClickListener(this)
        // The Validator works on the bound layout. validate() in onClick checks the rules declared
        // on its fields.
        validator = Validator(binding)
    }

    // Called from the network observer's success callback, which runs outside the activity's own
    // methods.
    fun setUpiUpdated(b: Boolean) {
        this.upiUpdated = b
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setUpdateResponse(response: UpdateUpiResponse?) {
        this.updateResponse = response
    }

    override fun finish() {
        // If the response has no resbody, the UPI extra is null but RESULT_OK is still set.
        if (upiUpdated) {
            val upi = updateResponse?.resbody?.upi
            val intent = Intent()
            intent.putExtra(Constants.Intent.UPI, upi)
            setResult(RESULT_OK, intent)
        }
        super.finish()
    }

    override fun onBackPressed() {
        // Sets the same result as finish, so back navigation also hands the saved UPI to the
        // caller.
        if (upiUpdated) {
            val upi = updateResponse?.resbody?.upi
            val intent = Intent()
            intent.putExtra(Constants.Intent.UPI, upi)
            setResult(RESULT_OK, intent)
        }
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_save_upi -> {
                // A null validator makes this comparison false, so nothing happens until
                // setupViews has run.
                if (validator?.validate() == true) {
                    // The dialog text embeds whatever UPI value the view model currently holds.
                    val message = resources.getString(R.string.title_confirm_or_edit_upi,
                            viewModel.upiLiveData().value)
                    TwoButtonDialogFragment.showDialog(this, message)
                    // Confirm sends the UPI id to the server, edit only closes the dialog
                    TwoButtonDialogFragment.setPositiveButton(object : TwoButtonDialogFragment.OnButtonClickListener {
                        override fun onButtonClick(view: View) {
                                TwoButtonDialogFragment.dismiss()
                                // The request is built from session fields. Any of them may be
                                // null if no session is stored, and they are passed on unchanged.
                                val userDetail = SessionHelper.getUserSession(this@UPIReferralActivity)
                                val request = UpdateUpiRequest(viewModel.upiLiveData().value as String?, userDetail?.customerId, userDetail?.mobile, userDetail?.email, userDetail?.token)
                                // The request is issued inside execute() of this handler. start()
                                // is called on it as soon as it is created.
                                object : SugarHttpHandler(this@UPIReferralActivity) {
                                    override fun execute() {
                                        viewModel.updateUpi(request)?.observe(this@UPIReferralActivity,
                                            object : SugarBlockingUiNetworkObserver<UpdateUpiResponse, RefreshTokenMainRespone>(this@UPIReferralActivity, this) {

                                                // Runs only on a successful server reply. The flag
                                                // and response are stored before finish() so that
                                                // finish sees them and sets RESULT_OK.
                                                override fun responseIsOkWithSuccessFromSugarServer(response: UpdateUpiResponse?) {
                                                    EventTracker.trackReferralVpaAdded(this@UPIReferralActivity)


                                                    setUpiUpdated(true)
                                                    setUpdateResponse(response)
                                                    super.responseIsOkWithSuccessFromSugarServer(response)

                                                    // The message dialog is shown and finish() is called
                                                    // straight after, with no wait for the user.
                                                    MessageDialog(appCompatActivity).show(response?.message.toString())
                                                    finish()
                                                }
                                            })
                                    }
                                }.start()
                            }

                    }, resources.getString(R.string.title_confirm))

                    // Choosing edit only closes the dialog and leaves the entered UPI in place for
                    // changes.
                    TwoButtonDialogFragment.setNegativeButton(EditUpiClickListener(), resources.getString(R.string.title_edit))
                }
            }
        }
    }

    class EditUpiClickListener : TwoButtonDialogFragment.OnButtonClickListener {
        override fun onButtonClick(view: View) {
            TwoButtonDialogFragment.dismiss()
        }
    }
}
