/*
 * Runs the screen where the user enters a one-time password sent to their phone, then routes them
 * by the server's verdict. Once the activity is created it reads the SendOtp argument, shows the
 * number, requests a code and starts a 30-second resend countdown. Between onStart and onStop an
 * SMS retriever receiver is registered. Its consent intent returns through onActivityResult, which
 * pulls out a six-digit code and verifies it. The send and resend responses store transactionId,
 * which verifyOtp sends with the code. The titleText visibility acts as a gate: requests are only
 * made while the countdown text is hidden.
 */
package com.app.sugarcosmetics.login.login_flow_v2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import br.com.ilhasoft.support.validation.Validator
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.binding.FragmentOtpReceiveBinding
import com.app.sugarcosmetics.common.ExtensionsKt
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.otp.CustomerData
import com.app.sugarcosmetics.entity.otp.SendOtp
import com.app.sugarcosmetics.entity.otp.VerifyOTPResponse
import com.app.sugarcosmetics.entity.otp.VerifyOtpRequest
import com.app.sugarcosmetics.entity.otp.SendOtpResponseBody
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.local_storage.AuthTokens
import com.app.sugarcosmetics.local_storage.UserSession
import com.app.sugarcosmetics.login.OTPViewModel
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.Task


/**
 * Implementing View.OnClickListener lets the binding's clickHandler and both click listeners route
 * into onClick.
 */
class OtpRecFragment : Fragment(), View.OnClickListener {

    /**
     * Null until onCreateView inflates it, and every access uses safe calls, so touching a view
     * before inflation does nothing.
     */
    var binding: FragmentOtpReceiveBinding? = null
    /**
     * Scoped to this fragment. It is first built in onCreateView and handed to the binding, so the
     * layout and verifyOtp read the same tokenLiveData.
     */
    val viewModel: OTPViewModel by lazy {
        ViewModelProviders.of(this).get(OTPViewModel::class.java)
    }

    private val intentFilter = IntentFilter()

    /**
     * Read from the arguments in onActivityCreated; its phone_no is shown on screen, used by send
     * and resend, and becomes phoneNumber at verification.
     */
    private var sendOtp: SendOtp? = null
    private var validator: Validator? = null

    /**
     * Assigned in startSmsRetriever from onStart, which always runs before the onStop that
     * unregisters it.
     */
    lateinit var smsBroadcastReceiver: SmsBroadcastReceiver

    private  var timer: CountDownTimer? = null

    var phoneNumber: String? = null
    /**
     * Overwritten by every successful send or resend response. It is read when verifying and
     * forwarded to the sign-up and sign-in screens.
     */
    var transactionId: String? = null

    /**
     * Copy of tokenLiveData taken at verification time, passed on to the next screen's bundle.
     */
    private var otp: String? = null

    /**
     * Returns the first run of six digits, or an empty string if there is none. For example, "code
     * 48291377" yields "482913" because a longer run is cut at six.
     */
    private fun extractOtp(message: String): String {
        val regEx = Regex("(\\d{6})")
        return regEx.find(message)?.value ?: ""
    }

    /**
     * The listener is attached to submitButton and timerText; onClick tells them apart by view id.
     */
    private fun setClickListeners() {
        binding?.submitButton?.setOnClickListener(this)
        binding?.timerText?.setOnClickListener(this)
    }


    /**
     * Appends rather than sets, so the phone number follows the subtitle's existing text after a
     * tab.
     */
    private fun showPhoneNumber(sendOtp: SendOtp?) {
        binding?.subtitleText?.apply {
            append("\t${sendOtp?.phone_no?.trim()}")
        }
    }

    /**
     * Path for a new user: hands phone number, transaction id and code to OTPActivity.showSignUp.
     */
    private fun navigateToNextStep(response: VerifyOTPResponse) {
        val bundle = Bundle().apply {
            putString(Constants.Bundle.phone_Number, phoneNumber)
            putString(Constants.Bundle.transactionId, transactionId)
            putString(Constants.Bundle.otp, otp)
        }
        (activity as OTPActivity)
            .showSignUp(bundle)
    }




