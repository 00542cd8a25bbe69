/*
 * Shows a referral rewards screen. After the activity is created it wires click listeners, reads a
 * referral-code body from the fragment arguments, then requests referral data through the view
 * model. On a successful server response the observer fills three areas in turn: the rewards total
 * (which also sets the UPI row from the argument body), the referred-customers list, and the
 * referral code with its share buttons. The share buttons carry the referral-code body as a view
 * tag, which onClick reads back to log events, open a share target and store the session key. The
 * UPI row launches a screen for result, and an OK result rewrites that row.
 */
package com.app.sugarcosmetics.referral

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.entity.referral.FetchReferralRequest
import com.app.sugarcosmetics.entity.referral.FetchReferralResponse
import com.app.sugarcosmetics.entity.referral.FetchReferralResponseResbody
import com.app.sugarcosmetics.entity.referral.ReferralCodeResponseBody
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.freshchat.FreshChatApi
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor

class RewardsFragment : Fragment(), View.OnClickListener {

    /**
     * Set only by loadArguments; stays null when there are no arguments or the key is absent,
     * which leads showReferralCode to its locked state and updateUpiDetail to its prompt state.
     */
    var referralCodeResponse: ReferralCodeResponseBody? = null
        private set

    /**
     * Lazy, so the provider is asked for the view model on first use, during fetchReferralData,
     * scoped to this fragment.
     */
    val viewModel by lazy {
        ViewModelProviders.of(this).get(ReferralViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_rewards, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadArguments() {
        referralCodeResponse = arguments?.getParcelable(Constants.Bundle.referralCodeResponseBody)
    }

    /**
     * Resets the screen before each request. The credit text starts as the currency title plus a
     * space so showRewardsTotal can append the amount, and all three content areas stay hidden
     * until a successful response reveals them.
     */
    private fun fetchReferralData() {

        requireView().findViewById<TextView>(R.id.text_view_credit_rewards).text = resources.getString(R.string.title_inr) + " "
        requireView().findViewById<View>(R.id.content_rewards).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.recycler_view_credits_reward).visibility = View.GONE
        requireView().findViewById<View>(R.id.content_referral_code).visibility = View.GONE

        val fetchReferralRequest = FetchReferralRequest()
        object : SugarHttpHandler(activity) {
            override fun execute() {

                // When the view model returns null, no observer is attached and every section
                // stays hidden.
                val liveData = viewModel.fetchReferral(fetchReferralRequest)

                if (liveData != null) {

                    // Observing with viewLifecycleOwner ties delivery to the fragment's view, so
                    // the requireView calls in the callbacks run only while that view exists.
                    liveData.observe(viewLifecycleOwner, object :
                        SugarNonBlockingUiNetworkObserver<FetchReferralResponse, RefreshTokenMainRespone>
                            (
                            requireView().findViewById<ProgressBar>(R.id.progressBar),
                            activity as AppCompatActivity,
                            this
                        ) {
                        // The UPI row and the referral code come from the argument body in
                        // referralCodeResponse; only the total and the customer list come from the
                        // server response.
                        override fun responseIsOkWithSuccessFromSugarServer(response: FetchReferralResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)

                            showRewardsTotal(response?.resbody)
                            showReferredCustomers(response?.resbody)
                            showReferralCode(referralCodeResponse)
                        }

                    })
                }
            }

        }.start()

    }

    private fun showRewardsTotal(resbody: FetchReferralResponseResbody?) {
        requireView().findViewById<View>(R.id.content_rewards).visibility = View.VISIBLE
        // Appending keeps the prefix from fetchReferralData: a totalAmount of "500" gives the
        // currency title, a space, then 500. A null amount appends nothing and leaves only the
        // prefix.
        requireView().findViewById<TextView>(R.id.text_view_credit_rewards).append(resbody?.totalAmount ?: "")
        updateUpiDetail(referralCodeResponse?.upi)
    }

