/*
 * Runs the login screen. It supports email and password login, Google and Facebook sign-in,
 * password reset requests, and skip or back navigation. onCreate binds the layout to the login
 * view model, reads the skip flag from the intent, and then wires the click listeners, builds the
 * Google client and registers the Facebook callback, in that order. onClick sends each control to
 * its flow. Every network call is an anonymous SugarHttpHandler whose execute observes a view
 * model LiveData through a SugarBlockingUiNetworkObserver. Password login and both social
 * registrations end in finishLogin, while skipEnabled decides the up arrow, the skip menu item,
 * back handling and what is forwarded to registration.
 */
package com.app.sugarcosmetics.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import br.com.ilhasoft.support.validation.Validator
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.binding.ForgetPasswordBaseBinding
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordResponse
import com.app.sugarcosmetics.entity.login.LoginResponse
import com.app.sugarcosmetics.entity.login.RegistrationRequest
import com.app.sugarcosmetics.entity.login.RegistrationResponse
import com.app.sugarcosmetics.entity.otp.OtpUserData
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.handler.ClickHandler
import com.app.sugarcosmetics.local_storage.AuthTokens
import com.app.sugarcosmetics.local_storage.SessionManager
import com.app.sugarcosmetics.local_storage.UserSession
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.omega_r.libs.OmegaCenterIconButton
import java.util.Arrays
import org.json.JSONException

/**
 * Implements View.OnClickListener itself, so onClick dispatches on the clicked view's id.
 */
class LoginActivity : SugarActivity(), View.OnClickListener {

    /**
     * Bound to the layout as its view model, and also supplies the login and password reset
     * requests; ViewModelProviders scopes it to this activity.
     */
    private val logOutViewModel: LoginLogOutViewModel by lazy {
        ViewModelProviders.of(this).get(LoginLogOutViewModel::class.java)
    }
    /**
     * Used only for the registration request that both social sign-ins send.
     */
    private val loginEmailSource: RegistrationViewModel by lazy {
        ViewModelProviders.of(this).get(RegistrationViewModel::class.java)
    }

    private var binding: ForgetPasswordBaseBinding? = null
    private var validator: Validator? = null
    /**
     * Three states: null when the intent has no extras at all, false when extras exist without the
     * key (getBoolean's default), and true only when the caller sent true.
     */
    private var skipEnabled: Boolean? = null

