/*
 * Runs the phone-number login screen, offering a one-tap Truecaller profile first and falling back
 * to typing a number for an OTP. onCreate initialises the Truecaller SDK with trueCallback,
 * onCreateView inflates the binding and view model, and onActivityCreated either requests a
 * profile or wires the buttons; the validator is built from the binding, so onCreateView must run
 * first. SDK results reach trueCallback through onActivityResult, and a shared profile goes to
 * verifyTruecallerUser. Its server reply fills the profile fields through the setters, then
 * OTPActivity logs in, shows account choice or opens registration.
 */
package com.app.sugarcosmetics.login.login_flow_v2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import br.com.ilhasoft.support.validation.Validator
import com.app.sugarcosmetics.binding.OtpBinding
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.otp.CustomerData
import com.app.sugarcosmetics.entity.otp.SendOtp
import com.app.sugarcosmetics.entity.otp.VerifyOTPResponse
import com.app.sugarcosmetics.entity.truecaller.VerifyTruecallerUserRequest
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.local_storage.AuthTokens
import com.app.sugarcosmetics.local_storage.UserSession
import com.app.sugarcosmetics.login.OTPViewModel
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile
import com.truecaller.android.sdk.TruecallerSDK
import com.truecaller.android.sdk.TruecallerSdkScope

/**
 * Acts as its own click and checked-change listener, but the buttons are attached only in
 * setClickListeners, so until that runs, taps on send OTP or contact us do nothing.
 */