    /**
     * Only these three views get their listener here; the UPI row's listener is set or cleared in
     * updateUpiDetail.
     */
    private fun setClickListeners() {

        requireView().findViewById<TextView>(R.id.text_view_need_help).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.image_view_share).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.image_view_share_whatsapp).setOnClickListener(this)
    }

    /*referral code views*/
    private fun showReferralCode(referralCodeResponse: ReferralCodeResponseBody?) {

        requireView().findViewById<View>(R.id.content_referral_code).visibility = View.VISIBLE
        val referralCode = referralCodeResponse?.referralCode
        val referralUrl = referralCodeResponse?.referralUrl

        // The locked state is used only when both values are null. If just one is present the
        // share buttons show, and a null code leaves the text empty.
        if (referralCode == null && referralUrl == null) {
            requireView().findViewById<LinearLayout>(R.id.image_view_share).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.image_view_share_whatsapp).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.text_view_referral_code).background = resources.getDrawable(R.drawable.drawable_referral_code_grayscale)
            requireView().findViewById<TextView>(R.id.text_view_referral_code).text = ""

        } else {

            requireView().findViewById<LinearLayout>(R.id.image_view_share).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.image_view_share_whatsapp).visibility = View.VISIBLE
            // The whole body goes into the tag so onClick can read the code, URL and config
            // message from the tapped view.
            requireView().findViewById<LinearLayout>(R.id.image_view_share).setTag(R.string.tag_share_referral_code, referralCodeResponse)
            requireView().findViewById<LinearLayout>(R.id.image_view_share_whatsapp).setTag(R.string.tag_share_referral_code, referralCodeResponse)

            requireView().findViewById<TextView>(R.id.text_view_referral_code).background = resources.getDrawable(R.drawable.drawable_referral_unlocked)
            requireView().findViewById<TextView>(R.id.text_view_referral_code).text = referralCode
        }
    }


    override fun onClick(view: View?) {

        when (view?.id) {

            // Reachable only while the row holds no UPI id, since updateUpiDetail attaches this
            // listener only in that case; the result comes back through onActivityResult.
            R.id.textview_customer_deatil_two -> {
                EventTracker.trackVpaInput(requireContext())
                Navigator.openUpiReferral(this, Constants.RequestCode.UPIRequestCode)
            }
            //whatsapp
            R.id.image_view_share_whatsapp -> {

                val referralCodeResponseBody = requireView().findViewById<LinearLayout>(R.id.image_view_share_whatsapp)
                        .getTag(R.string.tag_share_referral_code) as ReferralCodeResponseBody?

                val referralUrl = referralCodeResponseBody?.referralUrl

                // A missing or blank URL skips everything in this branch: no events, no share, no
                // session save.
                if (referralUrl != null && referralUrl.trim().isNotEmpty()) {

                    EventTracker.trackReferralWhatsappShared(activity as Context)

                    EventTracker.trackReferralDetails(activity as AppCompatActivity, "referral_screen", "yes")

                    // Calling toString on a null referral code yields the text "null".
                    WebEngageTracker.trackReferShare(activity as AppCompatActivity, "Whatsapp", referralCodeResponseBody?.referralCode.toString())

                    // The shared text is the config message, a newline, then the URL; a missing
                    // config puts "null" in place of the message.
                    Navigator.shareToWhatsApp(
                            "${referralCodeResponseBody?.config?.message}\n${referralCodeResponseBody?.referralUrl}",
                            activity as AppCompatActivity
                    )
                    // After handing off the share, the current session key is persisted through
                    // SessionHelper when one exists.
                    val processedUrl = SessionController.getSessionKey()
                    if (processedUrl != null) {
                        SessionHelper.storeSessionKey(activity as AppCompatActivity, processedUrl)
                    }
                }
            }
            //general share
            R.id.image_view_share -> {

                // Unlike the WhatsApp branch, these events are logged before the URL check, so
                // they fire even when nothing is shared.
                EventTracker.trackReferralShared(activity as Context)

                val referralCodeResponseBody = requireView().findViewById<LinearLayout>(R.id.image_view_share)
                        .getTag(R.string.tag_share_referral_code) as ReferralCodeResponseBody?

                WebEngageTracker.trackReferShare(activity as AppCompatActivity, "Social Media", referralCodeResponseBody?.referralCode.toString())

                EventTracker.trackReferralDetails(activity as AppCompatActivity, "referral_screen", "no")
                if (referralCodeResponseBody?.referralUrl != null && referralCodeResponseBody.referralUrl.trim().isNotEmpty()) {

                    Navigator.shareTextChooser(
                            ("${referralCodeResponseBody.config?.message}\n${referralCodeResponseBody.referralUrl}"),
                            activity as AppCompatActivity,
                            activity?.resources?.getString(R.string.title_subject_referral_flow)
                    )
                    val processedUrl = SessionController.getSessionKey()
                    if (processedUrl != null) {
                        SessionHelper.storeSessionKey(activity as AppCompatActivity, processedUrl)
                    }
                }
            }
            // Opens chat tagged with the rewards screen name; no referral data is needed.
            R.id.text_view_need_help -> {
                EventTracker.trackReferralHelpTapped(requireContext())
                FreshChatApi.openChat(activity as AppCompatActivity, Constants.ScreenName.rewards)
            }
        }
    }

    /**
     * Becomes RESULT_OK only when the UPI screen returns OK for the UPI request code; otherwise it
     * stays null.
     */
    var resultCode: Int? = null
        private set

    private fun showReferredCustomers(resbody: FetchReferralResponseResbody?) {

        val customers = resbody?.referredCustomers
        // A null or empty list leaves the recycler hidden, as fetchReferralData left it.
        if (customers != null && customers.size > 0) {

            requireView().findViewById<RecyclerView>(R.id.recycler_view_credits_reward).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recycler_view_credits_reward).adapter = ReferredCustomersAdapter(resbody?.referredCustomers)
            requireView().findViewById<RecyclerView>(R.id.recycler_view_credits_reward).addItemDecoration(VerticalDividerDecoration(requireContext()))
        }
    }

    /**
     * Order matters: listeners must exist on the views before data arrives, and loadArguments must
     * run before fetchReferralData because the success callback reads referralCodeResponse.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setClickListeners()
        loadArguments()
        fetchReferralData()
    }

    private fun updateUpiDetail(upiId: String?) {
        // With a non-blank id the row shows the id, underlined, in highlight colours, and its
        // listener is removed so tapping does nothing. A null or blank id shows the prompt in
        // grayscale with this fragment as the listener, so a tap opens the UPI screen.
        if (upiId != null && upiId.trim().isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.textview_customer_deatil_two).backgroundColor = resources.getColor(R.color.colorPrimaryDark)
            requireView().findViewById<TextView>(R.id.textview_customer_deatil_two).textColor = resources.getColor(R.color.colorWhite)
            requireView().findViewById<TextView>(R.id.textview_customer_deatil_two).text = SpannableString(upiId).apply {
                // The span runs from 0 to the full length, underlining the whole id.
                this.setSpan(UnderlineSpan(), 0, this.length, 0)
            }

            requireView().findViewById<TextView>(R.id.textview_customer_deatil_two).setOnClickListener(null)

        } else {
            requireView().findViewById<TextView>(R.id.textview_customer_deatil_two).backgroundColor = resources.getColor(R.color.colorGrayScale)
            requireView().findViewById<TextView>(R.id.textview_customer_deatil_two).text = resources.getString(R.string.title_upi_or_vpa)
            requireView().findViewById<TextView>(R.id.textview_customer_deatil_two).textColor = resources.getColor(R.color.colorAppBackGround)

            requireView().findViewById<TextView>(R.id.textview_customer_deatil_two).setOnClickListener(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both the OK result and the UPI request code are required. A missing extra passes null,
        // which returns the row to the prompt state.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.RequestCode.UPIRequestCode) {
            this.resultCode = Activity.RESULT_OK
            updateUpiDetail(data?.getStringExtra(Constants.Intent.UPI))
        }
    }
}
