/*
 * Shows the signed-in customer's profile header and two tappable menu lists, sends each tap to the
 * matching screen, and runs logout. onActivityCreated loads the profile only when the home pager
 * is on the account page. loadCustomerProfile either fills the header and lists or opens login.
 * Row taps come back through onClick, are matched by the row's icon resource in
 * onMenuOptionSelected, and a logout tap signs out of the login provider before logOutUser calls
 * the server and clears the session. The Google client is built only on the profile path, then
 * connected in onStart and disconnected in onDestroy.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.customview.SugarManualScrollingAvoidViewPager
import com.app.sugarcosmetics.entity.CustomerDetails
import com.app.sugarcosmetics.entity.logout.LogOutRequest
import com.app.sugarcosmetics.entity.logout.LogOutResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.homescreen.view.adapter.CustomerDetailsSectionOneAdapter
import com.app.sugarcosmetics.homescreen.view.adapter.CustomerDetailsSectionTwoAdapter
import com.app.sugarcosmetics.homescreen.view.decoration.SectionOneItemDecoration
import com.app.sugarcosmetics.homescreen.view.decoration.SectionTwoItemDecoration
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.local_storage.UserObject
import com.app.sugarcosmetics.login.LoginLogOutViewModel
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.AccessTokenTracker
import com.facebook.login.LoginManager
import com.facebook.AccessToken
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import com.google.android.material.snackbar.Snackbar
import com.webengage.sdk.android.WebEngage
import kotlinx.android.synthetic.main.fragment_my_account.*

class MyAccountFragment : Fragment(), View.OnClickListener {

    // Scoped to this fragment and created lazily, so it is first built when logOutUser asks it for
    // the logout call.
    private val viewModel: LoginLogOutViewModel by lazy {
        ViewModelProviders.of(this).get(LoginLogOutViewModel::class.java)
    }

    // Stays null unless onActivityCreated reaches its last step, which is why onStart and
    // onDestroy use safe calls on it.
    private var googleApiClient: GoogleApiClient? = null
    // Cached host activity, read by buildSectionTwoItems to get the referral config.
    private var homeScreenActivity: HomeScreenActivity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_account, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The options menu is enabled, the host cached and the screen tracked before the tab
        // check; with no attached activity the elvis returns at once.
        activity?.apply {
            setHasOptionsMenu(true)
            homeScreenActivity = activity as HomeScreenActivity
            AppEventTracker.trackMyAccountScreen(activity as AppCompatActivity)
        } ?: return

        // Page index 3 of the home pager is taken as the account tab; a missing pager makes the
        // comparison false.
        val isMyAccountTabSelected = activity?.findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen)?.currentItem == 3
        if (isMyAccountTabSelected) {
            loadCustomerProfile()
        } else {
            // Returning here also skips building the Google client, so it stays null for this
            // view.
            return
        }
        googleApiClient = GoogleApiClient.Builder(activity as AppCompatActivity)
                .addApi(Auth.GOOGLE_SIGN_IN_API)
                .build()
    }

    // Reads the stored user object; with none stored, the login flow is opened instead of the
    // profile.
    private fun loadCustomerProfile() {
        progressBar.visibility = View.VISIBLE
        val userObject = SessionHelper.getUserObject(activity as Context)
        if (userObject != null) {
            // The image comes from a local placeholder drawable, not a remote photo, and is
            // circle-cropped.
            Glide.with(activity as AppCompatActivity)
                    .load(resources.getDrawable(R.drawable.ic_profile_placeholder))
                    .skipMemoryCache(true)
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(R.drawable.ic_placeholder)
                    .into(imageView)
            // Last name is appended after a tab only when present, so first name A and last name B
            // give "A\tB", and a null last name leaves "A\t".
            textview_customer_name.text = userObject.firstName + "\t"
            userObject.lastName?.let {
                textview_customer_name.append(it)
            }
            // With no phone number the phone row is removed from the layout, not just left blank.
            userObject.phone?.let {
                textview_customer_phone_number.text = it
                textview_customer_phone_number.visibility = View.VISIBLE
            } ?: run {
                textview_customer_phone_number.visibility = View.GONE
            }

            textview_customer_email_id.text = userObject.email
            // Both lists are built only for a stored user, and the content layout is shown only
            // after them.
            setupSectionOne()
            setupSectionTwo()
            layout_content.visibility = View.VISIBLE
        } else {
            openLoginScreen()
        }
        // Hidden in the same call that showed it, so the spinner covers only this synchronous
        // work.
        progressBar.visibility = View.GONE
    }

    private fun setupSectionOne() {
        val detailList = buildSectionOneItems()
        // The fragment is passed as the click listener, so row taps come back to onClick.
        val adapter = CustomerDetailsSectionOneAdapter(this, detailList)
        recycler_view_customer_detail_section_one.adapter = adapter
        recycler_view_customer_detail_section_one.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recycler_view_customer_detail_section_one.addItemDecoration(SectionOneItemDecoration(activity as Context))
    }

    private fun setupSectionTwo() {
        val detailList = buildSectionTwoItems()
        val adapter = CustomerDetailsSectionTwoAdapter(this, detailList)
        recycler_view_customer_detail_section_two.adapter = adapter
        recycler_view_customer_detail_section_two.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recycler_view_customer_detail_section_two.addItemDecoration(SectionTwoItemDecoration(activity as Context))
    }

    // Icon drawables double as action keys: onMenuOptionSelected matches on them, so each icon
    // must be unique and match a branch there.
    private fun buildSectionOneItems(): ArrayList<CustomerDetails> {
        val menuList = ArrayList<CustomerDetails>()
        menuList.add(CustomerDetails(R.drawable.ic_order, "Orders"))
        menuList.add(CustomerDetails(R.drawable.ic_address, "Addresses"))
        menuList.add(CustomerDetails(R.drawable.ic_wish_list_vone_gray, "WishList"))
        menuList.add(CustomerDetails(R.drawable.ic_payment_methods, "Payment Methods"))
        return menuList
    }

    // Order is loyalty rewards, then referral, then logout.
    private fun buildSectionTwoItems(): ArrayList<CustomerDetails> {
        val menuList = ArrayList<CustomerDetails>()
        menuList.add(CustomerDetails(R.drawable.ic_loyalty_rewards, resources.getString(R.string.title_loyalty_rewards)))
        val referData = homeScreenActivity?.getReferralConfig()
        // A blank profile option text falls back to the default label
        if (referData?.profile_option_text?.trim()?.isEmpty() == true) {
            menuList.add(CustomerDetails(R.drawable.ic_invite, "Refer a Friend"))
        } else {
            // When the referral config or its text is null, the label passed here is null.
            menuList.add(CustomerDetails(R.drawable.ic_invite, referData?.profile_option_text?.trim()))
        }
        menuList.add(CustomerDetails(R.drawable.ic_logout, "Logout"))
        return menuList
    }

    override fun onClick(view: View?) {
        // Both row layouts route the same way; each row carries its icon resource under the
        // tag_detail_image key, and any other view id is ignored.
        val tag: Int? = view?.id
        when {
            tag == R.id.main_rv_two -> {
                onMenuOptionSelected(view?.getTag(R.string.tag_detail_image) as Int?)
            }
            tag == R.id.main_rv_one -> {
                onMenuOptionSelected(view?.getTag(R.string.tag_detail_image) as Int?)
            }
            else -> {
            }
        }
    }

    // A null or unknown resource matches no branch and does nothing.
    private fun onMenuOptionSelected(imageResource: Int?) {
        when (imageResource) {
            R.drawable.ic_order -> {
                activity?.let {
                    // Tracked only when attached, but navigation still runs and casts the
                    // activity.
                    WebEngageTracker.trackOrdersClick(activity as Context, "my_account_screen")
                }
                Navigator.openOrders(activity as AppCompatActivity)
            }

            R.drawable.ic_loyalty_rewards -> {
                activity?.let {
                    EventTracker.trackLoyaltyRewardsClick(it)
                }
                Navigator.openLoyaltyRewards(activity as AppCompatActivity)
            }
            R.drawable.ic_address -> {
                Navigator.openAddedAddress(activity as AppCompatActivity)
            }
            R.drawable.ic_payment_methods -> {
                (activity as? AppCompatActivity)?.let {
                    Navigator.openPaymentMethods(it, null)
                }
            }
            R.drawable.ic_wish_list_vone_gray -> {
                EventTracker.trackWishListClick(activity as Context, "my_account_screen")
                val bundle = Bundle()
                bundle.putString(Constants.source_Screen_Name, "my accounts")
                Navigator.openWishList(activity as AppCompatActivity, bundle)
            }
            R.drawable.ic_invite -> {
                activity?.let {
                    EventTracker.trackLocalEvent(it)
                }
                // Reads the referral config again at tap time, not the copy used to build the row
                // label.
                val referData = (activity as HomeScreenActivity).getReferralConfig()
                val isReferralProgramContinue = referData?.is_referral_program_continue
                EventTracker.trackReferralToggle(activity as Context, isReferralProgramContinue)
                val bundle = Bundle()
                bundle.putString(Constants.source_Screen_Name, "my accounts")

                // Only an explicit true opens the referral screen; false or a missing flag shares
                // the share message with the invite link on the next line.
                if (isReferralProgramContinue == true) {
                    Navigator.openReferral(activity as AppCompatActivity, bundle)
                } else {
                    val textMessage = activity?.resources?.getString(R.string.title_share_msg)
                    val msg = textMessage + "\n" + "https://share.example/invite"
                    Navigator.shareAccountDetails(msg, activity as AppCompatActivity)
                }
            }
            R.drawable.ic_logout -> {
                WebEngageTracker.trackLogout(activity as AppCompatActivity)
                // The WebEngage user is logged out before the provider-specific logout below.
                val userObject = SessionHelper.getUserObject(activity as Context) as UserObject
                WebEngage.get().user().logout()
                handleLogout(userObject)
            }
        }
    }

    // Re-checks that the account page is showing, so login opens only for that tab, with the login
    // request code so the result returns to the host.
    private fun openLoginScreen() {
        val homeScreen = activity as HomeScreenActivity
        val isMyAccountTabSelected = homeScreen.findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem == 3
        if (isMyAccountTabSelected) {
            val bundle = Bundle()
            bundle.putString(Constants.source_Screen_Name, "my accounts")
            Navigator.openOtpForResult(activity as AppCompatActivity, Constants.RequestCode.loginScreenRequestCode, bundle)
        }
    }

    // Each provider path ends in logOutUser; Google and Facebook call it only after their own
    // sign-out completes, and an unmatched type stops here.
    private fun handleLogout(userObject: UserObject) {
        when (userObject.loginType) {
            Constants.LoginType.NORMAL -> {
                logOutUser()
            }
            Constants.LoginType.GOOGLE -> {
                logOutGoogle()
            }
            Constants.LoginType.FACEBOOK -> {
                logOutFacebook()
            }
        }
    }

    private fun logOutFacebook() {
        // The tracker is started before logOut so the token change to null it sees triggers the
        // server logout.
        object : AccessTokenTracker() {
            override fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, currentAccessToken: AccessToken?) {
                if (currentAccessToken == null) {
                    logOutUser()
                }
            }
        }.startTracking()

        LoginManager.getInstance().logOut()
    }

    private fun logOutGoogle() {
        try {
            // The server logout runs only when the sign-out status matches success; exceptions
            // from the call are caught and printed.
            Auth.GoogleSignInApi.signOut(googleApiClient!!).setResultCallback { status ->
                if (status.statusCode == Status.RESULT_SUCCESS.statusCode) {
                    logOutUser()
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun logOutUser() {
        // The session is read before prepareForLogout runs, and the ids are built with toString,
        // so a null user id or token becomes the text "null".
        val userSession = SessionHelper.getUserSession(activity as AppCompatActivity)
        SessionController.prepareForLogout(activity as AppCompatActivity)
        val logOutRequest = LogOutRequest(userSession?.userId.toString(), userSession?.token.toString())
        object : SugarHttpHandler() {
            override fun execute() {
                val responseLiveData: LiveData<LogOutResponse>? = viewModel.logOut(logOutRequest)
                // Observed with the fragment as lifecycle owner, so the callbacks stop once the
                // fragment is destroyed.
                responseLiveData?.observe(this@MyAccountFragment, object : SugarBlockingUiNetworkObserver<LogOutResponse, RefreshTokenMainRespone>(this@MyAccountFragment.activity as AppCompatActivity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: LogOutResponse?) {
                        super.responseIsOkWithSuccessFromSugarServer(response)
                        // The local session is cleared only after the server reports success, then
                        // the home screen is reopened.
                        SessionController.clearSession(this@MyAccountFragment.activity as AppCompatActivity)
                        Navigator.openHomeAfterLogout(this@MyAccountFragment.activity as AppCompatActivity)
                    }

                    override fun responseIsOkWithFailFromSugarServer(response: LogOutResponse?) {
                        super.responseIsOkWithFailFromSugarServer()
                        // The server's message is shown in a long snackbar; a null response shows
                        // the text "null".
                        val snackBar = Snackbar.make(root_main, response?.message.toString(), Snackbar.LENGTH_LONG)
                        snackBar.show()
                    }
                })
            }
        }.start()
    }

    override fun onStart() {
        super.onStart()
        // Connects on each start; the client exists only after onActivityCreated reached its last
        // step.
        googleApiClient?.connect()
    }

    override fun onDestroy() {
        // Disconnects before the superclass teardown.
        googleApiClient?.disconnect()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Hides the host's notification item while this page's menu is active, which needs
        // setHasOptionsMenu from onActivityCreated.
        menu.findItem(R.id.navigation_notification).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }
}