class OTPFragment : Fragment(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private var binding: OtpBinding? = null
    /**
     * Receives the SDK's outcome after getUserProfile has been called and onActivityResult
     * forwards the result.
     */
    private var trueCallback: ITrueCallback = object : ITrueCallback {
        override fun onSuccessProfileShared(trueProfile: TrueProfile) {
            // Arguments are positional, so their order here must match
            // VerifyTruecallerUserRequest's constructor parameters field for field.
            val verifyTruecallerUserRequest = VerifyTruecallerUserRequest(
                    trueProfile.avatarUrl,
                    trueProfile.countryCode,
                    trueProfile.email,
                    trueProfile.firstName,
                    trueProfile.gender,
                    trueProfile.isAmbassador,
                    trueProfile.isSimChanged,
                    trueProfile.isTrueName,
                    trueProfile.lastName,
                    trueProfile.payload,
                    trueProfile.phoneNumber,
                    trueProfile.requestNonce,
                    trueProfile.signature,
                    trueProfile.signatureAlgorithm,
                    trueProfile.userLocale.country.let {
                        // Passes the locale's language only when its country is non-empty; a
                        // locale with an empty country sends an empty string.
                        if (it.isNullOrEmpty()) ""
                        else trueProfile.userLocale.language
                    },
                    trueProfile.verificationTimestamp)
            verifyTruecallerUser(verifyTruecallerUserRequest)


        }

        override fun onFailureProfileShared(trueError: TrueError) {
            // A failed share re-enables the manual path: the keyboard opens on the number field
            // and the buttons get their listeners, which were held back while a profile was
            // pending.
            showSoftKeyboard()
            setClickListeners()
            // Only error types 1 and 3 show a dialog, using the network-failure and
            // profile-not-found strings; type 14 and any other type show nothing.
            when(trueError.errorType){
                // no message is shown for this error type
                14->{
                }
                1->
                    MessageDialog(otpAppCompatActivity).showMessage(resources.getString(com.app.sugarcosmetics.R.string.error_message_network_failure))
                3->
                    MessageDialog(otpAppCompatActivity).showMessage(resources.getString(com.app.sugarcosmetics.R.string.error_message_profile_not_found))
            }

        }

        override fun onVerificationRequired(trueError: TrueError?) {
            // Only logs the error; it neither wires the buttons nor opens the keyboard.
            println("TrueError : $trueError")
        }

    }
    /**
     * Built in onCreate and handed to TruecallerSDK.init before any profile request is made.
     */
    private lateinit var trueScope: TruecallerSdkScope
    /**
     * Assigned in onActivityCreated and used as the host for the failure dialogs.
     */
    private lateinit var otpAppCompatActivity: AppCompatActivity
    /**
     * These six fields are written only by the setters after a successful Truecaller verification,
     * then copied into the bundles sent to sign-in or registration.
     */
    private var phoneNumber: String? = null
    private var firstName: String? = null
    private var lastName: String? = null
    private var email: String? = null
    private var signature: String? = null
    private var transactionId: String? = null
    /**
     * Starts true to match the checkbox, which onCreateView checks by default.
     */
    private var consentChecked = true
    private var validator: Validator? = null


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        otpAppCompatActivity = activity as AppCompatActivity

        var webEngageSourceScreenName: String?= null
        // The source screen name stays null when the launching intent carries no extras.
        if(otpAppCompatActivity.intent?.extras!= null) {
            webEngageSourceScreenName = otpAppCompatActivity.intent?.extras?.getString(Constants.source_Screen_Name)
        }

        val appCompatActivity = activity as AppCompatActivity
       appCompatActivity.let { WebEngageTracker.trackLoginPageView(it,webEngageSourceScreenName) }

        // With arguments?, the result is null when there are no arguments, so the up button shows
        // when arguments are missing or the skip flag is false.
        if (arguments?.getBoolean(Constants.Bundle.SKIP_BUTTON) == null || arguments?.getBoolean(Constants.Bundle.SKIP_BUTTON) == false) {
            otpAppCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            otpAppCompatActivity.supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        // Home-button clicks stay disabled whatever the skip flag says.
        otpAppCompatActivity.supportActionBar?.setHomeButtonEnabled(false)

        setHasOptionsMenu(true);
        // Needs the binding from onCreateView; onClick relies on it to validate the number field.
        validator = Validator(binding)
        // The lambda forwards each change both to updateConsent and to the fragment's own
        // onCheckedChanged, so the local consent flag and the global WhatsApp setting stay in
        // step.
        binding?.checkboxConsent?.setOnCheckedChangeListener { buttonView, isChecked ->
            updateConsent(buttonView, isChecked)
            onCheckedChanged(buttonView, isChecked)
        }

        // When the SDK is usable the buttons are left unwired; they only get listeners if the
        // profile share fails.
        if (TruecallerSDK.getInstance().isUsable) {
            requestTruecallerProfile()
        } else {
            setClickListeners()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val showSkipButton = arguments?.getBoolean(Constants.Bundle.SKIP_BUTTON)
        // The skip item shows only when arguments exist and carry the flag as true; missing
        // arguments hide it.
        menu.findItem(com.app.sugarcosmetics.R.id.navigation_skip)?.isVisible = showSkipButton != null && showSkipButton == true
    }

    private fun setClickListeners() {
        binding?.buttonSendMeOtp?.setOnClickListener(this@OTPFragment)
        binding?.textviewContactUs?.setOnClickListener(this@OTPFragment)
    }

    /*
     * This method is used to navigate to registration screen
     */
    private fun navigateToRegistration(verifyOTPResponse: VerifyOTPResponse) {
        // Carries the same keys as showCustomerEmails except the customer list, all read from the
        // fields the setters filled.
        val bundle = Bundle()
        bundle.putString(Constants.Bundle.phone_Number, phoneNumber)
        bundle.putString(Constants.Bundle.transactionId, transactionId)
        bundle.putString(Constants.Bundle.firstName, firstName)
        bundle.putString(Constants.Bundle.lastName, lastName)
        bundle.putString(Constants.Bundle.email, email)
        bundle.putString(Constants.Bundle.signature, signature)
        (activity as OTPActivity).showSignUp(bundle)
    }

 
    private fun updateConsent(compoundButton: CompoundButton?, value: Boolean) {
        consentChecked = value
    }

    /*
     * Hands the logged in user's session and tokens to OTPActivity
     */
    private fun saveLoginSession(verifyOTPResponse: VerifyOTPResponse) {
        // Turns tracking opt-in off for the activity before building the session.
        EventTracker.setTrackingOptIn(requireActivity() as AppCompatActivity, false)
        val userSession = UserSession(
                verifyOTPResponse.resbody?.email,
                null,
                null,
                verifyOTPResponse.resbody?.first_name,
                verifyOTPResponse.resbody?.last_name,
                Constants.LoginType.NORMAL,
                null,
                verifyOTPResponse.resbody?.id.toString(),
                verifyOTPResponse.resbody?.phone)
        // Access and refresh tokens come from the same response body; either can be null if
        // resbody is.
        val authTokens = AuthTokens(verifyOTPResponse.resbody?.token, verifyOTPResponse.resbody?.refresh_token)

        (activity as OTPActivity).onLoginSuccess(userSession, authTokens)
    }

    private fun requestTruecallerProfile() {
        try {
            // The profile request is made only while the fragment is attached to an activity that
            // is not finishing.
            if (activity != null && activity?.isFinishing==false) {
                TruecallerSDK.getInstance().getUserProfile(this@OTPFragment)
            }
        }catch (e:Exception){

        }
    }

    /*
     * Opens sign in with the accounts linked to this phone number
     */
    private fun showCustomerEmails(customerEmails: ArrayList<CustomerData>?) {
        val bundle = Bundle()
        bundle.putString(Constants.Bundle.phone_Number, phoneNumber)
        bundle.putString(Constants.Bundle.transactionId, transactionId)
        bundle.putString(Constants.Bundle.firstName, firstName)
        bundle.putString(Constants.Bundle.lastName, lastName)
        bundle.putString(Constants.Bundle.email, email)
        bundle.putString(Constants.Bundle.signature, signature)
        // The customer list is passed as parcelables so the sign-in screen can offer each linked
        // account.
        bundle.putParcelableArrayList(Constants.Bundle.customerEmails, customerEmails)
        (activity as OTPActivity).showSignIn(bundle)
    }

    fun showSoftKeyboard() {
        binding?.editTextPhoneNumber?.requestFocus()
        val imm: InputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * Scoped to this fragment and created on first access, which happens in onCreateView when it
     * is bound to the layout.
     */
    private val viewModelLazy by kotlin.lazy {
        ViewModelProviders.of(this).get(OTPViewModel::class.java)
    }

    fun getViewModel(): OTPViewModel {
        return viewModelLazy
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The scope has to be built and TruecallerSDK initialised here in onCreate, because
        // onActivityCreated may call getUserProfile on the same instance.
        trueScope = TruecallerSdkScope.Builder(requireContext(), trueCallback)
                .consentMode(128)
                .buttonColor(resources.getColor(com.app.sugarcosmetics.R.color.colorPrimary))
                .buttonTextColor(resources.getColor(com.app.sugarcosmetics.R.color.colorWhite))
                .loginTextPrefix(0)
                .loginTextSuffix(0)
                .ctaTextPrefix(0)
                .buttonShapeOptions(1024)
                .privacyPolicyUrl("<<YOUR_PRIVACY_POLICY_LINK>>")
                .termsOfServiceUrl("<<YOUR_PRIVACY_POLICY_LINK>>")
                .footerType(2)
                .consentTitleOption(0)


                .sdkOptions(16)
                .build()
        TruecallerSDK.init(trueScope)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OtpBinding.inflate(inflater, container, false)
        // Setting the lifecycle owner lets LiveData in the view model update the bound views.
        binding?.lifecycleOwner = this
        binding?.setViewModel(getViewModel())

        // Resets the global WhatsApp setting to 1 together with the checked box, so each new view
        // starts opted in.
        Constants.whatsappUpdateEnabled = 1
        binding?.checkboxConsent?.isChecked = true

        // With no one-tap option the keyboard opens straight away for manual entry.
        if (!TruecallerSDK.getInstance().isUsable) {
            showSoftKeyboard()
        }
        return binding?.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to the SDK only while attached and usable, because the SDK
        // delivers its outcome to trueCallback from this call.
        if (activity != null && activity?.isFinishing==false) {
            if (TruecallerSDK.getInstance().isUsable) {
                TruecallerSDK.getInstance()
                        .onActivityResultObtained(requireActivity(), requestCode, resultCode, data)
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Mirrors the checkbox into a global flag: checked gives 1, unchecked gives 0.
        if (isChecked)
            Constants.whatsappUpdateEnabled = 1
        else
            Constants.whatsappUpdateEnabled = 0
    }

    override fun onClick(view: View?) {

        when (view?.id) {
            com.app.sugarcosmetics.R.id.button_send_me_otp -> {
                // Nothing happens if validation fails or the validator has not yet been created.
                if(validator?.validate()==true) {
                    // Prefixes the typed value with the country code, so 9876543210 becomes
                    // +919876543210; this local shadows the phoneNumber field, which stays
                    // unchanged.
                    val phoneNumber = "+91${getViewModel().emailLiveData.value}"
                    EventTracker.trackOtpRequest(requireActivity())
                    // Reuses the fragment's own arguments when present, so flags such as the skip
                    // option travel on to the OTP screen with the SendOtp added.
                    val otpArguments = arguments ?: Bundle()
                    otpArguments.putParcelable(Constants.Bundle.sendOTP, SendOtp(phoneNumber))
                    (activity as  OTPActivity).showOtpScreen(otpArguments)
                    EventTracker.trackRequestOTP(activity!!)
                    WebEngageTracker.trackLoginRequestOtp(requireContext() as AppCompatActivity, consentChecked)
                }
            }
            com.app.sugarcosmetics.R.id.textview_contact_us -> {
                // Opens a mail app addressed to support through an ACTION_SENDTO mailto intent.
                val supportIntent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:support@store.example")  }
                EventTracker.trackLoginSupport(activity!!)
                startActivity(supportIntent)
            }
        }
    }



    /**
     * These setters are called by the verification handler before navigating, so the bundles built
     * afterwards see the new values.
     */
    fun setPhoneNumber(phoneNumber: String?) {
        this.phoneNumber = phoneNumber
    }

    fun setTransactionId(transactionId: String?) {
        this.transactionId = transactionId
    }

    fun setFirstName(firstName: String?) {
        this.firstName = firstName
    }

    fun setLastName(lastName: String?) {
        this.lastName = lastName
    }

    fun setEmail(email: String?) {
        this.email = email
    }

    fun setSignature(signature: String?) {
        this.signature = signature
    }

    /*
     * This method is used to verify truecaller user
     */
    fun verifyTruecallerUser(verifyTruecallerUserRequest: VerifyTruecallerUserRequest) {

        // Records the submit event before the network call starts.
        EventTracker.trackSubmitOtp(requireActivity() as AppCompatActivity)
        // The request is placed inside the handler's execute override; start at the end launches
        // the handler.
        val sugarHttpHandler = object : SugarHttpHandler(requireActivity()) {
            override fun execute() {
                // If verifyTruecaller returns null no observer is attached and no callback
                // follows.
                getViewModel().verifyTruecaller(verifyTruecallerUserRequest)?.observe(this@OTPFragment,
                        object : SugarBlockingUiNetworkObserver<VerifyOTPResponse, RefreshTokenMainRespone>(this@OTPFragment.activity as AppCompatActivity, this) {

                            override fun responseIsOkWithSuccessFromSugarServer(response: VerifyOTPResponse?) {
                                setPhoneNumber(verifyTruecallerUserRequest.phoneNumber)
                                setTransactionId(response?.resbody?.transactionId)
                                setFirstName(verifyTruecallerUserRequest.firstName)
                                setLastName(verifyTruecallerUserRequest.lastName)
                                setEmail(verifyTruecallerUserRequest.email)
                                setSignature(verifyTruecallerUserRequest.signature)
                                // The response type picks the route: preverified saves the
                                // session, multipleUser opens sign-in with the linked accounts,
                                // and newUser opens registration; each known type calls the base
                                // no-argument handler before navigating.
                                when (response?.type) {
                                    Constants.UserLogin.preverified -> {
                                        val otpActivity = appCompatActivity as OTPActivity
                                        EventTracker.setTrackingOptIn(otpActivity, otpActivity.isTrackingOptIn())
                                        super.responseIsOkWithSuccessFromSugarServer()
                                        saveLoginSession(response)
                                      WebEngageTracker.trackLoginSubmitOtp(appCompatActivity, response.type.toString())
                                    }
                                    Constants.UserLogin.multipleUser -> {
                                        val otpActivity = appCompatActivity as OTPActivity
                                        EventTracker.trackMultipleUserLogin(otpActivity, otpActivity.isTrackingOptIn())
                                        super.responseIsOkWithSuccessFromSugarServer()
                                        showCustomerEmails(response.resbody?.customerData)
                                      WebEngageTracker.trackLoginSubmitOtp(appCompatActivity, response.type.toString())
                                    }
                                    Constants.UserLogin.newUser -> {
                                        val otpActivity = appCompatActivity as OTPActivity
                                        EventTracker.trackNewUserLogin(otpActivity, otpActivity.isTrackingOptIn())
                                        super.responseIsOkWithSuccessFromSugarServer()
                                        navigateToRegistration(response)
                                      WebEngageTracker.trackLoginSubmitOtp(appCompatActivity, response.type.toString())

                                    }
                                    else ->{
                                        // Unknown or null types go to the base handler with the
                                        // response instead of navigating.
                                        super.responseIsOkWithSuccessFromSugarServer(response)
                                    }
                                }
                            }
                        })
            }
        }
        // The handler is created per call, so each verification runs its own request.
        sugarHttpHandler.start()
    }

}
