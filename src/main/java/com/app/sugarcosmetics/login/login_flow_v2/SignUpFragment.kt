/*
 * Runs a sign-up screen inside OTPActivity that registers a user by form, by Google Sign-In or by
 * Facebook Login, tied to the phone number and transaction id passed in the fragment arguments.
 * Every path builds a RegistrationRequest and hands it to initSocialMediaRegistration, or to
 * initSocialMediaRegistrationV2 when a non-blank signature arrived in the arguments. Both post
 * through the fragment-scoped OTPViewModel. The fields filled in onActivityCreated (phone number,
 * transaction id, signature, otp) are read later by those calls, so the arguments must be read
 * before any click or result is handled. On a successful server reply the session state is reset
 * and OTPActivity.onLoginSuccess receives the new user session and tokens.
 */
package com.app.sugarcosmetics.login.login_flow_v2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import br.com.ilhasoft.support.validation.Validator
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.binding.FragmentSignUpBinding
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.entity.login.OtpUserRegister
import com.app.sugarcosmetics.entity.login.OtpUserRegisterV2
import com.app.sugarcosmetics.entity.login.RegistrationRequest
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoResponseBody
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.local_storage.AuthTokens
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.local_storage.UserPreferences
import com.app.sugarcosmetics.local_storage.UserSession
import com.app.sugarcosmetics.login.OTPViewModel
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import org.json.JSONException

/**
 * The fragment is its own click listener: the binding and bindClickListeners both route views to
 * onClick, which then dispatches by view id.
 */
class SignUpFragment : Fragment(), View.OnClickListener {

    /**
     * Built in onActivityCreated from the binding and null until then. Because validate() is
     * reached through ?., a null validator is treated like a failed validation and no sign-up
     * happens.
     */
    private var validator: Validator? =null

    /**
     * Inflated in onCreateView and reached only through ?., so calls made while it is null do
     * nothing.
     */
    private var binding: FragmentSignUpBinding? = null

    /**
     * Created in onCreate by initGoogleSignIn, before any click can reach launchGoogleSignIn.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    /**
     * Created in initFacebookLogin. onActivityResult forwards every result to it, which is how the
     * Facebook login result reaches the registered callback.
     */
    private var callbackManager: CallbackManager? = null

    /**
     * Request code for the Google sign-in intent. It is never reassigned, so it stays 0, and
     * onActivityResult reads any RESULT_OK result with code 0 as a Google account.
     */
    private var requestCode = 0

    /**
     * Both are copied from the arguments in onActivityCreated and sent with every V1 and V2
     * registration.
     */
    private var transactionId: String? = null
    private var phoneNumber: String? = null

    /**
     * Each is stored only when its argument is non-blank. The names are kept only as a pair, the
     * signature decides whether V2 is used, and the otp is sent only by V2.
     */
    private var firstName: String? = null
    private var lastName: String? = null
    private var email: String? = null
    private var signature: String? = null
    private var otp: String? = null

