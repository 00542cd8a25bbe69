/*
 * Shows the customer accounts that the arguments list for a phone number, lets the user pick one,
 * and then sends a request that maps the phone number to the chosen customer id. onActivityCreated
 * reads the transaction id, phone number and optional signature and OTP from the arguments, then
 * fills the list and wires the clicks. EmailAdapter gets this fragment as its click listener, so
 * row taps and the buttons all go through onClick. The chosen CustomerData is kept as a tag on the
 * done button until that button is tapped. Either request path, on success, builds a UserSession
 * and AuthTokens and passes them to the host OTPActivity.
 */
package com.app.sugarcosmetics.login.login_flow_v2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.entity.otp.CustomerData
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNo
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoV2
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoResponseBody
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.local_storage.AuthTokens
import com.app.sugarcosmetics.local_storage.UserSession
import com.app.sugarcosmetics.login.OTPViewModel
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.razorpay.DividerDecoration
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class SignInFragment : Fragment(), View.OnClickListener {

    /**
     * Created on first access and scoped to this fragment; both mapping requests go through it.
     */
    val viewModel: OTPViewModel by lazy {
        ViewModelProviders.of(this).get(OTPViewModel::class.java)
    }
    /**
     * These fields are filled once in onActivityCreated and read only when the done button is
     * tapped.
     */
    private var transactionId: String? = null
    private var phoneNumber: String? = null
    /**
     * signature and otp stay null unless their argument is non-empty, so a non-null value here is
     * what selects the V2 request.
     */
    private var signature: String? = null
    private var otp: String? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_sign_in_new, container, false)
        return view
    }

    private fun showEmailList(emails: ArrayList<CustomerData>?) {
        // With a null or empty list the RecyclerView gets no adapter, so no row can be picked and
        // the done button sends a null customer id.
        if (emails != null && emails.size > 0) {
            with (requireView().findViewById<RecyclerView>(R.id.rv_emails)) {
                layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            }
            requireView().findViewById<RecyclerView>(R.id.rv_emails).addItemDecoration(
                    DividerDecoration(activity as AppCompatActivity)
            )
            requireView().findViewById<RecyclerView>(R.id.rv_emails).adapter = EmailAdapter(emails, this)
        }
    }

    /**
     * Hides the skip item; this hook runs only because setHasOptionsMenu(true) is called in
     * onActivityCreated.
     */
    override fun onPrepareOptionsMenu(menu: android.view.Menu) {
        menu.findItem(R.id.navigation_skip)?.isVisible = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = activity as AppCompatActivity
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setDisplayShowHomeEnabled(true)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        setHasOptionsMenu(true)
        val emails: ArrayList<CustomerData>? = arguments?.getParcelableArrayList(Constants.Bundle.customerEmails)
        transactionId = arguments?.getString(Constants.Bundle.transactionId)
        phoneNumber = arguments?.getString(Constants.Bundle.phone_Number)
        // The arguments bundle must be set, because the !! throws otherwise. An empty string is
        // treated the same as a missing value.
        if (!arguments!!.getString(Constants.Bundle.signature).isNullOrEmpty()) {
            signature = arguments?.getString(Constants.Bundle.signature)
        }
        if (!arguments!!.getString(Constants.Bundle.otp).isNullOrEmpty()) {
            otp = arguments?.getString(Constants.Bundle.otp)
        }

        showEmailList(emails)

        // This runs after onCreateView has returned, so requireView() inside setupClickListeners
        // finds the inflated layout.
        setupClickListeners()

    }

    private fun setupClickListeners() {

        requireView().findViewById<Button>(R.id.button_i_am_done).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textview_write_us).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textview_terms_and_condtions).setOnClickListener(this)
    }

    /**
     * Sends the first version of the mapping request, which carries only the phone number,
     * transaction id and customer id.
     */
    private fun initMapUserWithPhoneNo(phoneNumber: String?, customerId: String?, transactionId: String?) {
        val mapUserWithPhoneNo = MapUserWithPhoneNo(phoneNumber, transactionId, customerId)
        object : SugarHttpHandler(requireActivity()) {
            override fun execute() {
                val handler = this
                // The LiveData is observed with the fragment as its lifecycle owner. If the view
                // model returns null, nothing is observed and no callback fires.
                viewModel.fetchMapUserWithPhoneNo(mapUserWithPhoneNo)?.observe(
                        this@SignInFragment, object : SugarBlockingUiNetworkObserver<MapUserWithPhoneNoResponseBody, RefreshTokenMainRespone>(
                    this@SignInFragment.activity as AppCompatActivity, handler) {

                    override fun responseIsOkWithSuccessFromSugarServer(body: MapUserWithPhoneNoResponseBody?) {
                        super.responseIsOkWithSuccessFromSugarServer(body)
                        // id.toString() on a missing id yields the text "null", not a null value,
                        // so the session then holds that string as its id.
                        val userSession = UserSession(
                                body?.resbody?.email,
                                null,
                                null,
                                body?.resbody?.first_name,
                                body?.resbody?.last_name,
                                Constants.LoginType.NORMAL,
                                null,
                                body?.resbody?.id.toString(),
                                body?.resbody?.phone
                        )

                        val authTokens = AuthTokens(
                                body?.resbody?.token,
                                body?.resbody?.refresh_token
                        )
                        (this@SignInFragment.activity as OTPActivity).onLoginSuccess(
                                userSession, authTokens
                        )
                    }
                })
            }
        }.start()

    }

    /**
     * Same flow as initMapUserWithPhoneNo, but the request body also carries the signature and
     * OTP.
     */
    private fun initMapUserWithPhoneNoV2(phoneNumber: String?, customerId: String?, transactionId: String?, signature: String?, otp: String?) {
        val mapUserWithPhoneNo = MapUserWithPhoneNoV2(phoneNumber, transactionId, customerId, signature, otp)
        object : SugarHttpHandler(requireActivity()) {
            override fun execute() {
                val handler = this
                viewModel.fetchMapUserWithPhoneNoV2(mapUserWithPhoneNo)?.observe(
                        this@SignInFragment, object : SugarBlockingUiNetworkObserver<MapUserWithPhoneNoResponseBody, RefreshTokenMainRespone>(
                    this@SignInFragment.activity as AppCompatActivity, handler) {

                    override fun responseIsOkWithSuccessFromSugarServer(body: MapUserWithPhoneNoResponseBody?) {
                        super.responseIsOkWithSuccessFromSugarServer(body)
                        val userSession = UserSession(
                                body?.resbody?.email,
                                null,
                                null,
                                body?.resbody?.first_name,
                                body?.resbody?.last_name,
                                Constants.LoginType.NORMAL,
                                null,
                                body?.resbody?.id.toString(),
                                body?.resbody?.phone
                        )

                        val authTokens = AuthTokens(
                                body?.resbody?.token,
                                body?.resbody?.refresh_token
                        )
                        (this@SignInFragment.activity as OTPActivity).onLoginSuccess(
                                userSession, authTokens
                        )
                    }
                })
            }
        }.start()

    }

    override fun onClick(view: View?) {

        when (view?.id) {

            R.id.layout_email -> {
                // The tapped row's tag holds its CustomerData, which is read back here.
                val email = view.getTag(R.string.tag_email) as CustomerData?
                val adapter = requireView().findViewById<RecyclerView>(R.id.rv_emails).adapter as EmailAdapter?
                adapter?.selectEmail(email?.id)
                // Storing the choice on the done button is the only way the selection reaches the
                // done branch below. Tapping another row replaces it.
                requireView().findViewById<Button>(R.id.button_i_am_done).setTag(R.string.tag_email, email)

                // Rebinds every row so that the previous highlight clears and the new selection
                // shows.
                adapter?.notifyDataSetChanged()
            }
            R.id.button_i_am_done -> {
                // This is null when no row was tapped, and then email?.id passes a null customer
                // id.
                val email = view.getTag(R.string.tag_email) as CustomerData?

                // The V2 mapping is used when a signature or an OTP was passed in
                if (!signature.isNullOrEmpty() || !otp.isNullOrEmpty()) {
                    // For example, a signature "abc" with a null OTP still takes this branch. Only
                    // when both are null or empty does the first version run.
                    initMapUserWithPhoneNoV2(phoneNumber, email?.id, transactionId, signature, otp)

                } else {
                    initMapUserWithPhoneNo(phoneNumber, email?.id, transactionId)
                }
            }
            R.id.textview_write_us -> {
                // ACTION_SENDTO with a mailto URI limits the chooser to email apps.
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:support@mail.example")
                startActivity(intent)
            }
            R.id.textview_terms_and_condtions -> {
                val bundle = Bundle()
                // The terms page is wrapped in a Menu parcel and opened in the in-app web view
                // through Navigator.
                bundle.putParcelable(Constants.Intent.menu, Menu(null, "Terms & Conditions", "https://shop.example/pages/terms-conditions"))
                Navigator.openSugarWebView(activity as AppCompatActivity, bundle)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