    /**
     * Path for a single verified account. It turns tracking opt-in off, builds a NORMAL-type
     * session and the token pair from the response body, and lets OTPActivity finish the login.
     */
    private fun completeLogin(response: VerifyOTPResponse) {
        EventTracker.setTrackingOptIn(requireActivity() as AppCompatActivity,false)
        val userSession = UserSession(
                response.resbody?.email,
                 null,
                  null,
                response.resbody?.first_name,
                response.resbody?.last_name,
                Constants.LoginType.NORMAL,
                null,
                userId = response.resbody?.id.toString(),
                phoneNumber = response.resbody?.phone
            )
        val tokens = AuthTokens(
                response.resbody?.token,
                response.resbody?.refresh_token
            )
        (activity as OTPActivity).onLoginSuccess(userSession, tokens)
    }

    /**
     * Path for several accounts on one number. It sends the same three values plus the customer
     * list so the sign-in screen can offer a choice.
     */
    private fun openCustomerSelection(customerData: ArrayList<CustomerData>?) {
        val b = Bundle().apply {
            putString(Constants.Bundle.phone_Number, phoneNumber)
            putString(Constants.Bundle.transactionId, transactionId)
            putString(Constants.Bundle.otp, otp)
            putParcelableArrayList(Constants.Bundle.customerEmails, customerData)
        }
        (activity as OTPActivity).showSignIn(bundle = b)
    }

