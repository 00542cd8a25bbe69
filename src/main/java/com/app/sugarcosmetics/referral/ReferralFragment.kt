/*
 * Shows the signed-in user's referral screen. It fetches the referral code through
 * ReferralViewModel, then fills a banner, a benefits total, an instruction image and the code with
 * its share buttons from the response. The response body is kept in a field and also stored as
 * view tags, so onClick can read it back for sharing, for the UPI details screen and for the terms
 * sheet. After binding, it may show a dialog offering to verify the mobile number, which logs the
 * user out through their sign-in provider, and then a dialog offering UPI setup. A GoogleApiClient
 * built in onActivityCreated is connected in onStart and disconnected in onDestroy, so Google
 * sign-out can run in between.
 */
package com.app.sugarcosmetics.referral

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment
import com.app.sugarcosmetics.entity.logout.LogOutRequest
import com.app.sugarcosmetics.entity.logout.LogOutResponse
import com.app.sugarcosmetics.entity.referral.ReferralCodeRequest
import com.app.sugarcosmetics.entity.referral.ReferralCodeResponse
import com.app.sugarcosmetics.entity.referral.ReferralCodeResponseBody
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.local_storage.UserObject
import com.app.sugarcosmetics.login.LoginLogOutViewModel
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarBottomSheetFragment
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.bumptech.glide.Glide
import com.facebook.AccessTokenTracker
import com.facebook.login.LoginManager
import com.facebook.AccessToken
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.ResultCallback

/**
 * Acts as the one click listener for the share buttons, the instruction image and the coupon
 * block, and onClick switches on the tapped view's id.
 */
class ReferralFragment : Fragment(), View.OnClickListener {