    /**
     * A null view gives a null id, which matches no branch. The Google and Facebook branches log
     * the sign-in state before the provider flow starts.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_google -> {
                val activity = this.activity as OTPActivity?
                EventTracker.trackSignInState(
                    activity as AppCompatActivity, Constants.LoginType.getLoginInString(
                        Constants.LoginType.GOOGLE
                    ), activity?.skipButton
                )
                launchGoogleSignIn()
            }
            R.id.iv_facebook -> {
                val activity = this.activity as OTPActivity?
                EventTracker.trackSignInState(
                    activity as AppCompatActivity, Constants.LoginType.getLoginInString(
                        Constants.LoginType.FACEBOOK
                    ), activity?.skipButton
                )
                requestFacebookLogin()
            }

            R.id.textview_contact_us -> {
                // ACTION_SENDTO with a mailto: data URI narrows the handlers to email apps. The
                // support event is logged before the app opens.
                val emailIntent = Intent(Intent.ACTION_SENDTO);
                emailIntent.data = Uri.parse("mailto:hello@store.example")
                EventTracker.trackLoginSupport(activity as Context);
                startActivity(emailIntent);
            }

            R.id.button_sign_me_up -> {
                val activity = this.activity as OTPActivity?
                EventTracker.trackSignInState(
                    activity as AppCompatActivity, Constants.LoginType.getLoginInString(
                        Constants.LoginType.NORMAL
                    ), activity?.skipButton
                )
                // Registration runs only when every validation rule on the bound form passes. The
                // request is filled from the view model's LiveData, which the form edits and which
                // onActivityCreated may prefill. Inputs the form does not have are passed as null,
                // and the login type is NORMAL.
                if (validator?.validate() == true) {
                    val registrationRequest = RegistrationRequest(
                        otpViewModel.nameLiveData.value as String?,
                        null, otpViewModel.phoneLiveData.value as String?,
                        null, otpViewModel.otpLiveData.value as String?,
                        Constants.LoginType.NORMAL, null
                    )
                    // a signature marks a Truecaller sign-up, which registers through the V2 call
                    if(!signature?.trim().isNullOrEmpty()) {
                        initSocialMediaRegistrationV2(registrationRequest , "truecaller")
                    }else{
                        // Without a signature the plain registration runs, and the trackers record
                        // the source "email".
                        initSocialMediaRegistration(registrationRequest , "email")
                    }
                }
            }

            // Opens the terms page in the in-app web view by passing a Menu parcel under
            // Constants.Intent.menu.
            R.id.textview_sign_in_sign_up_terms_condition -> {
                val bundle = Bundle()
                val menu: Menu? = Menu(
                    null ,
                    "Terms & Conditions",
                    "https://store.example/pages/terms-conditions")
                bundle.putParcelable(Constants.Intent.menu, menu)
                Navigator.openSugarWebView(requireActivity() as AppCompatActivity, bundle)
            }

        }
    }

    /**
     * Runs after onCreateView, so the binding already exists when the validator is built here.
     * Every argument is copied into a field here, before any click can reach onClick.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        validator =
            Validator(
                binding
            )
        transactionId = arguments?.getString(Constants.Bundle.transactionId)
        phoneNumber = arguments?.getString(Constants.Bundle.phone_Number)
        // Both names must be non-blank for either to be used. For example, firstName "Ana" with a
        // blank lastName leaves both fields null and the LiveData untouched.
        if(arguments != null && !arguments?.getString(Constants.Bundle.firstName)?.trim().isNullOrEmpty() && !arguments?.getString(Constants.Bundle.lastName)?.trim().isNullOrEmpty()){

            firstName = arguments?.getString(Constants.Bundle.firstName)
            lastName = arguments?.getString(Constants.Bundle.lastName)
            // These LiveData values are the ones the sign-me-up branch later reads into its
            // RegistrationRequest.
            otpViewModel.phoneLiveData.value = firstName
            otpViewModel.otpLiveData.value=lastName
        }

        // With arguments?. a missing bundle reads as null, and isNullOrEmpty treats null the same
        // as a blank value.
        if(!arguments?.getString(Constants.Bundle.email)?.trim().isNullOrEmpty()){
            email = arguments?.getString(Constants.Bundle.email)
            otpViewModel.nameLiveData.value = email
        }

        // Stored only when non-blank. Its presence is what routes the form, Google and Facebook
        // paths to V2.
        if(!arguments?.getString(Constants.Bundle.signature)?.trim().isNullOrEmpty()){
            signature = arguments?.getString(Constants.Bundle.signature)
        }

        if(!arguments?.getString(Constants.Bundle.otp)?.trim().isNullOrEmpty()){
            otp = arguments?.getString(Constants.Bundle.otp)
        }


        // Called last, once the binding and validator exist, so a click can never reach onClick
        // without them.
        bindClickListeners()
    }

      /**
       * Every result goes to the Facebook callback manager first, because its login activity also
       * reports back here. Only after that is a RESULT_OK carrying the Google request code read as
       * a Google account.
       */
      override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager?.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            // getResult returns the account or throws ApiException when sign-in failed. A null
            // account skips registration.
            val account = task?.getResult(ApiException::class.java)