    /**
     * Created in initFacebookLogin; onActivityResult forwards results to it, which is how the
     * Facebook callback gets its outcome.
     */
    private var callbackManager: CallbackManager? = null
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * The request code for the Google sign-in intent; onActivityResult compares incoming codes
     * against it.
     */
    private var requestCode = 0;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppEventTracker.logLoginPageView(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        binding?.setViewModel(logOutViewModel)
        // Lets LiveData expressions in the bound layout update while this activity is active.
        binding?.setLifecycleOwner(this)
        binding?.setListener(ClickHandler())
        setSupportActionBar(findViewById(R.id.toolbar))

        val extras: Bundle? = intent.extras
        skipEnabled = extras?.getBoolean(Constants.Bundle.SKIP_BUTTON)
        val eventLoginFrom : String? =  intent.getStringExtra(Constants.Activity.proceedToPreviousScreenAfterLogin)

        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            // The up arrow appears only when skipping is not offered; with skip true, the screen
            // shows the skip menu item instead and back opens home.
            if (skipEnabled == null || skipEnabled == false) {
                setDisplayShowHomeEnabled(true)
                setDisplayHomeAsUpEnabled(true)
            }
        }
        // Must run after the binding is set, because setupClickListeners builds the validator from
        // it; until then validator is null and both validation checks fail, so no request is sent.
        setupClickListeners()
        initGoogleSignIn()
        initFacebookLogin()
    }

    /**
     * Validates every bound field; a null validator or any failed rule stops here and no login
     * request is made.
     */
    private fun validateAndProceed() {
        if (validator?.validate() == true) {
            EventTracker.trackCheckoutToggle(this,skipEnabled)
            onLoginComplete()
        }
    }

    private fun requestPasswordReset() {
        // Validates only the email field, so a reset can be requested with the password left
        // empty.
        if (validator?.validate(binding?.includedLayout?.editTextEmail) == true) {
            object : SugarHttpHandler() {

                override fun execute() {
                    logOutViewModel
                            .requestPasswordReset()?.observe(this@LoginActivity, object : SugarBlockingUiNetworkObserver<ForgetPasswordResponse, RefreshTokenMainRespone>(this@LoginActivity, this) {
                                // Shows the server's own message in a snackbar on the main layout
                                // for both the success and the failure response.
                                override fun responseIsOkWithSuccessFromSugarServer(successResultObj: ForgetPasswordResponse?) {
                                    super.responseIsOkWithSuccessFromSugarServer(successResultObj)
                                    Snackbar.make(this@LoginActivity.findViewById<ConstraintLayout>(R.id.main_layout), "${successResultObj?.message}", Snackbar.LENGTH_LONG).show()

                                }
                                override fun responseIsOkWithFailFromSugarServer(sugarErrorRespose: ForgetPasswordResponse?) {
                                    super.responseIsOkWithFailFromSugarServer()
                                    Snackbar.make(this@LoginActivity.findViewById<ConstraintLayout>(R.id.main_layout), "${sugarErrorRespose?.message}", Snackbar.LENGTH_LONG).show()
                                }
                            })
                }
            }.start()
        }
    }

    /**
     * On Facebook success, a Graph "me" request fetches the profile, and its callback registers
     * the user with the Facebook id in the second field and no token. getString throws
     * JSONException when a field is absent, for example an account that shares no email, and that
     * case shows the "please provide Facebook email" dialog instead.
     */
    private fun initFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                val request: GraphRequest = GraphRequest.newMeRequest(
                        loginResult.accessToken
                ) { `object`,
                    response ->
                    try {
                        register(RegistrationRequest(
                                `object`?.getString("email"),
                                `object`?.getString("id"),
                                `object`?.getString("first_name"),
                                null,
                                `object`?.getString("last_name"),
                                Constants.LoginType.FACEBOOK,
                                null))
                    } catch (e: JSONException) {
                        MessageDialog(this@LoginActivity).show(this@LoginActivity.resources.getString(R.string.title_please_provide_facebook_email))
                        e.printStackTrace()
                    }
                }

                val parameters = Bundle()
                // Every key read with getString in the callback above must appear in this list,
                // otherwise the response lacks it and registration is replaced by the error
                // dialog.
                parameters.putString("fields", "id,first_name,last_name,email")
                request.parameters = parameters
                request.executeAsync()
            }

            override fun onCancel() {
                MessageDialog(this@LoginActivity).show(this@LoginActivity.resources.getString(R.string.title_login_cancelled))
            }

            override fun onError(exception: FacebookException) {
                MessageDialog(this@LoginActivity).show(exception.message.toString())
            }
        })
    }

    private fun initGoogleSignIn() {
        val gsoBuilder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        // Requests email so the returned account's email is filled in for the registration
        // request.
        gsoBuilder.requestEmail()
        val gso = gsoBuilder.build()
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    private fun setupClickListeners() {
        // The validator reads its rules from the bound layout, so it depends on the binding set in
        // onCreate.
        validator = Validator(binding)
        binding?.includedLayout?.buttonLogin?.setOnClickListener(this)
        findViewById<OmegaCenterIconButton>(R.id.button_google)
                .setOnClickListener(this)
        findViewById<OmegaCenterIconButton>(R.id.button_facebook)
                .setOnClickListener(this)
        binding?.includedLayout?.textinputForgotPassword?.setOnClickListener(this)

        findViewById<TextView>(R.id.textview_create_account)
                .setOnClickListener(this)
    }

    /**
     * The three login buttons each log an opt-in event with their login type and the skip flag
     * before starting their flow; forgot password and create account log nothing here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.button_facebook -> {
                EventTracker.trackOptInEvent(this,Constants.LoginType.FACEBOOK,skipEnabled);
                loginWithFacebook()
            }

            R.id.button_google -> {
                EventTracker.trackOptInEvent(this,Constants.LoginType.GOOGLE,skipEnabled);
                loginWithGoogle()
            }

            R.id.button_login -> {
                EventTracker.trackOptInEvent(this,Constants.LoginType.NORMAL,skipEnabled);
                validateAndProceed()
            }
            R.id.textinput_forgot_password -> {
                requestPasswordReset()
            }

            R.id.textview_create_account -> {
                val bundle = Bundle()
                // The flag is forwarded only when it is non-null, so the registration screen sees
                // the same skip state this screen received.
                skipEnabled?.let {
                    bundle.putBoolean(Constants.Bundle.SKIP_BUTTON, it)
                }
                Navigator.openRegistration(this,bundle)
            }
        }
    }

    private fun loginWithFacebook() {
        // The email permission is what makes the email field available to the Graph request; the
        // result returns through onActivityResult to callbackManager.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile", "user_friends"))
    }

    private fun loginWithGoogle() {
        val loginIntent = googleSignInClient?.signInIntent
        startActivityForResult(loginIntent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the Facebook callbackManager first, and the Google branch below
        // runs only when the result code is RESULT_OK and the request code matches the stored
        // requestCode.
        callbackManager?.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            val task: Task<GoogleSignInAccount>? = GoogleSignIn.getSignedInAccountFromIntent(data);
            // getResult rethrows a failed sign-in as ApiException; a null account simply skips
            // registration.
            val account = task?.getResult(ApiException::class.java);
            account?.let {
                SessionController.onSocialLogin(this@LoginActivity)
                register(RegistrationRequest(
                        account.email,
                        null,
                        account.givenName,
                        account.idToken,
                        account.familyName,
                        Constants.LoginType.GOOGLE,
                        null))
            }
        }
    }

    /**
     * Shared by Google and Facebook sign-in. On success, it passes the request's own login_type to
     * finishLogin, so the session records which provider was used.
     */
    private fun register(registrationRequest: RegistrationRequest) {
        object : SugarHttpHandler() {
            override fun execute() {
                loginEmailSource.register(registrationRequest)?.observe(this@LoginActivity, object : SugarBlockingUiNetworkObserver<RegistrationResponse, RefreshTokenMainRespone>(this@LoginActivity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: RegistrationResponse?) {
                        super.responseIsOkWithSuccessFromSugarServer(response)
                        finishLogin(response?.resbody, registrationRequest.login_type)
                    }
                })
            }
        }.start()
    }

    private fun onLoginComplete() {
        object : SugarHttpHandler() {
            override fun execute() {
                // login() takes no arguments, so the credentials come from the view model bound to
                // the layout fields; success is recorded as a NORMAL login.
                logOutViewModel.login()?.observe(this@LoginActivity, object : SugarBlockingUiNetworkObserver<LoginResponse, RefreshTokenMainRespone>(this@LoginActivity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: LoginResponse?) {
                        super.responseIsOkWithSuccessFromSugarServer(response)
                        finishLogin(response?.resbody, Constants.LoginType.NORMAL)
                    }
                })
            }
        }.start()
    }

    /** Saves the signed in customer as the session and returns to the screen that asked for login. */
    private fun finishLogin(user: OtpUserData?, loginType: String?) {
        // If user is null, every field is null except the id, because toString on a null id gives
        // the text "null".
        val userSession = UserSession(user?.email, null, null, user?.first_name, user?.last_name, loginType, null, user?.id.toString(), user?.phone)
        Navigator.finishLoginWithResult(this, userSession, AuthTokens(user?.token, user?.refresh_token))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Returns true for every item, including ids not handled here.
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }

            R.id.navigation_skip -> {
                // Skipping marks the login as skipped, logs "opt_login_skipped", and then opens
                // home and closes this screen.
                SessionManager.markLoginSkipped(this)
                EventTracker.trackEventByName(this,"opt_login_skipped")
                Navigator.openHomeAndFinish(this)
            }
        }
        return true
    }

    override fun onBackPressed() {
        // When skipping is offered, back opens home instead of returning to the previous screen;
        // null or false keep the default behavior.
        if (skipEnabled == true) {
            Navigator.openHomeAndFinish(this)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_skip, menu)
        val skipButtonItem: MenuItem = menu.findItem(R.id.navigation_skip)
        // The skip item is visible only when skipEnabled is exactly true; null and false both hide
        // it.
        skipButtonItem.isVisible = skipEnabled == true
        return true
    }

}