    /**
     * Scoped to this fragment and created on first use, inside the handler in loadReferralCode.
     */
    val referralViewModel by lazy { ViewModelProviders.of(this).get(ReferralViewModel::class.java) }
    /**
     * Built in onActivityCreated and used by logoutGoogle, so it stays null until that callback
     * has run.
     */
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Holds the last bound response, set in bindReferralData and handed to the UPI details screen
     * when the coupon block is tapped. It is null until a fetch succeeds.
     */
    private var responseBody: ReferralCodeResponseBody? = null
    /**
     * A separate view model, used only by logOutUser for the server logout call.
     */
    private val loginViewModel by lazy { ViewModelProviders.of(this).get(LoginLogOutViewModel::class.java) }
    /**
     * Must be true for updateReferralCodeUi to show the unverified-mobile dialog. It starts true.
     */
    private var showMobileDialog = true


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_referral, container, false)
    }

    /**
     * Runs after onCreateView, so the requireView calls in setClickListeners and loadReferralCode
     * find an inflated view here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Logs the screen view once for each activity creation, before any data arrives.
        EventTracker.trackReferralViewed(activity as Context)
        // Only the Google sign-in API is added here. The client is connected later, in onStart.
        googleApiClient = GoogleApiClient.Builder(activity as AppCompatActivity)
            .addApi(Auth.GOOGLE_SIGN_IN_API)
            .build()
        setClickListeners()
        loadReferralCode()

    }

    /**
     * Hides the data-driven views, then fetches the code inside a SugarHttpHandler and binds the
     * result only on a success response from the server.
     */
    private fun loadReferralCode() {
        // The views stay hidden until bindReferralData shows them, so a failed fetch leaves only
        // the layout's static parts visible.
        resetViews()
        val referralCodeRequest = ReferralCodeRequest()
        val activity = getActivity()
        object : SugarHttpHandler(activity) {
            override fun execute() {
                val referralCodeData = referralViewModel.fetchReferralCode(referralCodeRequest)
                // fetchReferralCode may return null. Then nothing is observed and the views stay
                // in their reset state.
                if (referralCodeData != null) {
                    // Observing with viewLifecycleOwner stops updates once the view is destroyed.
                    // The progress bar passed to the non-blocking observer comes from this
                    // fragment's own layout.
                    referralCodeData.observe(this@ReferralFragment.viewLifecycleOwner, object :
                        SugarNonBlockingUiNetworkObserver<ReferralCodeResponse, RefreshTokenMainRespone>(
                            requireView().findViewById<ProgressBar>(R.id.progressBar),
                            this@ReferralFragment.activity as AppCompatActivity,
                            this
                        ) {
                        override fun responseIsOkWithSuccessFromSugarServer(title: ReferralCodeResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(title)
                            // bannerReferr is the status mapped to a string, and
                            // bannerReferrStatus is derived from the returned code. Both feed the
                            // analytics calls below.
                            val bannerReferr = Constants.ReferralStatus.getReferralInStringValue(title?.resbody?.status)
                            val code = title?.resbody?.referralCode
                            val bannerReferrStatus = Constants.ReferralStatus.codeStatus(code)
                            // sourceName is the same config value that bindReferralData loads as
                            // the banner image.
                            val sourceName = title?.resbody?.config?.banner_Referral_Status
                            var source = this@ReferralFragment.arguments?.getString(Constants.Source_Screen_Name)
                            // Any source other than exactly "my accounts" is reported as "banner".
                            // That includes a missing argument: null becomes "banner".
                            if (source != "my accounts") {
                                source = "banner"
                            }
                            WebEngageTracker.trackReferView(appCompatActivity, bannerReferr, source)
                            EventTracker.trackReferralStatus(
                                appCompatActivity,
                                bannerReferr, bannerReferrStatus, sourceName
                            )
                            // Tracking runs first. The body, possibly null, then goes to
                            // bindReferralData, which stores it and draws every section.
                            bindReferralData(title?.resbody)
                        }

                    })
                }
            }
        }.start()
    }


    /**
     * Registers this fragment as the click listener of the instruction image, the coupon block and
     * both share buttons. It uses requireView, so it must run after onCreateView.
     */
    private fun setClickListeners() {
        requireView().findViewById<AppCompatImageView>(R.id.image_view_step_referral).setOnClickListener(this)
        requireView().findViewById<View>(R.id.content_referral_coupon).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.image_view_share).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.image_view_share_whatsapp).setOnClickListener(this)
    }

    /**
     * Makes the code block visible, then picks the locked or unlocked styling. The share buttons
     * are hidden and the code cleared only when referralCode and referralUrl are both null.
     */
    private fun updateReferralCodeUi(responseBody: ReferralCodeResponseBody?) {
        requireView().findViewById<View>(R.id.content_referral_code).visibility = View.VISIBLE
        val referralCode = responseBody?.referralCode
        val referralUrl = responseBody?.referralUrl
        val isVerified = responseBody?.status
        // For example, a body with a code but no URL still takes the else branch. The share
        // buttons are shown, but their handlers share nothing because they need a non-blank
        // referralUrl.
        if (referralCode == null && referralUrl == null) {
            requireView().findViewById<LinearLayout>(R.id.image_view_share).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.image_view_share_whatsapp).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.text_view_referral_code)
                .background = resources.getDrawable(R.drawable.drawable_referral_code_grayscale)
            requireView().findViewById<TextView>(R.id.text_view_referral_code).text = ""
        } else {
            requireView().findViewById<LinearLayout>(R.id.image_view_share).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.image_view_share_whatsapp).visibility =
                View.VISIBLE
            // The whole body is stored as a tag, so each share handler reads it back from its own
            // button rather than from the field.
            requireView().findViewById<LinearLayout>(R.id.image_view_share).setTag(
                R.string.tag_share_referral_code,
                responseBody
            )
            requireView().findViewById<LinearLayout>(R.id.image_view_share_whatsapp).setTag(
                R.string.tag_share_referral_code,
                responseBody
            )
            requireView().findViewById<TextView>(R.id.text_view_referral_code)
                .background = resources.getDrawable(R.drawable.drawable_referral_unlocked)
            requireView().findViewById<TextView>(R.id.text_view_referral_code).text = referralCode
        }
        // Stays false for a null body or a null status. Only a status whose toInt() is 0 sets it.
        var unVarified = false
        responseBody?.let {
            isVerified?.let { status ->
                if (status.toInt() == 0) {
                    unVarified = true
                }

            }
        }
        // The positive button reads the saved UserObject and logs out through its login type. The
        // negative button only dismisses the dialog.
        if (unVarified && showMobileDialog) {
            TwoButtonDialogFragment.show2(
                activity as AppCompatActivity, resources.getString(R.string.title_mobile_no_not_verified)
            )
            TwoButtonDialogFragment.setPositiveButton(object : TwoButtonDialogFragment.OnButtonClickListener {
                override fun onButtonClick(view: View) {
                    TwoButtonDialogFragment.dismissDialog()
                    val session = SessionHelper.getUserObject(activity as Context) as UserObject
                    logoutByLoginType(session)
                }
            }, resources.getString(R.string.title_validated_now))
            TwoButtonDialogFragment.setNegativeButton(
                object : TwoButtonDialogFragment.OnButtonClickListener {
                    override fun onButtonClick(view: View) {
                        TwoButtonDialogFragment.dismissDialog()
                    }
                }, resources.getString(R.string.title_later)
            )
        }

    }


    /**
     * Stores the body, sizes and loads both images, fills the benefits total, then calls
     * updateReferralCodeUi and finally promptUpiUpdate. Because of that order, the verification
     * dialog is requested before the UPI dialog.
     */
    private fun bindReferralData(responseBody: ReferralCodeResponseBody?) {
        this.responseBody = responseBody
        val referralConfig = responseBody?.config
        val resources = requireContext().resources
        val displayMetrics = resources?.displayMetrics
        // The banner height is half the screen width: a 1080-pixel-wide screen gives 540.
        val imageViewReferralHeight = displayMetrics?.let { (it.widthPixels * 0.5f).toInt() }
        if (imageViewReferralHeight != null) {
            requireView().findViewById<AppCompatImageView>(R.id.image_view_referral).layoutParams.height = imageViewReferralHeight
        }

        // skipMemoryCache makes Glide load the image again rather than reuse a copy held in
        // memory.
        Glide.with(requireContext())
            .load(referralConfig?.banner_Referral_Status)
            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder)
            .into(requireView().findViewById<AppCompatImageView>(R.id.image_view_referral))
        requireView().findViewById<AppCompatImageView>(R.id.image_view_referral).visibility = View.VISIBLE


        // The amount keeps the currency prefix set by resetViews unless totalBenefits is non-null.
        // In that case the prefix and a space are written again and the value is appended; a value
        // of "250" shows the prefix, a space and 250.
        responseBody?.totalBenefits?.let {
            requireView().findViewById<TextView>(R.id.text_view_amount).text =
                resources.getString(R.string.title_inr) + " "
            requireView().findViewById<TextView>(R.id.text_view_amount).append(responseBody.totalBenefits)
        }
        requireView().findViewById<View>(R.id.content_referral_coupon).visibility = View.VISIBLE
        // The instruction image height is the screen width times 0.83333333: a 1080-pixel-wide
        // screen gives roughly 900.
        val maxHeight = displayMetrics?.let { (it.widthPixels * 0.83333333f).toInt() }
        if (maxHeight != null) {
            requireView().findViewById<AppCompatImageView>(R.id.image_view_step_referral).layoutParams.height = maxHeight
        }
        Glide.with(requireContext())
            .load(referralConfig?.banner_Referral_Instruction)
            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder)
            .into(requireView().findViewById<AppCompatImageView>(R.id.image_view_step_referral))
        requireView().findViewById<AppCompatImageView>(R.id.image_view_step_referral).visibility = View.VISIBLE
        // The terms text travels as a tag on the instruction image, and tapping that image opens
        // it in a bottom sheet. The tag may be null.
        requireView().findViewById<AppCompatImageView>(R.id.image_view_step_referral).setTag(
            R.string.tag_tnc,
            referralConfig?.termsAndConditions
        )
        updateReferralCodeUi(responseBody)
        // Reads the UPI value back from the stored field, which holds the same body as the
        // parameter.
        val savedBody = this.responseBody
        val upi = savedBody?.upi
        // Only a null upi can lead to a prompt.
        promptUpiUpdate(upi)
    }

    /**
     * Puts the screen into its loading state before each fetch: images, coupon and code hidden,
     * and the amount reset to the currency prefix alone.
     */
    private fun resetViews() {
        requireView().findViewById<AppCompatImageView>(R.id.image_view_referral).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.text_view_amount).text = resources.getString(R.string.title_inr) + " "
        requireView().findViewById<View>(R.id.content_referral_coupon).visibility = View.GONE
        requireView().findViewById<AppCompatImageView>(R.id.image_view_step_referral).visibility = View.GONE
        requireView().findViewById<View>(R.id.content_referral_code).visibility = View.GONE
    }


    // logs out through the provider the user signed in with
    private fun logoutByLoginType(userObject: UserObject) {
        // Any login type other than these three does nothing, so the session stays as it is.
        var loginType = userObject.loginType
        if (loginType == Constants.LoginType.NORMAL) {
            logOutUser()
        } else if (loginType == Constants.LoginType.GOOGLE) {
            logoutGoogle()
        } else if (loginType == Constants.LoginType.FACEBOOK) {
            logoutFacebook()
        }
    }

    /**
     * The tracker calls logOutUser once the current Facebook token becomes null. It is started
     * before logOut so that it sees that change.
     */
    private fun logoutFacebook() {
        object : AccessTokenTracker() {
            override fun onCurrentAccessTokenChanged(previous: AccessToken?, current: AccessToken?) {
                if (current == null) logOutUser()
            }
        }.startTracking()
        LoginManager.getInstance().logOut()

    }

    private fun logoutGoogle() {
        try {
            // Needs the client that onActivityCreated builds and onStart connects.
            Auth.GoogleSignInApi.signOut(googleApiClient!!).setResultCallback(object :
                ResultCallback<Status> {
                override fun onResult(status: Status) {
                    // The local session is cleared only when the status code equals that of
                    // Status.RESULT_SUCCESS. Other results, or an exception below, leave the user signed in.
                    if (status.statusCode == Status.RESULT_SUCCESS.statusCode) {
                        logOutUser()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reports whether packageName is installed by asking PackageManager for its application info,
     * where NameNotFoundException means it is not installed. onClick uses it to choose between
     * WhatsApp and the generic share sheet.
     */
    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        return try {
            val packageManager = context.packageManager
            packageManager.getApplicationInfo(packageName!!, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Reads the token and user id, then clears the local session before the server call, so the
     * user is signed out locally whatever the call returns. If no logout data exists, both request
     * fields become the text "null".
     */
    fun logOutUser() {
        val logOutData = SessionHelper.getLogOutData(activity as AppCompatActivity)
        SessionController.clearSession(activity as AppCompatActivity)
        val logOutRequest = LogOutRequest(logOutData?.token.toString(), logOutData?.userId.toString())
        object : SugarHttpHandler() {
            override fun execute() {
                val logOut = loginViewModel.logOut(logOutRequest)
                if (logOut != null) {
                    // Uses the fragment itself as lifecycle owner and a blocking observer. On
                    // success it finishes the logout through SessionController and opens
                    // ReferralActivity.
                    logOut.observe(this@ReferralFragment, object : SugarBlockingUiNetworkObserver<LogOutResponse,
                            RefreshTokenMainRespone>(this@ReferralFragment.activity as AppCompatActivity, this) {
                        override fun responseIsOkWithSuccessFromSugarServer(logOutResponse: LogOutResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(logOutResponse)
                            SessionController.onLoggedOut(this@ReferralFragment.activity as AppCompatActivity)
                            Navigator.openActivity(
                                this@ReferralFragment.activity as AppCompatActivity,
                                Constants.Activity.ReferralActivity
                            )
                        }

                        override fun responseIsOkWithFailFromSugarServer(logOutResponse: LogOutResponse?) {
                            super.responseIsOkWithFailFromSugarServer()
                        }

                    })
                }
            }
        }.start()
    }


    /**
     * Offers UPI setup only when three things hold: upi is null, a phone number is known, and
     * SessionHelper says to remind that number. "Setup now" opens the UPI screen with
     * UPIRequestCode; "remind later" only dismisses.
     */
    fun promptUpiUpdate(upi: String?) {
        if (upi == null) {
            val phoneNo = SessionController.getPhoneNo()
            if (phoneNo != null) {
                if (SessionHelper.shouldRemindUpiSetup(activity as AppCompatActivity, phoneNo)) {
                    TwoButtonDialogFragment.show2(
                        activity as AppCompatActivity,
                        resources.getString(R.string.title_update_upi)
                    )
                    TwoButtonDialogFragment.setPositiveButton(
                        object : TwoButtonDialogFragment.OnButtonClickListener {
                            override fun onButtonClick(view: View) {
                                Navigator.openUpiScreen(this@ReferralFragment, Constants.RequestCode.UPIRequestCode)
                                TwoButtonDialogFragment.dismissDialog()
                            }
                        }, resources.getString(R.string.title_setup_now)
                    )
                    TwoButtonDialogFragment.setNegativeButton(
                        object : TwoButtonDialogFragment.OnButtonClickListener {
                            override fun onButtonClick(view: View) {
                                TwoButtonDialogFragment.dismissDialog()
                            }
                        },
                        resources.getString(R.string.title_remind_later)
                    )

                }
            }

        }
    }

    /**
     * Dispatches by view id. The share branches read the body from the clicked view's tag set in
     * updateReferralCodeUi, so while that tag is null they share nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.image_view_share -> {
                // The share-clicked event is logged here on every tap, and once more below only
                // when a non-blank URL exists.
                EventTracker.trackShareClicked(activity as Context)
                val responseBod = requireView().findViewById<LinearLayout>(R.id.image_view_share).getTag(R.string.tag_share_referral_code) as ReferralCodeResponseBody?
                WebEngageTracker.trackReferralShared(activity as AppCompatActivity, "Social Media", responseBod?.referralCode.toString())
                EventTracker.trackShareChannel(activity as AppCompatActivity, "referral_screen", "no")
                responseBod?.referralUrl?.let {
                    // A blank URL, such as whitespace only, skips both sharing and the
                    // shared-referral record.
                    if (it.trim().isNotEmpty()) {
                        EventTracker.trackShareClicked(activity as AppCompatActivity)
                        // The message is the config message, a newline, then the URL. A null
                        // config turns the first part into the text "null".
                        val message =
                            responseBod.config?.message.toString() + "\n" + responseBod.referralUrl
                        Navigator.shareText(
                            message,
                            activity as AppCompatActivity,
                            activity?.let { it -> it.resources?.getString(R.string.title_subject_referral_flow) })
                        // The share is recorded against the phone number only when one is known.
                        val phoneNo = SessionController.getPhoneNo()
                        if (phoneNo != null) {
                            SessionHelper.onReferralShared(
                                activity as AppCompatActivity,
                                phoneNo
                            )
                        }
                    }
                }

            }
            R.id.image_view_share_whatsapp -> {
                EventTracker.trackWhatsappShareClicked(activity as Context)
                val responseBody = requireView().findViewById<LinearLayout>(R.id.image_view_share_whatsapp).getTag(R.string.tag_share_referral_code) as ReferralCodeResponseBody?
                responseBody?.referralUrl?.let {
                    if (it.trim().isNotEmpty()) {
                        EventTracker.trackWhatsappShareClicked(activity as AppCompatActivity)
                        WebEngageTracker.trackReferralShared(
                            activity as AppCompatActivity,
                            "Whatsapp",
                            responseBody.referralCode.toString()
                        )
                        val context = requireContext()
                        // With WhatsApp installed, the text goes straight to it and the channel is
                        // tracked as "yes". Otherwise it falls back to the generic share sheet,
                        // with no channel event.
                        if (isPackageInstalled(context, "com.whatsapp")) {
                            EventTracker.trackShareChannel(activity as AppCompatActivity, "referral_screen", "yes")
                            val message =
                                responseBody.config?.message.toString() + "\n" + responseBody.referralUrl
                            Navigator.shareOnWhatsapp(message, activity as AppCompatActivity)
                        } else {
                            val message =
                                responseBody.config?.message.toString() + "\n" + responseBody.referralUrl
                            Navigator.shareText(
                                message,
                                activity as AppCompatActivity,
                                activity?.let { it -> it.resources?.getString(R.string.title_subject_referral_flow) })
                        }
                        val phoneNo = SessionController.getPhoneNo()
                        if (phoneNo != null) {
                            SessionHelper.onReferralShared(
                                activity as AppCompatActivity,
                                phoneNo
                            )
                        }
                    }
                }

            }
            // Opens the terms, read from this view's tag, in a SugarBottomSheetFragment. A null
            // tag puts a null string into the bundle.
            R.id.image_view_step_referral -> {
                EventTracker.trackTermsClicked(requireContext())
                val bottomSheetFragment = SugarBottomSheetFragment()
                val bundle = Bundle()
                val tnc =
                    requireView().findViewById<AppCompatImageView>(R.id.image_view_step_referral).getTag(R.string.tag_tnc) as String?
                bundle.putString(Constants.Bundle.Terms_Conditions, tnc)
                bottomSheetFragment.arguments = bundle
                // The sheet is shown only while an activity is attached.
                activity?.supportFragmentManager?.let {
                    bottomSheetFragment.show(it, SugarBottomSheetFragment::class.java.name)
                }
            }
            R.id.text_view_referral -> {
                val referralText: String =
                    requireView().findViewById<TextView>(R.id.text_view_referral).text.toString()
                if (referralText == "Try now") {
                    TwoButtonDialogFragment.show2(
                        activity as AppCompatActivity,
                        resources.getString(R.string.title_log_out)
                    )
                    TwoButtonDialogFragment.setPositiveAction(object : TwoButtonDialogFragment.OnButtonClickListener {
                        override fun onButtonClick(view: View) {
                            TwoButtonDialogFragment.dismissDialog()
                            val session = SessionHelper.getUserObject(activity as Context) as UserObject
                            logoutByLoginType(session)
                        }
                    })
                    TwoButtonDialogFragment.setNegativeAction(object : TwoButtonDialogFragment.OnButtonClickListener {
                        override fun onButtonClick(view: View) {
                            TwoButtonDialogFragment.dismissDialog()
                        }
                    })
                }
            }
            // Passes the field, which may still be null before a fetch succeeds, to the UPI
            // details screen under UPIRequestCode.
            R.id.content_referral_coupon -> {
                val responseBody = this.responseBody
                val bundle = Bundle()
                bundle.putParcelable(Constants.Bundle.ReferralCodeResponseBody, responseBody)
                Navigator.openUpiDetails(this@ReferralFragment, Constants.RequestCode.UPIRequestCode, bundle)

            }
        }

    }


    /**
     * Disconnects the client built in onActivityCreated, pairing with the connect call in onStart.
     */
    override fun onDestroy() {
        googleApiClient?.disconnect()
        super.onDestroy()

    }

    /**
     * Connects on every start, since logoutGoogle's signOut needs a connected client.
     */
    override fun onStart() {
        super.onStart()
        googleApiClient?.connect()
    }

}