            account?.let {
                // The Google request is the only one that carries the idToken. Its source is
                // "google" unless a signature sends it to V2.
                val registrationRequest = RegistrationRequest(it.email, null, it.givenName, it.idToken, account.familyName, Constants.LoginType.GOOGLE,null )
                if(!signature?.trim().isNullOrEmpty()) {
                    initSocialMediaRegistrationV2(registrationRequest , "truecaller")
                }else {
                    initSocialMediaRegistration(registrationRequest, "google")
                }
            }
        }
    }

    /**
     * Sets the host's action bar to show the up arrow with no title, and builds both provider
     * clients early so they exist before any click. Each cast assumes the host is an
     * AppCompatActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
        EventTracker.trackSignupView(activity as Context)
        initGoogleSignIn()
        initFacebookLogin()
    }

    /**
     * The binding receives this fragment as its click listener and the shared OTPViewModel, so the
     * layout binds to that view model's LiveData.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSignUpBinding.inflate(inflater, container, false)
        binding?.clickListener = this
        binding?.setViewModel(otpViewModel)
        return binding?.root
    }

    /**
     * Hides the skip item for this screen. findItem returns null when the menu lacks that item,
     * and the ?. covers that case.
     */
    override fun onPrepareOptionsMenu(menu: android.view.Menu) {
        val skip_menu = menu.findItem(R.id.navigation_skip)
        skip_menu?.isVisible = false
    }

    /**
     * Default sign-in plus requestEmail, so the returned account carries the email used in the
     * registration request.
     */
    private fun initGoogleSignIn() {
        val gsbuilder =
            GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN)
        gsbuilder.requestEmail()
        val gso = gsbuilder.build()
        googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Scoped to this fragment and created on first access. The same instance serves the layout,
     * the sign-up request and both registration calls.
     */
    val otpViewModel by lazy {
        ViewModelProviders.of(this)[OTPViewModel::class.java]
    }

    /**
     * Points five views of the binding at onClick. Each click is acted on only if its id matches a
     * branch there.
     */
    private fun bindClickListeners() {
        binding?.buttonSubmit?.setOnClickListener(this)
        binding?.backImage?.setOnClickListener(this)
        binding?.logoImage?.setOnClickListener(this)
        binding?.titleText?.setOnClickListener(this)
        binding?.termsText?.setOnClickListener(this)
    }

    /**
     * Registers one callback with the process-wide LoginManager; results reach it through
     * callbackManager in onActivityResult. Cancel and error each show a message dialog, and
     * success fetches the profile fields before registering.
     */
    private fun initFacebookLogin() {
        callbackManager =
            CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onCancel() {
                    val messageDialog = MessageDialog(activity as AppCompatActivity)
                    messageDialog.show(resources.getString(R.string.title_login_cancelled))
                }

                override fun onError(exception: FacebookException) {
                    val messageDialog = MessageDialog(activity as AppCompatActivity)
                    messageDialog.show(exception.message.toString())
                }

                // The /me Graph request runs asynchronously. Its callback builds a FACEBOOK
                // registration from the returned JSON object.
                override fun onSuccess(loginResult: LoginResult) {
                    val request =
                        GraphRequest.newMeRequest(
                            loginResult.accessToken
                        ) { objectFb, response ->
                            try {
                                // getString throws JSONException when a field is missing. For
                                // example, a profile with no email reaches the catch and shows the
                                // please-provide-email message instead of registering.
                                val registrationRequest = RegistrationRequest(
                                    objectFb?.getString("email"),
                                    objectFb?.getString("id"),
                                    objectFb?.getString("first_name"), null,
                                    objectFb?.getString("last_name"),
                                    Constants.LoginType.FACEBOOK, null
                                )
                                if(!signature?.trim().isNullOrEmpty()) {
                                    initSocialMediaRegistrationV2(registrationRequest,"truecaller")
                                }else {
                                    initSocialMediaRegistration(registrationRequest , "facebook")
                                }
                            } catch (e: JSONException) {
                                val messageDialog = MessageDialog(activity as AppCompatActivity)
                                messageDialog.show(resources.getString(R.string.title_please_provide_facebook_email))
                                e.printStackTrace()
                            }
                        }
                    val parameters = Bundle()
                    // Limits the Graph response to exactly the four fields the callback reads.
                    parameters.putString("fields", "id,email,first_name,last_name")
                    request.parameters = parameters
                    request.executeAsync()
                }
            }
        )
    }

    /**
     * Builds an OtpUserRegister from the request's email and names, plus the stored phoneNumber
     * and transactionId and this device's id. It then sends the request from inside the handler's
     * execute, which start() triggers.
     */
    private fun initSocialMediaRegistration(user: RegistrationRequest, source: String?) {
        val deviceId = SessionHelper.getDeviceId(requireActivity())
        val otpUser = OtpUserRegister(
            user.email,
            user.first_name,
            user.last_name,
            phoneNumber,
            transactionId,
            deviceId
        )
        val sugarHttpHandler = object : SugarHttpHandler() {
            override fun execute() {
                val responseLiveData = otpViewModel.registerOtpUser(otpUser)
                // Observed with the host activity as lifecycle owner, so delivery follows the
                // activity's lifecycle rather than this fragment's view.
                responseLiveData?.observe(requireActivity() as  AppCompatActivity,
                    object : SugarBlockingUiNetworkObserver<MapUserWithPhoneNoResponseBody?, RefreshTokenMainRespone?>(
                        this@SignUpFragment.activity as AppCompatActivity,
                        this
                    ) {
                        // On success the trackers are told of the source, the old session is
                        // cleared, and a new session and tokens are built from resbody. Calling
                        // id.toString() on a null id gives the string "null".
                        override fun responseIsOkWithSuccessFromSugarServer(responseObject: MapUserWithPhoneNoResponseBody?) {
                            super.responseIsOkWithSuccessFromSugarServer(responseObject)
                            WebEngageTracker.setSignUpSource(
                                requireActivity() , source)
                            EventTracker.trackCartAction(
                                requireActivity() as AppCompatActivity, source, false)

                            source?.let { WebEngageTracker.trackLoginSignupSuccess(appCompatActivity, it) }
                            SessionHelper.clearSession(this@SignUpFragment.activity as AppCompatActivity)

                            val userSession =
                                UserSession(
                                    responseObject?.resbody?.email,
                                    null,
                                    null,
                                    responseObject?.resbody?.first_name,
                                    responseObject?.resbody?.last_name,
                                    user.login_type,
                                    null,
                                    responseObject?.resbody?.id.toString(),
                                    phoneNumber
                                )
                            val tokens =
                                AuthTokens(
                                    responseObject?.resbody?.token,
                                    responseObject?.resbody?.refresh_token
                                )
                            UserPreferences.saveUserSession(
                                this@SignUpFragment.activity as AppCompatActivity, SessionHelper.
                                getUserSession(this@SignUpFragment.activity as AppCompatActivity))
                            EventTracker.trackQueryEvent(this@SignUpFragment.activity as AppCompatActivity,
                                source)
                            // The session state is reset before onLoginSuccess hands the built
                            // session and tokens to the host activity.
                            SessionHelper.resetSessionState(requireContext())
                            (this@SignUpFragment.activity as OTPActivity).onLoginSuccess(userSession, tokens)
                        }

                        // Failure handling is left entirely to the base observer.
                        override fun responseIsOkWithFailFromSugarServer(responseObject: MapUserWithPhoneNoResponseBody?) {
                            super.responseIsOkWithFailFromSugarServer(responseObject)
                        }
                    })
            }
        }
        sugarHttpHandler.start()
    }

    /**
     * Same flow as initSocialMediaRegistration, but it sends OtpUserRegisterV2, which adds the
     * signature and otp from the arguments, through registerOtpUserV2. Its success path also skips
     * the UserPreferences.saveUserSession step before onLoginSuccess.
     */
    private fun initSocialMediaRegistrationV2(user: RegistrationRequest, source: String?) {
        val deviceId = SessionHelper.getDeviceId(requireActivity())
        val otpUser = OtpUserRegisterV2(
            user.email,
            user.first_name,
            user.last_name,
            phoneNumber,
            transactionId,
            deviceId,
            signature,
            otp
        )
        val sugarHttpHandler = object : SugarHttpHandler() {
            override fun execute() {
                val responseLiveData = otpViewModel.registerOtpUserV2(otpUser)
                responseLiveData?.observe(requireActivity() as  AppCompatActivity,
                    object : SugarBlockingUiNetworkObserver<MapUserWithPhoneNoResponseBody?, RefreshTokenMainRespone?>(
                        this@SignUpFragment.activity as AppCompatActivity,
                        this
                    ) {
                        override fun responseIsOkWithSuccessFromSugarServer(responseObject: MapUserWithPhoneNoResponseBody?) {
                            super.responseIsOkWithSuccessFromSugarServer(responseObject)

                            WebEngageTracker.setSignUpSource(
                                requireActivity() , source)
                            EventTracker.trackCartAction(
                                requireActivity() as AppCompatActivity, source, false)

                            source?.let { WebEngageTracker.trackLoginSignupSuccess(this@SignUpFragment.requireActivity() as AppCompatActivity, it) }
                            SessionHelper.clearSession(this@SignUpFragment.activity as AppCompatActivity)

                            val userSession =
                                UserSession(
                                    responseObject?.resbody?.email,
                                    null,
                                    null,
                                    responseObject?.resbody?.first_name,
                                    responseObject?.resbody?.last_name,
                                    user.login_type,
                                    null,
                                    responseObject?.resbody?.id.toString(),
                                    phoneNumber
                                )
                            val tokens =
                                AuthTokens(
                                    responseObject?.resbody?.token,
                                    responseObject?.resbody?.refresh_token
                                )
                            EventTracker.trackQueryEvent(this@SignUpFragment.activity as AppCompatActivity,
                                source)
                            SessionHelper.resetSessionState(requireContext())
                            (this@SignUpFragment.activity as OTPActivity).onLoginSuccess(userSession, tokens)
                        }

                        override fun responseIsOkWithFailFromSugarServer(responseObject: MapUserWithPhoneNoResponseBody?) {
                            super.responseIsOkWithFailFromSugarServer(responseObject)
                        }
                    })
            }
        }
        sugarHttpHandler.start()
    }

    /**
     * Starts Facebook login with only the email read permission. The result returns through
     * onActivityResult to callbackManager and then to the callback set up in initFacebookLogin.
     */
    private fun requestFacebookLogin() {
        LoginManager.getInstance()
            .logInWithReadPermissions(this, listOf("email"))
    }

    /**
     * Signing out first clears the cached account, so the account chooser appears instead of the
     * last account being reused. The result arrives in onActivityResult under requestCode.
     */
    private fun launchGoogleSignIn() {
        googleSignInClient?.signOut()
        val signInIntent = googleSignInClient?.signInIntent
        startActivityForResult(signInIntent, requestCode)
    }

}