    /**
     * A fresh receiver is built each call. When its listener succeeds, the intent it receives is
     * launched with request code 100, the code onActivityResult checks.
     */
    private fun startSmsRetriever() {
        smsBroadcastReceiver = SmsBroadcastReceiver()
        smsBroadcastReceiver.smsBroadcastReceiverListener = (object : SmsRetrieverListener{
            override fun onSuccess(intent: Intent?) {
                intent?.let {
                    startActivityForResult(it, 100)
                }
            }

            override fun onFailure() {
            }
        })

        // Paired with the unregister in onStop. A new receiver is built on every onStart, so each
        // start and stop pair registers and removes exactly one instance. From Android 13 a
        // receiver for another app's broadcast (Play services here) must say it is exported.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            requireActivity().registerReceiver(smsBroadcastReceiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED
            )
        } else {
            requireActivity().registerReceiver(smsBroadcastReceiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            )
        }
    }

    /**
     * Starts only when titleText is hidden. The timer's init makes it visible, which closes the
     * gate that sendOtpCall and resendOtpCall test.
     */
    private fun startResendCountdown() {
        if (binding?.titleText?.visibility == View.GONE) {
            // 30 000 ms total with 1 000 ms ticks, so the display counts down from about 29
            // seconds.
            timer = object : CountDownTimer(30000, 1000) {
                init {
                    if (binding?.titleText?.visibility != View.VISIBLE) {
                        binding?.titleText?.visibility = View.VISIBLE
                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Whole seconds are truncated. For example, 9 500 ms gives 9, which is passed
                    // to ExtensionsKt.padWithZero and shown after "00:".
                    val seconds = millisUntilFinished / 1000
                    val secondsString = ExtensionsKt.padWithZero(seconds)
                    binding?.titleText?.text = "\t" + "00:" + secondsString
                }

                // Hiding titleText reopens the gate, and timerText switches to the resend-now
                // string.
                override fun onFinish() {
                    if (binding?.titleText?.visibility != View.GONE) {
                        binding?.titleText?.visibility = View.GONE
                    }
                        binding?.timerText?.text = binding?.timerText?.resources?.getString(
                            R.string.title_resend_now
                        )
                }
            }
            timer?.start()
        }

    }

    /**
     * The handler's init runs startResendCountdown before start() triggers execute. titleText is
     * therefore already visible, and a second tap during the request fails the gate.
     */
    private fun resendOtpCall(sendOtp: SendOtp?) {
        if (binding?.titleText?.visibility == View.GONE && sendOtp != null) {
            object : SugarHttpHandler(requireActivity()) {
                init {
                    startResendCountdown()
                }

                override fun execute() {
                    EventTracker.trackResendOtp(this@OtpRecFragment.requireActivity())
                    // The observed LiveData is tied to this fragment's lifecycle. The first
                    // observer argument is null here, and on success only the new transactionId is
                    // kept.
                    viewModel.sendOtp(otp = sendOtp)?.observe(this@OtpRecFragment,
                        object : SugarNonBlockingUiNetworkObserver<SendOtpResponseBody,
                                RefreshTokenMainRespone>(
                            null, this@OtpRecFragment.activity as AppCompatActivity,
                            (this),
                        ) {
                            override fun responseIsOkWithSuccessFromSugarServer(
                                data: SendOtpResponseBody?
                            ) {
                                super.responseIsOkWithSuccessFromSugarServer(data)
                                transactionId = data?.resbody?.transactionId
                            }
                        })
                }

            }.start()
        }
    }

    /**
     * Same gate and countdown as resendOtpCall, but it uses sendOtpV2 and the first-request
     * tracking event. It is called once from onActivityCreated.
     */
    private fun sendOtpCall(sendOtp: SendOtp?) {
        if (binding?.titleText?.visibility == View.GONE && sendOtp != null) {
            object : SugarHttpHandler(requireActivity()) {
                init {
                    startResendCountdown()
                }
                override fun execute() {
                    EventTracker.trackOtpRequest(this@OtpRecFragment.requireActivity())
                    viewModel.sendOtpV2(otp = sendOtp)?.observe(this@OtpRecFragment,
                        object : SugarNonBlockingUiNetworkObserver<SendOtpResponseBody, RefreshTokenMainRespone>(
                            null, this@OtpRecFragment.activity as AppCompatActivity,
                            (this),
                        ) {
                            override fun responseIsOkWithSuccessFromSugarServer(
                                data: SendOtpResponseBody?
                            ) {
                                super.responseIsOkWithSuccessFromSugarServer(data)
                                transactionId = data?.resbody?.transactionId
                            }
                        })
                }
            }.start()
        }
    }

    /**
     * Starts SMS User Consent with a null sender, so a message from any number can trigger the
     * consent intent. That intent reaches the receiver registered in startSmsRetriever.
     */
    private fun requestPhoneHint() {
        val client = SmsRetriever.getClient(activity as AppCompatActivity)
        val task: Task<Void> = client.startSmsUserConsent(null)
        task.addOnSuccessListener {
        }

        task.addOnFailureListener {
        }
    }

    /**
     * Used by the SMS path: shows the extracted code in the field, then verifies the same string.
     */
    fun fillOtpAndVerify(otp: String) {
        binding?.otpEditText?.setText(otp)
        verifyOtp(otp)
    }

    /**
     * The request sends the otp parameter together with the stored phoneNumber and transactionId.
     * The otp field is refreshed from tokenLiveData for onward bundles.
     */
    fun verifyOtp(otp: String) {
        EventTracker.trackSubmitOtp(activity as Context)
        this@OtpRecFragment.phoneNumber = sendOtp?.phone_no
        this.otp = viewModel.tokenLiveData.value
        object : SugarHttpHandler(requireActivity()) {
            override fun execute() {
                viewModel.verifyOtp(verifyOtpRequest = VerifyOtpRequest(
                    otp = otp, phoneNumber = phoneNumber, transactionId
                ))?.observe(
                    this@OtpRecFragment,
                    object : SugarBlockingUiNetworkObserver<VerifyOTPResponse,
                            RefreshTokenMainRespone>(
                        this@OtpRecFragment.activity as AppCompatActivity,
                        (this),
                    ) {
                        override fun responseIsOkWithSuccessFromSugarServer(
                            response: VerifyOTPResponse?
                        ) {
                            // Overwrites the phone in the body with the number the code was sent
                            // to, so completeLogin and the session get that value.
                            response?.resbody?.phone = phoneNumber

                            // For each of the three known types, the superclass's no-argument
                            // success handler runs before routing, and the login event is then
                            // recorded with the type. Any other type goes to the superclass with
                            // the response.
                            when (response?.type) {
                                Constants.UserLogin.preverified ->{
                                    val mActivity = this.appCompatActivity as OTPActivity
                                    EventTracker.setTrackingOptIn(mActivity,mActivity.skipButton)
                                    super.responseIsOkWithSuccessFromSugarServer()
                                    completeLogin(response)
                                    WebEngageTracker.trackLoginSubmitOtp(appCompatActivity,
                                        response.type.toString())
                                }
                                Constants.UserLogin.multipleUser -> {
                                    val mActivity = this.appCompatActivity as OTPActivity
                                    EventTracker.setPushOptIn(mActivity,mActivity.skipButton)
                                    super.responseIsOkWithSuccessFromSugarServer()
                                    openCustomerSelection(response.resbody?.customerData)
                                    WebEngageTracker.trackLoginSubmitOtp(appCompatActivity,
                                        response.type.toString())
                                }
                                Constants.UserLogin.newUser -> {

                                    val mActivity = this.appCompatActivity as OTPActivity
                                    EventTracker.trackAccountCreation(mActivity,mActivity.skipButton)
                                    super.responseIsOkWithSuccessFromSugarServer()
                                    navigateToNextStep(response)
                                    WebEngageTracker.trackLoginSubmitOtp(appCompatActivity,
                                        response.type.toString())
                                }
                                else -> super.responseIsOkWithSuccessFromSugarServer(response)
                            }
                        }
                    })
            }

        }.start()

    }

    /**
     * The order matters here. The validator needs the binding from onCreateView, and sendOtp must
     * be read before showPhoneNumber and sendOtpCall use it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as AppCompatActivity).apply {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        setHasOptionsMenu(true)
        validator = Validator(binding)
        setClickListeners()
        // A missing argument leaves sendOtp null, and sendOtpCall and resendOtpCall then make no
        // request.
        sendOtp = arguments?.getParcelable(Constants.Bundle.sendOTP)
        showPhoneNumber(sendOtp)
        requestPhoneHint()
        sendOtpCall(sendOtp)
    }

    /**
     * Only request 100 with RESULT_OK and data is handled. For example, a message "code 123456"
     * fills the field with 123456 and verifies it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            val otp = message?.let { extractOtp(it) }
            otp?.let { fillOtpAndVerify(it) }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.button_validate_this -> {
                // Verification runs only when the validator passes and tokenLiveData holds a
                // value; otherwise the click does nothing.
                if(validator?.validate() == true) viewModel.tokenLiveData.value?.let { verifyOtp(it) }
            }
            R.id.textview_resend_now -> {
                // Passes the stored sendOtp, so a resend goes to the same number as the first
                // request.
                resendOtpCall(this.sendOtp)
            }
        }
    }

    /**
     * Binds the click handler and view model before returning the root, so layout expressions can
     * call back into this fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOtpReceiveBinding.inflate(inflater, container, false)
        binding?.apply {
            clickHandler = this@OtpRecFragment
            setViewModel(this@OtpRecFragment.viewModel)
        }
        return binding?.root
    }

    /**
     * Hides the skip item on this screen whenever the options menu is prepared.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val menuSkip = menu.findItem(R.id.navigation_skip)
        menuSkip?.isVisible = false
    }

    override fun onStart() {
        super.onStart()
        startSmsRetriever()
    }

    override fun onStop() {
        super.onStop()
        requireActivity().unregisterReceiver(smsBroadcastReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
